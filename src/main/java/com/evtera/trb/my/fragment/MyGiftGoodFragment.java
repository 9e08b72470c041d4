/*
 * Sets up a two-column staggered grid of gift goods with pull-to-refresh and load-more, both
 * routed through getHomeList with page 1 or curPage + 1. newInstance puts the plate value into id,
 * and getHomeList copies id into its request. initData starts with page 1. Tapping an item opens
 * MyGiftGoodDetailActivity with no extras.
 */
package com.evtera.trb.my.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evtera.trb.R;
import com.evtera.trb.base.net.RetrofitClient;
import com.evtera.trb.base.utils.RecyclerViewUtils;
import com.evtera.trb.base.utils.StringUtils;
import com.evtera.trb.baseactivity.BaseFragment;
import com.evtera.trb.home.bean.HomeListReq;
import com.evtera.trb.home.bean.HomeListRsp;
import com.evtera.trb.my.activity.MyGiftGoodDetailActivity;
import com.evtera.trb.my.adapter.MyGiftGoodAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyGiftGoodFragment extends BaseFragment {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_ztyl)
    RecyclerView mRecyclerView;
    private MyGiftGoodAdapter mAdapter;
    private RecyclerViewUtils recyclerViewUtils;
    private int curPage = 1;
    private String id;
    private List<HomeListRsp.DataBeanX.DataBean> mDataList = new ArrayList<>();

    public static MyGiftGoodFragment newInstance(String plate) {
        MyGiftGoodFragment sf = new MyGiftGoodFragment();
        // The plate value is stored in the id field set directly on the new instance, not in an
        // arguments Bundle.
        sf.id = plate;
        return sf;
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.fragment_all;
    }

    @Override
    protected void initData() {
        getHomeList(1, true);
    }

    @Override
    protected void initView() {
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        // The pool keeps up to 10 recycled holders of view type 0.
        pool.setMaxRecycledViews(0, 10);
        mRecyclerView.setRecycledViewPool(pool);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> getHomeList(1, true));
        mRefreshLayout.setOnLoadmoreListener(refreshLayout -> getHomeList(curPage + 1, false));
        mAdapter = new MyGiftGoodAdapter();
        // Two columns of items with varying heights, scrolling vertically.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        recyclerViewUtils = new RecyclerViewUtils().initView(mRecyclerView, mAdapter, mRefreshLayout)
                .setLayoutManagerNoAnim(staggeredGridLayoutManager)
                .showEmptyView(getResources().getString(R.string.show_empty_view))
                .showEmptyViewLoading()
                .setAdapter();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (StringUtils.isFastClick()) {
                return;
            }
            // The intent carries no item data, so the detail screen is not told which item was
            // tapped.
            startActivity(new Intent(getActivity(), MyGiftGoodDetailActivity.class));
        });
    }

    /**
     * Builds a HomeListReq from the id given to newInstance and the page as a string; for example,
     * page 2 becomes "2".
     */
    @SuppressLint("CheckResult")
    private void getHomeList(int curPage, boolean isRefresh) {
        RetrofitClient.getInstance(getActivity()).getApiService();
        HomeListReq bean = new HomeListReq();
        bean.setId(id);
        bean.setPage(curPage + "");
    }
}
