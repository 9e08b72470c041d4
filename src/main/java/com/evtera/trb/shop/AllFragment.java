/*
 * Shows one label's goods as a two-column grid, loaded from the server page by page. newInstance
 * stores the label id in the arguments, and initData reads it back and requests page 1. initView
 * wires pull-to-refresh (page 1 again) and load-more (curPage + 1) to the same getGoodsList
 * method. Each page that returns goods is appended both to mDataList and to the adapter, and
 * curPage moves forward only then. The item click handler indexes mDataList to find the goods id
 * to open in the detail screen.
 */
package com.evtera.trb.shop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evtera.trb.R;
import com.evtera.trb.base.net.RetrofitClient;
import com.evtera.trb.base.net.api.ApiService;
import com.evtera.trb.base.utils.RecyclerViewUtils;
import com.evtera.trb.base.utils.StringUtils;
import com.evtera.trb.base.utils.ToastUtils;
import com.evtera.trb.baseactivity.BaseFragment;
import com.evtera.trb.shop.activity.ProductDetailActivity;
import com.evtera.trb.shop.adapter.ShopAllAdapter;
import com.evtera.trb.shop.bean.GoodsListReq;
import com.evtera.trb.shop.bean.GoodsListRsp;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class AllFragment extends BaseFragment {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    private ShopAllAdapter mAdapter;
    @BindView(R.id.rv_ztyl)
    RecyclerView mRecyclerView;
    private RecyclerViewUtils recyclerViewUtils;
    /**
     * Last page number that returned goods; load-more asks for curPage + 1, so after pages 1 and 2
     * succeed the next request is page 3.
     */
    private int curPage = 1;
    /**
     * Label id from the arguments, sent as label_id on every request this fragment makes.
     */
    private int id;
    /**
     * Holds the same items in the same order as the adapter, so a clicked position maps to the
     * right goods; emptied on refresh.
     */
    private List<GoodsListRsp.Data.Goods.DataBean> mDataList = new ArrayList<>();

    /**
     * The label id travels in the arguments Bundle, which Android restores when it re-creates the
     * fragment; initData reads the same "id" key.
     */
    public static AllFragment newInstance(int id) {
        AllFragment fragment = new AllFragment();
        Bundle args = new Bundle();
        args.putInt("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        // getArguments() returns null unless the arguments were set, as newInstance does, so the
        // fragment must be created through newInstance.
        id = getArguments().getInt("id");
        getGoodsList(1, true);
    }

    @Override
    protected void initView() {
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        // Lets item view type 0 keep up to 10 scrapped views in this pool for reuse.
        recycledViewPool.setMaxRecycledViews(0, 10);
        mRecyclerView.setRecycledViewPool(recycledViewPool);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            getGoodsList(1, true);
        });
        // curPage is not changed here; it only advances in onNext once the requested page actually
        // returns goods.
        mRefreshLayout.setOnLoadmoreListener(refreshLayout -> {
            getGoodsList(curPage + 1, false);
        });

        mAdapter = new ShopAllAdapter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        // Sets the grid layout, the empty-view text and its loading state before the adapter is
        // attached.
        recyclerViewUtils = new RecyclerViewUtils().initView(mRecyclerView, mAdapter, mRefreshLayout)
                .setLayoutManagerNoAnim(gridLayoutManager)
                .showEmptyView(getResources().getString(R.string.show_empty_view))
                .showEmptyViewLoading()
                .setAdapter();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            //商品详情
            if (StringUtils.isFastClick())
                return;
            Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
            // Relies on mDataList staying index-aligned with the adapter's items.
            intent.putExtra("goodsId", mDataList.get(position).getId());
            startActivity(intent);
        });
    }

    @SuppressLint("CheckResult")
    private void getGoodsList(int page, boolean isRefresh) {
        ApiService apiService = RetrofitClient.getInstance(getActivity()).getApiService();
        GoodsListReq req = new GoodsListReq();
        req.setLabel_id(id);
        req.setType(1);
        req.setPage(page);
        apiService.getGoodsList(req)
                .compose(resp_filter())
                .doOnNext(new Consumer<GoodsListRsp>() {
                    @Override
                    public void accept(GoodsListRsp goodsListRsp) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GoodsListRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(GoodsListRsp goodsListRsp) {
                        // Called before the success check, so it runs whatever isSuccess reports.
                        recyclerViewUtils.resetRefreshSatus(isRefresh);

                        // A refresh removes the no-more footer and turns load-more back on, so a
                        // list that earlier ran out can page again.
                        if (isRefresh) {
                            mAdapter.removeAllFooterView();
                            mRefreshLayout.setEnableLoadmore(true);
                            mDataList.clear();
                        }
                        if (goodsListRsp.isSuccess()) {
                            // A null or empty goods list marks the end: the no-more footer is
                            // shown and load-more stays off until the next refresh.
                            if (goodsListRsp.getData().getGoods().getData() != null && goodsListRsp.getData().getGoods().getData().size() > 0) {
                                for (int i = 0; i < goodsListRsp.getData().getGoods().getData().size(); i++) {
                                    mDataList.add(goodsListRsp.getData().getGoods().getData().get(i));
                                }
                                mAdapter.addData(goodsListRsp.getData().getGoods().getData());
                                // Set only for a non-empty page; for example, if page 4 comes back
                                // empty, curPage stays 3.
                                curPage = page;
                            } else {
                                recyclerViewUtils.showFooterViewNoMore();
                                mRefreshLayout.setEnableLoadmore(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Only shows a toast and stops both spinners; curPage and the lists are
                        // untouched, so another load-more asks for the same page.
                        ToastUtils.show(AllFragment.this.getString(R.string.text_net_error), AllFragment.this.getContext());
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected int initLayoutResID() {
        // Layout that holds refresh_layout and rv_ztyl, which the binding looks up.
        return R.layout.fragment_all;
    }
}
