/*
 * Shows one user's posts in a paged list with pull-to-refresh, and opens a post's detail screen on
 * tap. getInstance stores a user id and a mode in the arguments. initData reads them back and asks
 * getUserNote for page 1. initView wires refresh to page 1 (replacing the list) and load-more to
 * curPage + 1 (appending). getUserNote sends one request to an endpoint chosen by the mode, adds
 * each non-empty page to mDataList and the adapter, and moves curPage forward. An empty page shows
 * the no-more footer and turns load-more off until the next refresh.
 */
package com.evtera.trb.my.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evtera.trb.R;
import com.evtera.trb.base.net.RetrofitClient;
import com.evtera.trb.base.net.api.ApiService;
import com.evtera.trb.base.utils.RecyclerViewUtils;
import com.evtera.trb.base.utils.StringUtils;
import com.evtera.trb.base.utils.ToastUtils;
import com.evtera.trb.baseactivity.BaseFragment;
import com.evtera.trb.home.activity.PostDetailssActivity;
import com.evtera.trb.my.adapter.MyLikeTieZiAdapter;
import com.evtera.trb.my.bean.UserNote1Rsp;
import com.evtera.trb.my.bean.UserNoteReq;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 我喜欢的帖子
 */

public class MyLikeTieZiFragment extends BaseFragment {

