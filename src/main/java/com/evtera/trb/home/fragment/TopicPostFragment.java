/*
 * Shows the paged post list for the topic of the host ChatActivity, with pull-to-refresh,
 * load-more and two tab labels. getCommunPicList reads the topic id from the host activity and
 * requests the given page. Its observer, running on the main thread, either replaces the list on a
 * refresh or appends on a load-more, and updates curPage. An empty page shows a no-more footer and
 * turns load-more off until the next refresh. Tapping a post opens PostDetailssActivity with its
 * id. Tapping a tab only changes the two labels' styling.
 */
package com.evtera.trb.home.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evtera.trb.R;
import com.evtera.trb.XNServantApp;
import com.evtera.trb.base.net.RetrofitClient;
import com.evtera.trb.base.net.api.ApiService;
import com.evtera.trb.base.utils.RecyclerViewUtils;
import com.evtera.trb.base.utils.StringUtils;
import com.evtera.trb.base.utils.ToastUtils;
import com.evtera.trb.baseactivity.BaseFragment;
import com.evtera.trb.chat.ui.ChatActivity;
import com.evtera.trb.home.activity.PostDetailssActivity;
import com.evtera.trb.home.adpter.TopicCommunAdapter;
import com.evtera.trb.home.bean.BannerBean;
import com.evtera.trb.home.bean.TopicCommunListReq;
import com.evtera.trb.home.bean.TopicCommunListRsp;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class TopicPostFragment extends BaseFragment {
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_daily_optimal)
    RecyclerView rvDailyOptimal;
    private TopicCommunAdapter communAdapter;
    private RecyclerViewUtils recyclerViewUtils;
    private String title;
    /**
     * Collects posts across pages; refresh clears it, and each non-empty page is appended before
     * the list is handed to the adapter.
     */
    private List<TopicCommunListRsp.Data.DataBean> CommunList = new ArrayList<>();
    private List<BannerBean> bannerTypes = new ArrayList<>();
    private ArrayList<String> list_path = new ArrayList<>();
    /**
     * The last page that returned posts; load-more asks for curPage + 1.
     */
    private int curPage = 1;
    private String id;
    /**
     * The arguments bundle, captured in onActivityCreated.
     */
    protected Bundle fragmentArgs;


    public static TopicPostFragment newInstance() {
        TopicPostFragment fragment = new TopicPostFragment();
        return fragment;

    }

    @Override
    protected int initLayoutResID() {
        return R.layout.fragment_topic_post;
    }

    @Override
    protected void initData() {
        getCommunPicList(1, true);
    }

    @Override
    protected void initView() {
        RecyclerView.RecycledViewPool recycledVipPool = new RecyclerView.RecycledViewPool();
        // View type 0 keeps up to 10 views in this pool for reuse.
        recycledVipPool.setMaxRecycledViews(0, 10);
        rvDailyOptimal.setRecycledViewPool(recycledVipPool);
        mRefreshLayout.setOnRefreshListener(refresh -> getCommunPicList(1, true));
        mRefreshLayout.setOnLoadmoreListener(refresh -> getCommunPicList(curPage + 1, false));
        communAdapter = new TopicCommunAdapter();
        recyclerViewUtils = new RecyclerViewUtils()
                .initView(rvDailyOptimal, communAdapter, mRefreshLayout)
                .setLayoutManagerNoAnim(new LinearLayoutManager(getActivity()) {
                    @Override
                    public boolean canScrollVertically() {
                        //禁止recyclerView上下滑动
                        return false;
                    }
                })
                .showEmptyView(getResources().getString(R.string.show_empty_view))
                .showEmptyViewLoading()
                .setAdapter();
        // Sets the adapter and a non-scrolling layout manager directly on the view as well.
        rvDailyOptimal.setAdapter(communAdapter);
        rvDailyOptimal.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                //禁止recyclerView上下滑动
                return false;
            }
        });
        communAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A repeated tap made too soon is ignored.
            if (StringUtils.isFastClick()) {
                return;
            }
            TopicCommunListRsp.Data.DataBean item = communAdapter.getItem(position);
            Intent intent = new Intent(getActivity(), PostDetailssActivity.class);
            // Only the post id is passed; the detail screen gets no other post data from here.
            intent.putExtra("id", item.getId());
            startActivity(intent);

        });
    }
    @SuppressLint("CheckResult")
    private void getCommunPicList(int page, boolean isRefresh) {

        // When the user is logged out, no request is made and the list is left as it is.
        if (XNServantApp.getApplication().isUnLogin()) {
            return;
        }
        ApiService apiService = RetrofitClient.getInstance(getActivity()).getApiService();
        TopicCommunListReq extensionListReq = new TopicCommunListReq();
        // Throws ClassCastException if the fragment is hosted by anything other than ChatActivity.
        extensionListReq.setPic_id(((ChatActivity) getActivity()).getTopicId());
        extensionListReq.setPage(page);
        apiService.getCommunPicList(extensionListReq)
                .compose(resp_filter())
                .doOnNext(rsp -> {})
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TopicCommunListRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(TopicCommunListRsp rsp) {
                         recyclerViewUtils.resetRefreshSatus(isRefresh);
                            // A refresh clears the posts from earlier pages and footers, and turns
                            // load-more back on after an earlier empty page turned it off.
                            if (isRefresh) {
                                CommunList.clear();
                                communAdapter.removeAllFooterView();
                                mRefreshLayout.setEnableLoadmore(true);
                            }
                            // An unsuccessful response leaves the list and curPage unchanged after
                            // the status reset.
                            if (rsp.isSuccess()) {
                                // Example: on load-more from curPage 2, page 3 returns 10 posts;
                                // they are appended and curPage becomes 3. An empty page 3 shows
                                // the no-more footer and keeps curPage at 2.
                                if (rsp.getData().getData()!= null && rsp.getData().getData().size() > 0) {
                                    for (int i = 0; i <  rsp.getData().getData().size(); i++) {
                                        CommunList.add(rsp.getData().getData().get(i));
                                    }
                                    // The same accumulated list is passed each time, so the
                                    // adapter shows every page loaded so far.
                                    communAdapter.setNewData(CommunList);
                                    curPage = page;
                                } else {
                                    recyclerViewUtils.showFooterViewNoMore();
                                    mRefreshLayout.setEnableLoadmore(false);
                                }
                            }
                        }

                    @Override
                    public void onError(Throwable e) {
                        // Both indicators are stopped because an error can come from either a
                        // refresh or a load-more. curPage stays the same, so a retry asks for the
                        // same page.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                        ToastUtils.show(getString(R.string.text_net_error), getContext());
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Stores the arguments before the superclass handles the callback.
        fragmentArgs = getArguments();
        super.onActivityCreated(savedInstanceState);
    }
    @OnClick({R.id.tv_1, R.id.tv_2})
    public void onViewClicked(View view) {
        // The tapped tab gets dark text and the white rounded background, the other gets grey text
        // and a transparent background; no data is reloaded.
        switch (view.getId()) {
            case R.id.tv_1:
                tv_1.setTextColor(Color.parseColor("#333333"));
                tv_2.setTextColor(Color.parseColor("#999999"));
                tv_1.setBackgroundResource(R.drawable.shape_radius_white_back);
                tv_2.setBackgroundColor(Color.TRANSPARENT);
                break;
            case R.id.tv_2:
                tv_2.setTextColor(Color.parseColor("#333333"));
                tv_1.setTextColor(Color.parseColor("#999999"));
                tv_2.setBackgroundResource(R.drawable.shape_radius_white_back);
                tv_1.setBackgroundColor(Color.TRANSPARENT);
                break;
        }
    }
}
