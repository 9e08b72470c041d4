/*
 * Builds the hot tab, made of a two-row sideways list of hot topics, a banner, and a paged list of
 * community posts. Loading is chained: initView requests the hot topics, their response triggers
 * the banner request, and the banner response triggers page 1 of the posts. After that,
 * pull-to-refresh and load more call the post request directly. Tapping a topic fetches its detail
 * into the shared bean field, then either asks the user to follow it or, once it is followed, logs
 * in to the chat client if needed and opens the topic's chat. Tapping a post opens its detail
 * screen.
 */
package com.evtera.trb.home.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evtera.trb.R;
import com.evtera.trb.base.app.XNSp;
import com.evtera.trb.base.bean.req.BaseReq;
import com.evtera.trb.base.bean.rsp.BaseRsp;
import com.evtera.trb.base.dialog.FollowDialog;
import com.evtera.trb.base.net.RetrofitClient;
import com.evtera.trb.base.net.api.ApiService;
import com.evtera.trb.base.utils.MySnapHelper;
import com.evtera.trb.base.utils.RecyclerViewUtils;
import com.evtera.trb.base.utils.StringUtils;
import com.evtera.trb.base.utils.ToastUtils;
import com.evtera.trb.baseactivity.BaseFragment;
import com.evtera.trb.chat.DemoHelper;
import com.evtera.trb.chat.db.DemoDBManager;
import com.evtera.trb.chat.ui.ChatActivity;
import com.evtera.trb.home.activity.PostDetailssActivity;
import com.evtera.trb.home.activity.TopicSquareActivity;
import com.evtera.trb.home.activity.view.HomeImagetTextHeadView;
import com.evtera.trb.home.adpter.CommunAdapter;
import com.evtera.trb.home.adpter.TopicAdapter;
import com.evtera.trb.home.bean.BannerBean;
import com.evtera.trb.home.bean.BannerReq;
import com.evtera.trb.home.bean.BannerRsp;
import com.evtera.trb.home.bean.CommunListReq;
import com.evtera.trb.home.bean.CommunListRsp;
import com.evtera.trb.home.bean.TopicDetailReq;
import com.evtera.trb.home.bean.TopicDetailRsp;
import com.evtera.trb.home.bean.TopicHotRsp;
import com.evtera.trb.home.bean.TopicUserFollowReq;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class HotFragment extends BaseFragment {

    /**
     * Copy of the hot topics last received; topic taps index into it, so it must stay aligned with
     * mAdapter's rows.
     */
    private List<TopicHotRsp.Data> TopicHotList = new ArrayList<>();
    /**
     * Posts gathered across loaded pages; a refresh clears it before page 1 is added.
     */
    private List<CommunListRsp.Data.DataBean> CommunList = new ArrayList<>();

    @BindView(R.id.banner_view)
    HomeImagetTextHeadView bannerView;
    @BindView(R.id.rv_hot_topic)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_daily_optimal)
    RecyclerView rvDailyOptimal;
    @BindView(R.id.tv_more)
    TextView tvMore;
    private TopicAdapter mAdapter;
    private CommunAdapter communAdapter;
    /**
     * Topic detail from the most recent successful getTopicDetail call; the follow callback reads
     * its id to fetch the detail again.
     */
    private TopicDetailRsp bean;

    private List<BannerBean> bannerTypes = new ArrayList<>();
    private RecyclerViewUtils recyclerViewUtils;

    private ArrayList<String> list_path = new ArrayList<>();
    /**
     * The last post page that returned items; load more requests curPage + 1.
     */
    private int curPage = 1;

    public static HotFragment newInstance() {
        return new HotFragment();
    }

    @Override
    protected void initView() {
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // View type 0 in rvDailyOptimal may keep up to 10 recycled views in its own pool.
        viewPool.setMaxRecycledViews(0, 10);
        rvDailyOptimal.setRecycledViewPool(viewPool);

        mRefreshLayout.setOnRefreshListener(refreshLayout -> getCommunList(1, true));
        mRefreshLayout.setOnLoadmoreListener(refreshLayout -> getCommunList(curPage + 1, false));

        mAdapter = new TopicAdapter();
        communAdapter = new CommunAdapter();
        // One vertical column with vertical scrolling turned off, so the post list never scrolls
        // on its own.
        StaggeredGridLayoutManager manager1 = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // The chain ends with setAdapter, so the layout manager and empty-view settings are
        // applied before the adapter is attached.
        recyclerViewUtils = new RecyclerViewUtils().initView(rvDailyOptimal, communAdapter, mRefreshLayout)
                .setLayoutManagerNoAnim(manager1)
                .showEmptyView(getResources().getString(R.string.show_empty_view))
                .showEmptyViewLoading()
                .setAdapter();


        // Two spans with HORIZONTAL orientation give two rows of topics that scroll sideways.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(manager);
        MySnapHelper pagerSnapHelper = new MySnapHelper();
        pagerSnapHelper.attachToRecyclerView(mRecyclerView);
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            if (StringUtils.isFastClick()) {
                return;
            }
            // The topic id comes from TopicHotList at the tapped position, which matches the
            // adapter because the adapter was filled from that list.
            getTopicDetail(TopicHotList.get(i).getId());
        });
        communAdapter.setOnItemClickListener((adapter, view1, i) -> {
            if (StringUtils.isFastClick()) {
                return;
            }
            CommunListRsp.Data.DataBean item = communAdapter.getItem(i);
            Intent intent = new Intent(getActivity(), PostDetailssActivity.class);
            intent.putExtra("id", item.getId());
            startActivity(intent);
        });

        // Starts the load chain: hot topics, then the banner, then page 1 of the posts.
        getTopicListHot();
    }

    /**
     * Confirming the dialog sends the follow request for the topic and closes the dialog;
     * declining only closes it.
     */
    private void showFollowDialog(String id) {
        new FollowDialog(getActivity()) {

            @Override
            public void ok() {
                super.ok();
                getTopicUserFollow(id);
                dismiss();
            }

            @Override
            public void no() {
                super.no();
                dismiss();
            }
        }.show();
    }

    @SuppressLint("CheckResult")
    private void getLunbo() {
        ApiService apiService = RetrofitClient.getInstance(getActivity()).getApiService();
        BannerReq bannerReq = new BannerReq();
        bannerReq.setType(1);
        apiService.getLunbo(bannerReq)
                .compose(resp_filter())
                .doOnNext(rsp -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BannerRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BannerRsp rsp) {
                        // Page 1 of the posts is requested whenever a banner response arrives,
                        // even an unsuccessful one, and before the banner lists are touched.
                        getCommunList(1, true);
                        // Both banner lists are emptied first, so a failed or empty response
                        // leaves them empty while bannerView keeps the images it last received.
                        list_path.clear();
                        bannerTypes.clear();
                        if (rsp.isSuccess()) {
                            if (rsp.getData() != null && rsp.getData().size() > 0) {
                                // Entry i of list_path and entry i of bannerTypes describe the
                                // same banner, so two banners give two URLs and two beans.
                                for (int i = 0; i < rsp.getData().size(); i++) {
                                    list_path.add(rsp.getData().get(i).getImg_url());
                                    BannerBean beans = new BannerBean();

                                    beans.setImg_url(rsp.getData().get(i).getImg_url());
                                    beans.setRedirect_url(rsp.getData().get(i).getRedirect_url());
                                    beans.setType(rsp.getData().get(i).getType());
                                    bannerTypes.add(beans);
                                }
                                bannerView.setDetail(list_path, bannerTypes);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A banner error ends the chain, so page 1 of the posts is not requested
                        // from here.
                        ToastUtils.show(getString(R.string.text_net_error), getContext());
                        t.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @SuppressLint("CheckResult")
    private void getTopicListHot() {
        RetrofitClient.getInstance(getActivity()).getApiService()
                .getTopicListHot(new BaseReq())
                .compose(resp_filter())
                .doOnNext(rsp -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TopicHotRsp>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(TopicHotRsp topicHotRsp) {
                        // The banner request follows any hot-topic response, whether it succeeded
                        // or not.
                        getLunbo();
                        if (topicHotRsp.isSuccess()) {
                            TopicHotList.clear();
                            if (topicHotRsp.getData() != null && topicHotRsp.getData().size() > 0) {
                                for (int i = 0; i < topicHotRsp.getData().size(); i++) {
                                    TopicHotList.add(topicHotRsp.getData().get(i));
                                }
                                // addData appends; getTopicListHot runs only from initView, which
                                // keeps the adapter rows and TopicHotList in step.
                                mAdapter.addData(TopicHotList);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On error, neither the banner nor the first post page is requested.
                        ToastUtils.show(getString(R.string.text_net_error), getContext());
                        t.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @SuppressLint("CheckResult")
    private void getCommunList(int page, final boolean isRefresh) {

        ApiService apiService = RetrofitClient.getInstance(getActivity()).getApiService();
        CommunListReq req = new CommunListReq();
        req.setPage(page);
        // Each page holds up to 20 posts.
        req.setPage_size(20);
        apiService.getCommunList(req)
                .compose(resp_filter())
                .doOnNext(rsp -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommunListRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommunListRsp rsp) {
                        recyclerViewUtils.resetRefreshSatus(isRefresh);

                        // A refresh starts over: the collected posts and any footer are removed,
                        // and load more is turned back on in case an earlier empty page had turned
                        // it off.
                        if (isRefresh) {
                            CommunList.clear();
                            communAdapter.removeAllFooterView();
                            mRefreshLayout.setEnableLoadmore(true);
                        }
                        if (rsp.isSuccess()) {
                            // Example: with curPage 1, load more asks for page 2. If page 2
                            // returns items they are appended and curPage becomes 2. If it returns
                            // none, the no-more footer appears, load more is disabled and curPage
                            // stays 1.
                            if (rsp.getData().getData() != null && rsp.getData().getData().size() > 0) {
                                for (int i = 0; i < rsp.getData().getData().size(); i++) {
                                    CommunList.add(rsp.getData().getData().get(i));
                                }
                                communAdapter.addData(rsp.getData().getData());
                                // curPage moves only when a page returns items.
                                curPage = page;
                            } else {
                                recyclerViewUtils.showFooterViewNoMore();
                                mRefreshLayout.setEnableLoadmore(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Both animations are ended, since this observer serves refreshes and
                        // load-mores alike.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                        ToastUtils.show(getString(R.string.text_net_error), getContext());
                        t.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void getTopicDetail(String id) {
        ApiService apiService = RetrofitClient.getInstance(getActivity()).getApiService();
        TopicDetailReq req = new TopicDetailReq();
        req.setId(id);
        apiService.getTopicDetail(req)
                .compose(resp_filter())
                .doOnNext(rsp -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TopicDetailRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(TopicDetailRsp rsp) {
                        if (rsp.isSuccess()) {
                            // Kept so getTopicUserFollow can request this topic again after
                            // following it.
                            bean = rsp;
                            // Any is_follow value other than 0 leads on to the chat.
                            if (rsp.getData().getIs_follow() == 0) {//未关注此话题
                                showFollowDialog(id);
                            } else {
                                // The chat opens directly only when the chat client has a current
                                // user name and reports a login. Otherwise loginIm logs in first
                                // with the stored user id and name, and then opens the chat
                                // itself.
                                if (StringUtils.isNull(DemoHelper.getInstance().getCurrentUsernName())|| !DemoHelper.getInstance().isLoggedIn()){
                                    XNSp sp = XNSp.getInstance();
                                    loginIm(sp.getUsrId(), sp.getUsrName(), rsp);
                                }else {
                                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                                    // The chat is keyed by the topic's group id, passed as userId
                                    // with chatType 2 and the whole response as "bean"; loginIm
                                    // sends the same extras.
                                    intent.putExtra("chatType", 2);
                                    intent.putExtra("userId", rsp.getData().getGroup_id());
                                    intent.putExtra("userName", rsp.getData().getName());
                                    intent.putExtra("bean", rsp);
                                    startActivity(intent);
                                }

                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ToastUtils.show(getString(R.string.text_net_error), getContext());
                        t.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void loginIm(final String userId, final String userName, TopicDetailRsp rsp) {
        // Without a network connection, only a toast is shown and no login is attempted.
        if (!EaseCommonUtils.isNetWorkConnected(getActivity())) {
            Toast.makeText(getActivity(), R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
            return;
        }
        // The local chat database is closed and the current user name is set before logging in as
        // this user.
        DemoDBManager.getInstance().closeDB();
        DemoHelper.getInstance().setCurrentUserName(userName);
        final long start = System.currentTimeMillis();

        Log.d("EMClient", "EMClient.getInstance().login");
        // The chat account name is the app user id with "i" appended, so user id 42 logs in as
        // "42i".
        EMClient.getInstance().login(userId + "i", "IM_PASSWORD_PLACEHOLDER", new EMCallBack() {

            @Override
            public void onSuccess() {
                Log.d("EMClient", "login: onSuccess");
                // ** manually load all local groups and conversation
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();

                // update current user's display name for push notifications
                boolean updatenick = EMClient.getInstance().pushManager().updatePushNickname(XNSp.getInstance().getUsrName());
                // A failed push nickname update is only logged; the chat still opens.
                if (!updatenick) {
                    Log.e("LoginActivity", "update current user nick fail");
                }

                DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
                // Opens the same chat, with the same extras, that getTopicDetail opens for a user
                // who is already logged in.
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra("chatType", 2);
                intent.putExtra("userId", rsp.getData().getGroup_id());
                intent.putExtra("userName", rsp.getData().getName());
                intent.putExtra("bean", rsp);
                startActivity(intent);
            }

            @Override
            public void onProgress(int progress, String status) {
                Log.d("LoginActivity", "login: onProgress");
            }

            @Override
            public void onError(final int code, final String message) {
                // A failed login is only logged; no chat opens and the user sees no message.
                Log.d("LoginActivity", "login: onError: " + code);
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {

                    }
                });
            }
        });
    }

    @SuppressLint("CheckResult")
    private void getTopicUserFollow(String id) {
        ApiService apiService = RetrofitClient.getInstance(getActivity()).getApiService();
        TopicUserFollowReq req = new TopicUserFollowReq();
        // isfollow "1" asks the server to follow the topic whose id came from the dialog.
        req.setIsfollow("1");
        req.setTopic_id(id);
        apiService.getTopicUserFollow(req)
                .compose(resp_filter())
                .doOnNext(rsp -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseRsp rsp) {
                        // The toast and the refetch run for any response that passes resp_filter,
                        // without an isSuccess check.
                        ToastUtils.show(getResources().getString(R.string.already_folow), getActivity());
                        // bean was set by the getTopicDetail call that showed the dialog, so it
                        // holds this topic. Refetching repeats that method's choice: a non-zero
                        // is_follow leads to the chat, and 0 brings the dialog back.
                        getTopicDetail(bean.getData().getId());
                    }

                    @Override
                    public void onError(Throwable t) {
                        ToastUtils.show(getString(R.string.text_net_error), getActivity());
                        t.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // bannerView comes from the layout binding, so its banner exists here; autoplay runs only
        // while the fragment is started.
        bannerView.mBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the banner's autoplay while the fragment is not visible.
        bannerView.mBanner.stopAutoPlay();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int initLayoutResID() {
        // The layout must hold the banner_view, rv_hot_topic, refresh_layout, rv_daily_optimal and
        // tv_more views bound above.
        return R.layout.fragment_hot;
    }


    @OnClick({R.id.tv_more})
    public void onAddClick(View view) {

        switch (view.getId()) {
            case R.id.tv_more:
                // Opens the topic square with type 0.
                startActivity(new Intent(getContext(), TopicSquareActivity.class)
                        .putExtra("type", 0));
                break;

        }
    }

}
