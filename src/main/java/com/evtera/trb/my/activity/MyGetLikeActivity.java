/*
 * Shows the likes the user has received as a paged list with pull-to-refresh and load-more, and
 * opens the liked note when a row is tapped. getLike fetches pages of ten. A refresh clears
 * mDataList and turns load-more back on, a non-empty successful page is appended and becomes
 * curPage, and an empty one shows the no-more footer. Rows are added only when rsp.isSuccess() is
 * true.
 */
package com.evtera.trb.my.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evtera.trb.R;
import com.evtera.trb.base.net.RetrofitClient;
import com.evtera.trb.base.net.api.ApiService;
import com.evtera.trb.base.utils.RecyclerViewUtils;
import com.evtera.trb.base.utils.StringUtils;
import com.evtera.trb.base.utils.ToastUtils;
import com.evtera.trb.baseactivity.BaseActivity;
import com.evtera.trb.group.GroupDetailActivity;
import com.evtera.trb.home.activity.PostDetailssActivity;
import com.evtera.trb.my.adapter.MyGetLikeAdapter;
import com.evtera.trb.my.bean.MyLikeReq;
import com.evtera.trb.my.bean.MyLikeRsp;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的获得赞
 */
public class MyGetLikeActivity extends BaseActivity {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_ztyl)
    RecyclerView mRecyclerView;
    private MyGetLikeAdapter mAdapter;
    private RecyclerViewUtils recyclerViewUtils;
    private String id;
    private int curPage = 1;

    private List<MyLikeRsp.Data.Data1> mDataList = new ArrayList<>();

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_my_get_like;
    }

    @Override
    protected void initData() {
        // The first load starts here. Its callbacks use mAdapter and recyclerViewUtils, which
        // initView creates, so initView must have run before the first reply arrives.
        getLike(1, true);
    }


    public void back(View view) {
        finish();
    }

    @Override
    protected void initView() {
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        viewPool.setMaxRecycledViews(0, 10);
        mRecyclerView.setRecycledViewPool(viewPool);
        mRefreshLayout.setOnRefreshListener(layout -> getLike(1, true));
        // Example: after pages 1 and 2 have loaded, curPage is 2 and load-more requests page 3; a
        // refresh requests page 1 again.
        mRefreshLayout.setOnLoadmoreListener(layout -> getLike(curPage + 1, false));

        mAdapter = new MyGetLikeAdapter();
        // The like empty view is set, then the loading view, both before the adapter is attached.
        recyclerViewUtils = new RecyclerViewUtils().initView(mRecyclerView, mAdapter, mRefreshLayout).setLayoutManagerNoAnim(new LinearLayoutManager(this)).showEmptyViewLike()
                .showEmptyViewLoading().setAdapter();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (StringUtils.isFastClick()) return;
            Intent intent;
            MyLikeRsp.Data.Data1 item = mAdapter.getItem(position);
            // note_type "1" opens GroupDetailActivity with the note id in extra note_id. Any other
            // value opens PostDetailssActivity with the same id in extra id. The item comes from
            // the adapter, not from mDataList.
            if (item.getNote_type().equals("1")) {
                intent = new Intent(MyGetLikeActivity.this, GroupDetailActivity.class);
                intent.putExtra("note_id", item.getNote_id());
            } else {
                intent = new Intent(MyGetLikeActivity.this, PostDetailssActivity.class);
                intent.putExtra("id", item.getNote_id());
            }
            startActivity(intent);
        });
    }


    /**
     * Fetches the given page with ten rows. A refresh still resets the footer, load-more and
     * mDataList when the response is not successful, but nothing is added then and load-more stays
     * on. An error shows a toast and stops both spinners.
     */
    @SuppressLint("CheckResult")
    private void getLike(int page, boolean isRefresh) {

        ApiService apiService = RetrofitClient.getInstance(this).getApiService();

        MyLikeReq reqDto = new MyLikeReq();

        reqDto.setPage(page + "");
        reqDto.setPagesize(10 + "");

        apiService.getLike(reqDto)
                .compose(this.resp_filter())
                .doOnNext(rsp -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyLikeRsp>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.show(getString(R.string.text_net_error), context);
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                    }

                    @SuppressLint("CheckResult")
                    @Override
                    public void onNext(MyLikeRsp rsp) {
                        recyclerViewUtils.resetRefreshSatus(isRefresh);
                        if (isRefresh) {
                            mAdapter.removeAllFooterView();
                            mRefreshLayout.setEnableLoadmore(true);
                            mDataList.clear();
                        }
                        if (rsp.isSuccess()) {
                            if (rsp.getData().getData() != null && rsp.getData().getData().size() > 0) {
                                for (int i = 0; i < rsp.getData().getData().size(); i++) {
                                    mDataList.add(rsp.getData().getData().get(i));
                                }
                                mAdapter.addData(rsp.getData().getData());
                                // curPage moves only when the page had rows, so an empty page
                                // leaves it where it was.
                                curPage = page;
                            } else {
                                recyclerViewUtils.showFooterViewNoMore();
                                mRefreshLayout.setEnableLoadmore(false);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


}
