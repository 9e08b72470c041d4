/*
 * Shows a refreshable list of items that belong to one id, and passes a title on to the detail
 * screen. The id and title travel in the fragment arguments set by newInstance. initData reads
 * them back, and they then feed both the page request built in getHomeList and the item click set
 * up in initView. Pull-to-refresh asks for page 1, and load-more asks for the page after curPage.
 */
package com.evtera.trb.home.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evtera.trb.R;
import com.evtera.trb.base.net.RetrofitClient;
import com.evtera.trb.base.utils.RecyclerViewUtils;
import com.evtera.trb.base.utils.StringUtils;
import com.evtera.trb.baseactivity.BaseFragment;
import com.evtera.trb.home.activity.ImagetTextDetailsActivity;
import com.evtera.trb.home.adpter.CartoonAdapter;
import com.evtera.trb.home.bean.HomeListReq;
import com.evtera.trb.home.bean.HomeListRsp;

public class CartoonFragment extends BaseFragment {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.rv_ztyl)
    RecyclerView mRecyclerView;

    private CartoonAdapter mAdapter;
    private RecyclerViewUtils recyclerViewUtils;
    /**
     * Last page number that load-more builds on; it starts at 1.
     */
    private int curPage = 1;
    private String id;
    private String title;

    public CartoonFragment() {
        // Required empty public constructor
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static CartoonFragment newInstance(String id, String title){
        CartoonFragment cartoonFragment = new CartoonFragment();
        // Kept in the arguments, which the system gives back to a re-created fragment.
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("title", title);
        cartoonFragment.setArguments(args);
        return cartoonFragment;
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.fragment_cartoon;
    }

    @Override
    protected void initData() {
        // Needs the arguments set by newInstance. A fragment built with the bare constructor has
        // none, getArguments() returns null, and this call throws.
        setId(getArguments().getString("id"));
        setTitle(getArguments().getString("title"));
        getHomeList(1, true);
    }

    @Override
    protected void initView() {

        // Refresh always restarts from page 1. Load-more asks for curPage + 1, so with curPage at
        // 1 the next request is for page 2.
        mRefreshLayout.setOnRefreshListener((refreshLayout) -> getHomeList(1, true));
        mRefreshLayout.setOnLoadmoreListener((refreshLayout) -> getHomeList(curPage + 1, false));

        mAdapter = new CartoonAdapter();

        // Wires the list, adapter and refresh layout together. It sets a placeholder empty view,
        // in its loading state, with the show_empty_view text.
        recyclerViewUtils = new RecyclerViewUtils()
                .initView(mRecyclerView, mAdapter, mRefreshLayout)
                .setLayoutManagerNoAnim(new LinearLayoutManager(getContext()))
                .showEmptyView(getResources().getString(R.string.show_empty_view))
                .showEmptyViewLoading()
                .setAdapter();


        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores taps that isFastClick reports as too quick, so a double tap does not open
            // two detail screens.
            if (StringUtils.isFastClick()) return;
            HomeListRsp.DataBeanX.DataBean dataBean = mAdapter.getItem(position);
            Intent intent = new Intent(getActivity(), ImagetTextDetailsActivity.class);
            // The detail screen gets the tapped item's own id but this fragment's title, which is
            // the same for every item.
            intent.putExtra("id", dataBean.getId());
            intent.putExtra("title", title);
            startActivity(intent);
        });
    }

    @SuppressLint("CheckResult")
    private void getHomeList(int page, boolean init) {
        RetrofitClient.getInstance(getActivity()).getApiService();
        HomeListReq req = new HomeListReq();
        req.setId(id);
        // The page number is sent as text, so page 2 becomes "2".
        req.setPage("" + page);
    }

    
}
