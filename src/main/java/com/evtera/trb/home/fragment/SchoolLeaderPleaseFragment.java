/*
 * Shows items in a two-column staggered grid with pull-to-refresh and load-more, for the id set
 * through newInstance. Refresh calls getHomeList with page 1 and load-more calls it with curPage +
 * 1; getHomeList builds a request carrying the id and page. A tap on an item opens
 * VideoDetailsActivity2 and passes it the tapped position and the whole mDataList.
 */
package com.evtera.trb.home.fragment;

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
import com.evtera.trb.home.activity.VideoDetailsActivity2;
import com.evtera.trb.home.adpter.SchoolLeaderPleaseAdapter;
import com.evtera.trb.home.bean.HomeListReq;
import com.evtera.trb.home.bean.HomeListRsp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SchoolLeaderPleaseFragment extends BaseFragment {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_ztyl)
    RecyclerView mRecyclerView;
    private SchoolLeaderPleaseAdapter mAdapter;
    private RecyclerViewUtils recyclerViewUtils;

    /**
     * Page counter; load-more asks for curPage + 1, so it starts by requesting page 2.
     */
    private int curPage = 1;
    /**
     * The list sent to the detail screen; the cast to Serializable works because an ArrayList is
     * Serializable.
     */
    private List<HomeListRsp.DataBeanX.DataBean> mDataList = new ArrayList<>();
    private String id;

    public void setId(String id) {
        this.id = id;
    }

    // 静态工厂方法，用 id 创建 fragment
    public static SchoolLeaderPleaseFragment newInstance(String id) {
        SchoolLeaderPleaseFragment fragment = new SchoolLeaderPleaseFragment();
        fragment.setId(id);
        return fragment;

    }
    @Override
    protected int initLayoutResID() {
        return R.layout.fragment_xzqhd;
    }

    @Override
    protected void initData() {
        getHomeList(1, true);
    }

    @Override
    protected void initView() {
        RecyclerView.RecycledViewPool recycledVipPool = new RecyclerView.RecycledViewPool();
        // View type 0 keeps up to 10 views in this pool for reuse.
        recycledVipPool.setMaxRecycledViews(0, 10);
        mRecyclerView.setRecycledViewPool(recycledVipPool);
        mRefreshLayout.setOnRefreshListener(refresh -> getHomeList(1, true));
        mRefreshLayout.setOnLoadmoreListener(refresh -> getHomeList(curPage + 1, false));
        mAdapter = new SchoolLeaderPleaseAdapter();
        // Two columns laid out vertically.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerViewUtils = new RecyclerViewUtils()
                .initView(mRecyclerView, mAdapter, mRefreshLayout)
                .setLayoutManagerNoAnim(staggeredGridLayoutManager)
                .showEmptyView(getResources().getString(R.string.show_empty_view))
                .showEmptyViewLoading()
                .setAdapter();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // isFastClick reports a repeated tap made too soon, and that tap is ignored.
            if (StringUtils.isFastClick()) {
                return;
            }
            HomeListRsp.DataBeanX.DataBean item = mAdapter.getItem(position);
                    Intent intent = new Intent(getActivity(), VideoDetailsActivity2.class);
                    // The position is sent as text; for example, position 3 becomes "3".
                    intent.putExtra("position",""+position);
                    intent.putExtra("list",( Serializable ) mDataList);

                    startActivity(intent);
        });
    }

    @SuppressLint("CheckResult")
    private void getHomeList(int page, boolean isRefresh) {
        RetrofitClient.getInstance(getActivity()).getApiService();
        HomeListReq homeListReq = new HomeListReq();
        // The id is null if the fragment was built without newInstance or setId.
        homeListReq.setId(id);
        homeListReq.setPage("" + page);
    }

}
