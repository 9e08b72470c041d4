/*
 * Shows a logged-in user's followed content: a two-row horizontal strip of hot topics above a
 * paged list of posts, or a not-logged-in panel instead. getUserCommunList drives every load. It
 * checks login, then fetches the topic strip and the requested page of posts, and runs on first
 * view, on each resume, on pull-to-refresh and on load-more. Tapping a topic fetches its detail;
 * an unfollowed topic goes through a confirm dialog and a follow request and comes back to the
 * detail fetch, while a followed one opens its group chat, logging into the IM client first when
 * needed. Tapping a post opens its detail screen.
 */
package com.evtera.trb.home.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evtera.trb.R;
import com.evtera.trb.XNServantApp;
import com.evtera.trb.base.app.XNSp;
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
import com.evtera.trb.home.adpter.CommunAdapter;
import com.evtera.trb.home.adpter.UserTopicAdapter;
import com.evtera.trb.home.bean.BannerBean;
import com.evtera.trb.home.bean.CommunListReq;
import com.evtera.trb.home.bean.CommunListRsp;
import com.evtera.trb.home.bean.TopicDetailReq;
import com.evtera.trb.home.bean.TopicDetailRsp;
import com.evtera.trb.home.bean.TopicUserFollowReq;
import com.evtera.trb.home.bean.UserTopicReq;
import com.evtera.trb.home.bean.UserTopicRsp;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class FollowFragment extends BaseFragment {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.rl_not_log)
    RelativeLayout rlNotLog;

    @BindView(R.id.rv_hot_topic)
    RecyclerView mRecyclerView;

    private UserTopicAdapter mAdapter;
    @BindView(R.id.rv_daily_optimal)
    RecyclerView rvDailyOptimal;

    /**
     * Last successful topic detail response. getTopicUserFollow reads its id, which works because
     * getTopicDetail stores it before it can show the follow dialog that leads there.
     */
    private TopicDetailRsp bean;

    private RecyclerViewUtils recyclerViewUtils;
    /**
     * Backs the hot-topic adapter. getUserTopicList refills it and passes this same list to
     * setNewData, so a click position indexes straight into it.
     */
    private List<UserTopicRsp.Data> TopicHotList = new ArrayList<>();
    /**
     * Posts shown so far. It is cleared on refresh and appended to on each non-empty page.
     */
    private List<CommunListRsp.Data.DataBean> CommunList = new ArrayList<>();

    private List<BannerBean> bannerTypes = new ArrayList<>();
    private ArrayList<String> list_path = new ArrayList<>();
    /**
     * Highest page that brought posts; load-more asks for the one after it.
     */
    private int curPage = 1;
    private String id;
    private String title;
    private CommunAdapter communAdapter;

    public FollowFragment() {

    }

    public static FollowFragment newInstance() {
        FollowFragment fragment = new FollowFragment();
        return fragment;
    }


    @Override
    protected int initLayoutResID() {
        return R.layout.fragment_follow;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Loads page 1 and the topic strip. onResume repeats the same call each time the fragment
        // comes back to the front.
        getUserCommunList(1, true);
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        // Keeps up to 10 recycled item views of view type 0 for the posts list.
        recycledViewPool.setMaxRecycledViews(0, 10);
        rvDailyOptimal.setRecycledViewPool(recycledViewPool);
        mRefreshLayout.setOnRefreshListener((refreshLayout) -> getUserCommunList(1, true));
        mRefreshLayout.setOnLoadmoreListener((refreshLayout) -> getUserCommunList(curPage + 1, false));

        mAdapter = new UserTopicAdapter();
        communAdapter = new CommunAdapter();
        // A one-column staggered grid that refuses vertical scrolling, so the posts list does not
        // scroll on its own.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerViewUtils = new RecyclerViewUtils()
                .initView(rvDailyOptimal, communAdapter, mRefreshLayout)
                .setLayoutManagerNoAnim(layoutManager)
                .showEmptyView(getResources().getString(R.string.show_empty_view))
                .showEmptyViewLoading()
                .setAdapter();
        // Topics fill two rows and scroll sideways.
        StaggeredGridLayoutManager layout = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(layout);
        MySnapHelper snapHelper = new MySnapHelper();
        snapHelper.attachToRecyclerView(mRecyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (StringUtils.isFastClick()) return;
            // Goes through the topic detail call, which chooses between the follow dialog and the
            // chat.
            getTopicDetail(TopicHotList.get(position).getId());
        });

        communAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (StringUtils.isFastClick()) return;
            CommunListRsp.Data.DataBean dataBean = communAdapter.getItem(position);
            Intent intent = new Intent(getActivity(), PostDetailssActivity.class);
            // Only the post id is passed to the detail screen.
            intent.putExtra("id", dataBean.getId());
            startActivity(intent);
        });
    }


    /**
     * Asks the user to confirm following the topic. Confirming sends the follow request for id,
     * and either button closes the dialog.
     */
    private void showFollowDialog(String id) {
        FollowDialog mDialog = new FollowDialog(getActivity()) {
            @Override
            public void ok() {
                super.ok();
                getTopicUserFollow(id);
                this.dismiss();
            }

            @Override
            public void no() {
                super.no();
                this.dismiss();
            }

        };
        mDialog.show();

    }


    @Override
    public void onResume() {
        super.onResume();
        // Starts again from page 1, so the login check and both lists are redone each time the
        // user returns to this screen.
        getUserCommunList(1, true);
    }


    @SuppressLint("CheckResult")
    private void getUserTopicList() {
        ApiService apiService = RetrofitClient.getInstance(getActivity()).getApiService();
        UserTopicReq userTopicReq = new UserTopicReq();
        userTopicReq.setType("1");
        apiService.getUserTopicList(userTopicReq)
                .doOnNext((rsp) -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserTopicRsp>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserTopicRsp rsp) {


                        if (rsp.isSuccess()) {
                            // Cleared only on a successful response, so a successful but empty
                            // result empties the strip.
                            TopicHotList.clear();
                            if (rsp.getData() != null && rsp.getData().size() > 0) {
                                for (int i = 0; i < rsp.getData().size(); i++) {
                                    TopicHotList.add(rsp.getData().get(i));
                                }
                            }
                            mAdapter.setNewData(TopicHotList);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(getString(R.string.text_net_error), getContext());
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @SuppressLint("CheckResult")
    private void getUserCommunList(int page, boolean init) {

        if (XNServantApp.getApplication().isUnLogin()) {
            mRefreshLayout.setVisibility(View.GONE);
            rlNotLog.setVisibility(View.VISIBLE);
            return;
        } else {
            mRefreshLayout.setVisibility(View.VISIBLE);
            rlNotLog.setVisibility(View.GONE);
        }

        // The topic strip is fetched again on every call, load-more included.
        getUserTopicList();

        ApiService apiService = RetrofitClient.getInstance(getActivity()).getApiService();
        CommunListReq req = new CommunListReq();
        req.setPage(page);
        req.setPage_size(20);
        apiService.getUserCommunList(req)
                .doOnNext((rsp) -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommunListRsp>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommunListRsp rsp) {
                        // Runs for every response, successful or not, with the same init flag the
                        // request was made with.
                        recyclerViewUtils.resetRefreshSatus(init);
                        if (init) {
                            // A refresh clears both this list and the adapter, removes footers
                            // such as the no-more one, and turns load-more back on in case an
                            // earlier empty page switched it off.
                            CommunList.clear();
                            // drop the old items so a refresh does not append duplicates
                            communAdapter.setNewData(null);
                            communAdapter.removeAllFooterView();
                            mRefreshLayout.setEnableLoadmore(true);
                        }
                        if (rsp.isSuccess()) {
                            List<CommunListRsp.Data.DataBean> list = rsp.getData().getData();
                            if (list != null && rsp.getData().getData().size() > 0) {
                                for (int i = 0; i < rsp.getData().getData().size(); i++) {
                                    CommunList.add(rsp.getData().getData().get(i));
                                }
                                communAdapter.addData(rsp.getData().getData());
                                // curPage moves only when a page brings posts. For example, page 1
                                // with 20 posts sets curPage to 1 and load-more then asks for page
                                // 2; if page 2 is empty, the no-more footer shows, load-more is
                                // disabled and curPage stays 1.
                                curPage = page;
                            } else {
                                recyclerViewUtils.showFooterViewNoMore();
                                mRefreshLayout.setEnableLoadmore(false);
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both are stopped because the error may come from either a refresh or a
                        // load-more request.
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

    @SuppressLint("CheckResult")
    private void getTopicDetail(String id) {
        ApiService apiService = RetrofitClient.getInstance(getActivity()).getApiService();
        TopicDetailReq req = new TopicDetailReq();
        req.setId(id);
        apiService.getTopicDetail(req)
                .compose(this.resp_filter())
                .doOnNext((rsp) -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TopicDetailRsp>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TopicDetailRsp responseBody) {
                        if (responseBody.isSuccess()) {
                            bean = responseBody;
                            if (responseBody.getData().getIs_follow() == 0) {
                                showFollowDialog(id);
                            } else {
                                //如果不处于登录状态，则自动登录进行一次
                                if (StringUtils.isNull(DemoHelper.getInstance().getCurrentUsernName()) || !DemoHelper.getInstance().isLoggedIn()) {
                                    XNSp xnSp = XNSp.getInstance();
                                    loginIm(xnSp.getUsrId(), xnSp.getUsrName(), responseBody);
                                } else {
                                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                                    // Opens chat type 2 for the topic's group id and name, and
                                    // also passes the whole detail response as "bean". loginIm
                                    // builds the same intent after a successful login.
                                    intent.putExtra("chatType", 2);
                                    intent.putExtra("userId", responseBody.getData().getGroup_id());
                                    intent.putExtra("userName", responseBody.getData().getName());
                                    intent.putExtra("bean", responseBody);
                                    startActivity(intent);
                                }
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(getString(R.string.text_net_error), getContext());
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Logs into the IM client as the stored user and opens the topic's group chat on success. With
     * no network it only shows a toast and returns. Before logging in it closes the local chat
     * database and sets the current user name. The IM account id is user_id with "i" appended.
     */
    private void loginIm(String user_id, String user_name, TopicDetailRsp detailRsp) {
        // 1、check network connection
        if (!EaseCommonUtils.isNetWorkConnected(getActivity())) {
            Toast.makeText(getActivity(), R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
            return;
        }

        // close the DB before login
        DemoDBManager.getInstance().closeDB();

        // set current user name before login.
        DemoHelper.getInstance().setCurrentUserName(user_name);

        final long start = System.currentTimeMillis();

        Log.d("EMClient", "EMClient.getInstance().login");
        // call login method
        EMClient.getInstance().login(user_id + "i", "<im-password>", new EMCallBack() {

            @Override
            public void onSuccess() {
                Log.d("EMClient", "login: onSuccess");
                // ** manually load all local groups and conversation
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();


                // update current user's push nickname
                boolean updatenick = EMClient.getInstance().pushManager().updatePushNickname(
                        XNSp.getInstance().getUsrName());
                // A failed nickname update is only logged, and the chat still opens.
                if (!updatenick) {
                    Log.e("LoginActivity", "update current user nick fail");
                }


                // get user's info
                DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra("chatType", 2);
                intent.putExtra("userId", detailRsp.getData().getGroup_id());
                intent.putExtra("userName", detailRsp.getData().getName());
                intent.putExtra("bean", detailRsp);
                startActivity(intent);
            }

            @Override
            public void onProgress(int progress, String status) {
                Log.d("LoginActivity", "login: onProgress");
            }

            @Override
            public void onError(final int code, final String message) {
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
        TopicUserFollowReq followReq = new TopicUserFollowReq();
        followReq.setIsfollow("1");
        followReq.setTopic_id(id);
        apiService.getTopicUserFollow(followReq)
                .compose(this.resp_filter())
                .doOnNext((rsp) -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRsp>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseRsp responseBody) {
                        ToastUtils.show(getResources().getString(R.string.already_folow), getActivity());
                        getTopicDetail(bean.getData().getId());
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(getString(R.string.text_net_error), getContext());
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @OnClick(R.id.tv_more)
    public void onViewClicked(View view) {
        // Only tv_more is bound to this handler; it opens the topic square with type 1.
        switch (view.getId()) {
            case R.id.tv_more:
                startActivity(new Intent(getContext(), TopicSquareActivity.class).putExtra("type", 1));
                break;
        }
    }
}