    /**
     * Filled by MyLikeTieZiFragment_ViewBinding; both the refresh and the load-more callbacks hang
     * off this layout.
     */
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.rv_ztyl)
    RecyclerView mRecyclerView;

    /**
     * Last page that brought rows. Load-more asks for curPage + 1, and an empty page leaves it
     * unchanged, so a later load-more asks for the same number again.
     */
    private int curPage = 1;

    private RecyclerViewUtils recyclerViewUtils;
    private MyLikeTieZiAdapter getAdapter;
    /**
     * User whose posts are listed; sent as see_user_id with every request.
     */
    private String id;
    /**
     * Picks the endpoint: 1 calls getLikeNote1 and any other value calls getUserNote1. The
     * request's own type field is "2" in both cases.
     */
    private int type;

    /**
     * Rows gathered across pages; cleared by each page-1 response before its rows are added.
     */
    private List<UserNote1Rsp.Data.DataBean> mDataList = new ArrayList<>();

    /**
     * Puts ids under "id" and types under "type". initData reads them with getArguments(), which
     * returns null for a fragment created without arguments.
     */
    public  static MyLikeTieZiFragment getInstance(int types, String ids){
        MyLikeTieZiFragment myLikeTieZiFragment = new MyLikeTieZiFragment();
        Bundle args = new Bundle();
        args.putString("id", ids);
        args.putInt("type", types);
        myLikeTieZiFragment.setArguments(args);
        return myLikeTieZiFragment;

    };


    @Override
    protected int initLayoutResID() {
        return R.layout.fragment_my_like_tiezi;
    }

    @Override
    protected void initData() {
        id = getArguments().getString("id");
        type = getArguments().getInt("type");
        //获取个人帖子喜欢
        getUserNote(1,true);
    }

    @Override
    protected void initView() {
        // A separate pool that keeps up to 10 spare holders of view type 0 for this list.
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool(); //设置缓存池
        pool.setMaxRecycledViews(0, 10);
        mRecyclerView.setRecycledViewPool(pool);

        //给上拉加载更多事件
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Pull-to-refresh reloads page 1 with iscurpage true, so the response clears the old
            // rows and turns load-more back on.
            getUserNote(1,true);
        });

        mRefreshLayout.setOnLoadmoreListener(refreshLayout -> {
            // iscurpage false keeps mDataList as it is. Example: after pages 1 and 2 have loaded,
            // curPage is 2 and this asks for page 3.
            getUserNote(curPage + 1,false);
        });

        //给列表适配数据
         getAdapter = new MyLikeTieZiAdapter();
        //声明一个布局管理器
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        // A one-column vertical staggered grid lays rows out as a plain list. RecyclerViewUtils
        // ties the adapter, layout manager and refresh layout together and shows the empty view in
        // its loading state first.
        recyclerViewUtils = new RecyclerViewUtils().initView(mRecyclerView, getAdapter, mRefreshLayout)
                .setLayoutManagerNoAnim(layoutManager)
                .showEmptyView(R.mipmap.comment_empty, "您还没有喜欢的哟～")
                .showEmptyViewLoading()
                .setAdapter();

        getAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps that StringUtils.isFastClick flags are dropped, so a quick double tap does not
            // open the detail screen twice.
            if (StringUtils.isFastClick()) return;
            //进入帖子详情
            UserNote1Rsp.Data.DataBean userNote1Rsp = getAdapter.getItem(position);
            // The tapped post's id goes to PostDetailssActivity as the "id" extra.
            Intent intent = new Intent(getActivity(), PostDetailssActivity.class);
            intent.putExtra("id",userNote1Rsp.getId());
            startActivity(intent);
        });

    }

    /**
     * 获取喜欢的帖子
     * @param page
     * @param iscurpage
     */
    @SuppressLint("CheckResult")
    private void getUserNote(int page, boolean iscurpage) {
        ApiService apiService = RetrofitClient.getInstance(getActivity()).getApiService();
        UserNoteReq noteReq = new UserNoteReq();
        // Page size is fixed at 10. The page number is sent as text, so page 3 becomes "3".
        noteReq.setPagesize("10");
        noteReq.setPage(page + "");
        noteReq.setType("2");
        noteReq.setSee_user_id(id);


        // Both branches handle the page the same way, but they hand rows to the adapter
        // differently.
        if (type==1){
            apiService.getLikeNote1(noteReq).compose(resp_filter())
                    .doOnNext((UserNote1Rsp response) -> {

                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<UserNote1Rsp>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(UserNote1Rsp userNote1Rsp) {

                            // Ends the refresh or load-more animation that matches the kind of
                            // request this was.
                            recyclerViewUtils.resetRefreshSatus(iscurpage);
                            // A page-1 response replaces everything: it removes the footer, turns
                            // load-more back on and drops the old rows before the new ones go in.
                            if (iscurpage) {
                                getAdapter.removeAllFooterView();
                                mRefreshLayout.setEnableLoadmore(true);
                                mDataList.clear();
                            }
                            // Only a non-null, non-empty page moves curPage forward; anything else
                            // is taken as the end of the list.
                            if(userNote1Rsp.getData().getData()!= null && userNote1Rsp.getData().getData().size() > 0) {
                                for (int i = 0; i < userNote1Rsp.getData().getData().size(); i++) {
                                    mDataList.add(userNote1Rsp.getData().getData().get(i));
                                }
                                // Hands the adapter the whole gathered list. Example: page 1 with
                                // 10 rows and page 2 with 4 rows leave it showing 14 items.
                                getAdapter.setNewData(mDataList);
                                curPage = page;
                                Log.i("XXX","mDataList"+mDataList.size());
                                Log.i("XXX","getAdapter里的数量"+getAdapter.getItemCount());
                            } else {
                                // Shows the no-more footer and stops load-more; the next refresh
                                // turns it back on.
                                recyclerViewUtils.showFooterViewNoMore();
                                mRefreshLayout.setEnableLoadmore(false);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Prints the failure, shows the network-error toast and stops both
                            // animations. mDataList, curPage and the adapter are left as they
                            // were, so the same page can be asked for again.
                            e.printStackTrace();
                            ToastUtils.show(getString(R.string.text_net_error), getContext());
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadmore();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        }else {
            // Any mode other than 1 sends the same request to getUserNote1.
            apiService.getUserNote1(noteReq).compose(resp_filter())
                    .doOnNext((UserNote1Rsp response) -> {

                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<UserNote1Rsp>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(UserNote1Rsp userNote1Rsp) {
                            recyclerViewUtils.resetRefreshSatus(iscurpage);
                            if (iscurpage) {
                                getAdapter.removeAllFooterView();
                                mRefreshLayout.setEnableLoadmore(true);
                                mDataList.clear();
                            }
                            if (userNote1Rsp.getData().getData()!= null && userNote1Rsp.getData().getData().size() > 0) {
                                for (int i = 0; i < userNote1Rsp.getData().getData().size(); i++) {
                                    mDataList.add(userNote1Rsp.getData().getData().get(i));
                                }
                                // Appends only this page's rows to the adapter, while mDataList
                                // collects the same rows alongside.
                                getAdapter.addData(userNote1Rsp.getData().getData());
                                curPage = page;
                            } else {
                                recyclerViewUtils.showFooterViewNoMore();
                                mRefreshLayout.setEnableLoadmore(false);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Same failure handling as the type 1 branch.
                            e.printStackTrace();
                            ToastUtils.show(getString(R.string.text_net_error), getContext());
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadmore();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

}
