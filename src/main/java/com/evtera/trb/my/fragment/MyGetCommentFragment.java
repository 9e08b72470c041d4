/*
 * Lists the comments the user has received in a paged pull-to-refresh list. Comments are fetched
 * by getComment with a type taken from the fragment arguments and a page size of 10. getInstance
 * stores the type in the arguments, and initData reads it before the first page-1 load; refresh
 * and load-more reuse getComment with page 1 or curPage + 1. Each non-empty page is appended to
 * both the adapter and mDataList before curPage moves forward, and an empty page shows the no-more
 * footer and turns load-more off. Tapping a comment opens either a post or a group detail screen,
 * depending on the note type.
 */
package com.evtera.trb.my.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evtera.trb.R;
import com.evtera.trb.base.net.RetrofitClient;
import com.evtera.trb.base.net.api.ApiService;
import com.evtera.trb.base.utils.RecyclerViewUtils;
import com.evtera.trb.base.utils.StringUtils;
import com.evtera.trb.base.utils.ToastUtils;
import com.evtera.trb.baseactivity.BaseFragment;
import com.evtera.trb.group.GroupDetailActivity;
import com.evtera.trb.home.activity.PostDetailssActivity;
import com.evtera.trb.my.adapter.MyGetCommentAdapter;
import com.evtera.trb.my.bean.MyCommentReq;
import com.evtera.trb.my.bean.MyCommentRsp;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 我获得的评论
 */
public class MyGetCommentFragment extends BaseFragment {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_ztyl)
    RecyclerView mRecyclerView;
    private MyGetCommentAdapter getAdapter;
    private RecyclerViewUtils recyclerViewUtils;
    /**
     * Read from the arguments getInstance sets and sent as a string, so type 1 is sent as "1".
     */
    private int type;
    /**
     * Holds the last page that returned comments. Load-more requests the page after it.
     */
    private int curPage = 1;
    /**
     * Holds every comment loaded since the last refresh, in load order.
     */
    private List<MyCommentRsp.Data.DataBean> mDataList = new ArrayList<>();

    /**
     * The type goes into the arguments Bundle, where initData reads it back under the same key
     * "type".
     */
    public static MyGetCommentFragment getInstance(int type) {
        MyGetCommentFragment sf = new MyGetCommentFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        sf.setArguments(args);
        return sf;
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.fragment_mygetcomment;
    }

    @Override
    protected void initData() {
        // Must be set before getComment runs on the next line, because getComment copies this
        // field into the request.
        type = getArguments().getInt("type");
        getComment(1, true);
    }

    @Override
    protected void initView() {
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        // The pool keeps up to 10 recycled holders of view type 0.
        pool.setMaxRecycledViews(0, 10);
        mRecyclerView.setRecycledViewPool(pool);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> getComment(1, true));
        mRefreshLayout.setOnLoadmoreListener(refreshLayout -> getComment(curPage + 1, false));
        getAdapter = new MyGetCommentAdapter();
        recyclerViewUtils = new RecyclerViewUtils().initView(mRecyclerView, getAdapter, mRefreshLayout)
                .setLayoutManagerNoAnim(new LinearLayoutManager(getActivity()))
                .showEmptyView(R.mipmap.comment_empty, "您还没有评论哟～")
                .showEmptyViewLoading()
                .setAdapter();
        getAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (StringUtils.isFastClick()) {
                return;
            }
            MyCommentRsp.Data.DataBean item = getAdapter.getItem(position);
            Intent intent;
            // Note type "2" opens PostDetailssActivity with the key "id". Any other value,
            // including null or empty, opens GroupDetailActivity with the key "note_id", so the
            // two screens get the note id under different keys.
            if (TextUtils.isEmpty(item.getNote_type()) || !item.getNote_type().equals("2")) {
                intent = new Intent(getActivity(), GroupDetailActivity.class);
                intent.putExtra("note_id", item.getNote_id());
            } else {
                intent = new Intent(getActivity(), PostDetailssActivity.class);
                intent.putExtra("id", item.getNote_id());
            }

            startActivity(intent);
        });
    }

    /**
     * The page parameter shadows the field. For example, with the field at 3, load-more asks for
     * page 4 with pagesize "10"; the field becomes 4 only if that page holds at least one comment.
     */
    @SuppressLint("CheckResult")
    private void getComment(int curPage, boolean isRefresh) {
        ApiService likeApiService = RetrofitClient.getInstance(getActivity()).getApiService();
        MyCommentReq bean = new MyCommentReq();
        bean.setType(type + "");
        bean.setPage(curPage + "");
        // Every request asks for 10 comments per page.
        bean.setPagesize("10");
        likeApiService.getComment(bean).compose(resp_filter())
                .doOnNext(rsp -> {
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MyCommentRsp>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MyCommentRsp rsp) {
                recyclerViewUtils.resetRefreshSatus(isRefresh);
                if (isRefresh) {
                    getAdapter.removeAllFooterView();
                    mRefreshLayout.setEnableLoadmore(true);
                    // mDataList is cleared only here, so across load-more calls it keeps growing
                    // with each page.
                    mDataList.clear();
                }
                if (rsp.isSuccess()) {
                    List<MyCommentRsp.Data.DataBean> data = rsp.getData().getData();
                    if (data != null && rsp.getData().getData().size() > 0) {
                        // Copies each comment into mDataList in order, before the same list is
                        // handed to the adapter.
                        for (int i = 0; i < rsp.getData().getData().size(); i++) {
                            mDataList.add(rsp.getData().getData().get(i));
                        }
                        getAdapter.addData(data);
                        MyGetCommentFragment.this.curPage = curPage;
                    } else {
                        recyclerViewUtils.showFooterViewNoMore();
                        // With load-more off, only a pull-to-refresh, which turns it back on, can
                        // fetch more pages.
                        mRefreshLayout.setEnableLoadmore(false);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ToastUtils.show(getString(R.string.text_net_error), getContext());
                // Both indicators are stopped, and curPage keeps its old value so the next
                // load-more repeats the same page.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadmore();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
