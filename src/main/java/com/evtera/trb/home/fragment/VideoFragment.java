/*
 * Shows a refreshable, pageable list through VideoAdapter and opens IDOLActivity with the id of a
 * tapped item. initView wires pull-to-refresh to page 1 and load-more to the page after curPage,
 * and both go through getHomeList. getHomeList builds a HomeListReq that carries the fragment's id
 * and the page number. initData asks for page 1 as soon as the fragment loads its data.
 */
package com.evtera.trb.home.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evtera.trb.R;
import com.evtera.trb.base.net.RetrofitClient;
import com.evtera.trb.base.utils.RecyclerViewUtils;
import com.evtera.trb.base.utils.StringUtils;
import com.evtera.trb.baseactivity.BaseFragment;
import com.evtera.trb.home.bean.HomeListReq;
import com.evtera.trb.home.bean.HomeListRsp;
import com.evtera.trb.my.activity.IDOLActivity;
import com.evtera.trb.my.adapter.VideoAdapter;

public class VideoFragment extends BaseFragment {
    @BindView(R.id.rv_ztyl)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Pages count from 1, and load-more asks for curPage + 1, so the first load-more request is
     * for page 2.
     */
    private int curPage = 1;
    private VideoAdapter mAdapter;

    private RecyclerViewUtils recyclerViewUtils;

    /**
     * Copied into every HomeListReq that getHomeList builds.
     */
    private String id;

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The id is stored straight on the instance through setId, not in an arguments Bundle.
     */
    public static VideoFragment newInstance(String id) {
        VideoFragment videoFragment = new VideoFragment();
        videoFragment.setId(id);
        return videoFragment;
    }

    @Override
    protected void initData() {
        getHomeList(1, true);
    }

    @Override
    protected void initView() {
        // Refresh always restarts at page 1 with isUp true, while load-more passes false together
        // with the next page number.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> getHomeList(1, true));
        mRefreshLayout.setOnLoadmoreListener(refreshLayout -> getHomeList(curPage + 1, false));

        // The adapter has to exist before RecyclerViewUtils wires it in and before the click
        // listener below is attached to it.
        mAdapter = new VideoAdapter();
        //引入辅助类
        recyclerViewUtils = new RecyclerViewUtils().initView(mRecyclerView, mAdapter, mRefreshLayout)
                .setLayoutManagerNoAnim(new LinearLayoutManager(getContext()))
                .showEmptyView(getResources().getString(R.string.show_empty_view))
                .showEmptyViewLoading()
                .setAdapter();

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A tap that comes too soon after the previous one is ignored, so quick double taps do
            // not open two IDOLActivity screens.
            if (StringUtils.isFastClick()) {
                return;
            }
            HomeListRsp.DataBeanX.DataBean bean = mAdapter.getItem(position);

            Intent intent = new Intent(getActivity(), IDOLActivity.class);
            // The detail screen gets the tapped item's id under the extra key "id".
            intent.putExtra("id", bean.getId());
            startActivity(intent);
        });
    }

    @SuppressLint("CheckResult")
    private void getHomeList(int page, boolean isUp) {

        RetrofitClient.getInstance(getActivity()).getApiService();
        HomeListReq req = new HomeListReq();
        req.setId(id);
        req.setPage("" + page);
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.fragment_video;
    }
}
