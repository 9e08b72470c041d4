/*
 * Shows a topic square: a vertical column of topic categories beside a two-column staggered grid
 * of the topics in the selected category. The data comes from one of two endpoints, chosen by the
 * "type" extra. Each loader stores its response in topicData and fills the grid with category 0.
 * Tapping a category swaps the grid's list and records the index in topicTitPos, which grid taps
 * use to find the topic id. A grid tap fetches the topic detail, which either offers to follow the
 * topic or opens its group chat, logging in to the IM client first when needed.
 */
package com.evtera.trb.home.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.evtera.trb.R;
import com.evtera.trb.base.app.XNSp;
import com.evtera.trb.base.bean.req.BaseReq;
import com.evtera.trb.base.bean.rsp.BaseRsp;
import com.evtera.trb.base.dialog.FollowDialog;
import com.evtera.trb.base.net.RetrofitClient;
import com.evtera.trb.base.utils.StringUtils;
import com.evtera.trb.base.utils.ToastUtils;
import com.evtera.trb.baseactivity.BaseActivity;
import com.evtera.trb.chat.DemoHelper;
import com.evtera.trb.chat.db.DemoDBManager;
import com.evtera.trb.chat.ui.ChatActivity;
import com.evtera.trb.home.adpter.TopicPlazaAdapter;
import com.evtera.trb.home.adpter.TopicTitAdapter;
import com.evtera.trb.home.bean.TopicDetailReq;
import com.evtera.trb.home.bean.TopicDetailRsp;
import com.evtera.trb.home.bean.TopicListRsp;
import com.evtera.trb.home.bean.TopicUserFollowReq;
import com.evtera.trb.home.bean.UserTopicReq;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class TopicSquareActivity extends BaseActivity {
    /**
     * Adapter for the category column; it receives the whole data list, one row per category.
     */
    TopicTitAdapter topicTitAdapter;
    @BindView(R.id.rv_topic_tit)
    RecyclerView rvTopicTit;
    @BindView(R.id.rv_topic)
    RecyclerView rvTopic;
    /**
     * Adapter for the grid; it holds only the topics of the currently selected category.
     */
    TopicPlazaAdapter topicPlazaAdapter;
    /**
     * 0 loads the general topic list; any other value loads the user's own topics through
     * getUserTopicAllList.
     */
    private int type;
    /**
     * Last successful list response; both click listeners index into it, so taps are only
     * meaningful once a loader has filled it.
     */
    TopicListRsp topicData;
    /**
     * Index of the category shown in the grid; it starts at 0 because both loaders show category 0
     * first.
     */
    private int topicTitPos = 0;
    /**
     * Last successful topic detail; getTopicUserFollow reads its id to refresh after following.
     */
    private TopicDetailRsp bean;

    @Override
    protected void initData() {
        // A missing extra falls back to 0, the general list.
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            getTopicList();
        } else {
            getUserTopicAllList();
        }
    }

    /**
     * Closes the screen; it takes a View so it can serve as a click handler.
     */
    public void back(View view) {
        finish();
    }

    @Override
    protected void initView() {
        topicTitAdapter = new TopicTitAdapter();
        rvTopicTit.setAdapter(topicTitAdapter);
        // The category column is a plain vertical list.
        rvTopicTit.setLayoutManager(new LinearLayoutManager(TopicSquareActivity.this));

        // Two vertical columns whose items may have different heights.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        topicPlazaAdapter = new TopicPlazaAdapter();
        rvTopic.setAdapter(topicPlazaAdapter);
        rvTopic.setLayoutManager(staggeredGridLayoutManager);

        // Replaces the grid's data with the tapped category's topics. For example, tapping row 2
        // shows topicData.getData().get(2).getList() and sets topicTitPos to 2, so later grid taps
        // resolve against that same list.
        topicTitAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Rapid repeat taps, as judged by StringUtils.isFastClick, are dropped.
            if (StringUtils.isFastClick()) {
                return;
            }
            topicPlazaAdapter.setNewData(topicData.getData().get(position).getList());
            topicTitAdapter.setSelect(position);
            topicTitPos = position;
        });
        topicPlazaAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (StringUtils.isFastClick()) {
                return;
            }
            // The id comes from the selected category's list at the tapped grid position; the
            // detail response then decides between the follow prompt and the chat.
            getTopicDetail(topicData.getData().get(topicTitPos).getList().get(position).getId());
        });
    }

    /**
     * 关注话题提示
     */
    private void showFollowDialog(String id) {
        // Confirming sends the follow request for this topic id; either button closes the dialog.
        new FollowDialog(TopicSquareActivity.this) {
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

    /**
     * Wired by the view binding, which already wraps this in a debouncing listener; isFastClick
     * adds a second guard.
     */
    @OnClick({
            R.id.iv_back
    })
    public void onHomeClick(View v) {
        if (StringUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void getTopicList() {
        // The request passes through the base activity's resp_filter, and results are delivered on
        // the main thread so the adapters can be touched directly.
        RetrofitClient.getInstance(TopicSquareActivity.this).getApiService().getTopicList(new BaseReq())
                .compose(resp_filter())
                .doOnNext(topicListRsp -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TopicListRsp>() {
                    @Override
                    public void onNext(TopicListRsp topicListRsp) {//请求成功
                        // An unsuccessful response is ignored, and the lists stay as they were.
                        if (topicListRsp.isSuccess()) {
                            topicData = topicListRsp;
                            if (topicData.getData() != null && topicData.getData().size() > 0) {
                                // addData appends to the adapter's current rows rather than
                                // replacing them.
                                topicTitAdapter.addData(topicData.getData());
                                // The grid opens on category 0, matching topicTitPos's initial
                                // value.
                                topicPlazaAdapter.addData(topicData.getData().get(0).getList());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {//请求失败
                        // Any failure prints the stack trace and shows the generic network-error
                        // toast.
                        e.printStackTrace();
                        ToastUtils.show(getString(R.string.text_net_error), context);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void getUserTopicAllList() {//获取我的话题列表
        UserTopicReq req = new UserTopicReq();
        req.setType("2");
        RetrofitClient.getInstance(TopicSquareActivity.this).getApiService().getUserTopicAllList(req)
                .compose(resp_filter())
                .doOnNext(topicListRsp -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TopicListRsp>() {
                    @Override
                    public void onNext(TopicListRsp topicListRsp) {//请求成功
                        // Handled exactly like getTopicList, so both sources feed the same two
                        // adapters and topicData.
                        if (topicListRsp.isSuccess()) {
                            topicData = topicListRsp;
                            if (topicData.getData() != null && topicData.getData().size() > 0) {
                                topicTitAdapter.addData(topicData.getData());
                                topicPlazaAdapter.addData(topicData.getData().get(0).getList());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {//请求失败
                        e.printStackTrace();
                        ToastUtils.show(getString(R.string.text_net_error), context);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void getTopicUserFollow(String id) {//关注话题
        TopicUserFollowReq req = new TopicUserFollowReq();
        // The follow flag is sent as the string "1" together with the topic id passed from the
        // follow dialog.
        req.setIsfollow("1");
        req.setTopic_id(id);
        RetrofitClient.getInstance(TopicSquareActivity.this).getApiService().getTopicUserFollow(req)
                .compose(resp_filter())
                .doOnNext(baseRsp -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRsp>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(getString(R.string.text_net_error), TopicSquareActivity.this);
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseRsp simpleRsp) {
                        // Any delivered response is treated as success. The detail is then fetched
                        // again by bean's id; bean is set because the dialog only opens after a
                        // detail response has been stored there.
                        ToastUtils.show(getResources().getString(R.string.already_folow), TopicSquareActivity.this);
                        getTopicDetail(bean.getData().getId());//刷新数据
                    }
                });
    }


    @SuppressLint("CheckResult")
    private void getTopicDetail(String topic_id) {
        TopicDetailReq req = new TopicDetailReq();
        req.setId(topic_id);
        RetrofitClient.getInstance(TopicSquareActivity.this).getApiService().getTopicDetail(req)
                .compose(resp_filter())
                .doOnNext(baseRsp -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TopicDetailRsp>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(getString(R.string.text_net_error), TopicSquareActivity.this);
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(TopicDetailRsp rsp) {
                        if (rsp.isSuccess()) {
                            // Stored so that the follow callback can refetch this same topic.
                            bean=rsp;
                            if (bean.getData().getIs_follow() == 0) {//未关注，显示关注提示
                                showFollowDialog(topic_id);
                            } else {//进入聊天
                                if (!StringUtils.isNull(DemoHelper.getInstance().getCurrentUsernName()) && DemoHelper.getInstance().isLoggedIn()) {
                                    Intent intent = new Intent(TopicSquareActivity.this, ChatActivity.class);
                                    // chatType 2, the topic's group id as "userId", its name as
                                    // "userName", and the whole response as "bean"; putExtra with
                                    // an object requires TopicDetailRsp to be Serializable or
                                    // Parcelable.
                                    intent.putExtra("chatType", 2);
                                    intent.putExtra("userId", rsp.getData().getGroup_id());
                                    intent.putExtra("userName", rsp.getData().getName());
                                    intent.putExtra("bean", rsp);
                                    startActivity(intent);
                                } else {
                                    // The locally stored user id and name become the IM login name
                                    // and the nick.
                                    XNSp sp = XNSp.getInstance();
                                    String mUserName = sp.getUsrId();
                                    String mNick= sp.getUsrName();
                                    loginIm(mUserName, mNick, rsp);//用户登录即时通讯 - 进入聊天页面
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Without network it only shows a toast. Otherwise it logs in to the IM client; on success it
     * loads local groups and conversations, requests the user's profile and opens the topic's
     * group chat with the same extras as the direct path in getTopicDetail.
     */
    private void loginIm(String mUserName, String mNick, TopicDetailRsp rsp) {
        if (!EaseCommonUtils.isNetWorkConnected(TopicSquareActivity.this)) {
            Toast.makeText(TopicSquareActivity.this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
            return;
        }
        // close the DemoDB before login to make sure DemoDB not overlap
        DemoDBManager.getInstance().closeDB();

        // reset current user name before login
        DemoHelper.getInstance().setCurrentUserName(mNick);

        // The database close and user-name reset above take effect before the login result is
        // known, even if the login later fails.
        Log.d("EMClient", "EMClient.getInstance().login");
        // call login method
        EMClient.getInstance().login(mUserName + "i", "YOUR_IM_PASSWORD", new EMCallBack() {

            @Override
            public void onSuccess() {
                Log.d("EMClient", "login: onSuccess");

                // ** manually load all local groups and conversation
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                // updatePushNickname reports failure by returning false; that failure is only
                // logged, and the chat still opens.
                boolean updatenick = EMClient.getInstance().pushManager().updatePushNickname(
                        XNSp.getInstance().getUsrName());
                if (!updatenick) {
                    Log.e("LoginActivity", "update current user nick fail");
                }
                // get user's info
                DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
                // Same chat extras as the logged-in path: chatType 2, group id, topic name and the
                // detail response.
                Intent intent = new Intent(TopicSquareActivity.this, ChatActivity.class);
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
                // A failed login is only logged; the screen stays where it is.
                Log.d("LoginActivity", "login: onError: " + code);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });


    }


    @Override
    protected int initLayoutResID() {
        return R.layout.activity_topic_square;
    }
}
