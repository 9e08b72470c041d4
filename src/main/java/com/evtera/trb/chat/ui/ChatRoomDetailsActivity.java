/*
 * Shows one chat topic's details from a TopicDetailRsp passed in the launching Intent under
 * "bean", and lists up to two recommended topics in a two-column grid. Tapping a recommended topic
 * fetches its detail through getTopicDetail. If the user does not follow that topic, a
 * FollowDialog offers to follow; its OK path runs getTopicUserFollow, which refetches the detail
 * stored in clickBean. A followed topic opens ChatActivity as a group chat, first logging in to
 * EMClient through loginIm when DemoHelper has no logged-in user. Each grid item's follow button
 * toggles its state through getTopicUserFollow1, and initView relies on initData having set
 * chatBean first.
 */
package com.evtera.trb.chat.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.evtera.trb.R;
import com.evtera.trb.base.app.XNSp;
import com.evtera.trb.base.bean.rsp.BaseRsp;
import com.evtera.trb.base.dialog.FollowDialog;
import com.evtera.trb.base.net.RetrofitClient;
import com.evtera.trb.base.net.api.ApiService;
import com.evtera.trb.base.utils.GlideImageLoader;
import com.evtera.trb.base.utils.StringUtils;
import com.evtera.trb.base.utils.ToastUtils;
import com.evtera.trb.baseactivity.BaseActivity;
import com.evtera.trb.chat.DemoHelper;
import com.evtera.trb.chat.db.DemoDBManager;
import com.evtera.trb.home.adpter.ChatRoomRecommendAdapter;
import com.evtera.trb.home.bean.TopicDetailReq;
import com.evtera.trb.home.bean.TopicDetailRsp;
import com.evtera.trb.home.bean.TopicUserFollowReq;
import com.evtera.trb.my.activity.UserHomePageActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomDetailsActivity extends BaseActivity {

    @BindView(R.id.rv_recommended)
    RecyclerView rvRecommended;
    @BindView(R.id.tv_chat_room_name)
    TextView tvRoomName;
    @BindView(R.id.tv_chat_room_introduce)
    TextView tvRoomNameIntroduce;
    @BindView(R.id.tv_chat_room_creation_time)
    TextView tvRoomCreationTime;
    @BindView(R.id.tv_people_num)
    TextView tvPeopleNum;
    @BindView(R.id.tv_administrator_name)
    TextView tvAdministratorName;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.civ_mine_icon)
    CircleImageView civMineIcon;
    /**
     * Also a click target routed to onHomeClick, which opens the administrator's home page.
     */
    @BindView(R.id.ll_administrator)
    LinearLayout llAdministrator;

    /**
     * Created in initView and shared by both grid listeners and by getTopicUserFollow1, which
     * redraws it after changing an item's follow flag.
     */
    private ChatRoomRecommendAdapter chatRoomRecommendAdapter;
    /**
     * Detail of the topic this screen shows, read from the Intent in initData; the header texts,
     * the images, the recommended list and the administrator id all come from it.
     */
    private TopicDetailRsp chatBean;
    /**
     * Detail of the last recommended topic fetched by getTopicDetail; it stays null until a fetch
     * succeeds, and getTopicUserFollow reads its id to refetch after following.
     */
    private TopicDetailRsp clickBean;

    @Override
    protected void initData() {
        // The cast expects a TopicDetailRsp under "bean"; without that extra chatBean stays null
        // and initView throws NullPointerException on its first line.
        chatBean = (TopicDetailRsp) getIntent().getSerializableExtra("bean");
    }

    @Override
    protected void initView() {
        tvRoomName.setText(chatBean.getData().getName());
        tvRoomNameIntroduce.setText(chatBean.getData().getDesc());
        tvPeopleNum.setText(chatBean.getData().getJoin_num());
        tvRoomCreationTime.setText(chatBean.getData().getCreate_time());
        tvAdministratorName.setText(chatBean.getData().getUser().getNickname());
        // Images load only for non-empty URLs, so an empty URL leaves the layout's default image
        // in place.
        if (!TextUtils.isEmpty(chatBean.getData().getImg_url())) {
            GlideImageLoader.loadImage(ivImage, chatBean.getData().getImg_url());
        }
        if (!TextUtils.isEmpty(chatBean.getData().getUser().getAvatar_url())) {
            GlideImageLoader.loadImage(civMineIcon, chatBean.getData().getUser().getAvatar_url());
        }

        chatRoomRecommendAdapter = new ChatRoomRecommendAdapter();
        // Two columns scrolling vertically, so the at most two recommended items fill a single
        // row.
        StaggeredGridLayoutManager mLayoutManager1 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvRecommended.setAdapter(chatRoomRecommendAdapter);
        rvRecommended.setLayoutManager(mLayoutManager1);
        // At most the first two recommendations are shown: a list of 5 yields items 0 and 1, while
        // a list of 2 or fewer is added whole.
        if (chatBean.getData().getList().size() > 2) {
            List<TopicDetailRsp.Data.ListBean> list = new ArrayList<>();
            for (int i = 0; i < 2; i++) {
                list.add(chatBean.getData().getList().get(i));
            }
            chatRoomRecommendAdapter.addData(list);
        } else {
            chatRoomRecommendAdapter.addData(chatBean.getData().getList());
        }
        //查看聊天室详情
        chatRoomRecommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A tap that StringUtils.isFastClick reports as a rapid repeat is dropped, so no
            // duplicate detail request starts.
            if (StringUtils.isFastClick()) {
                return;
            }
            // The detail response decides whether to ask to follow or to open the chat.
            getTopicDetail(chatRoomRecommendAdapter.getItem(position).getId());
        });
        //关注聊天室
        chatRoomRecommendAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TopicDetailRsp.Data.ListBean entity = chatRoomRecommendAdapter.getItem(position);
                // Only the follow button child is handled; is_follow 0 sends "1" to follow, and
                // any other value sends "2" to unfollow.
                if (view.getId() == R.id.tv_attention) {
                    if (entity.getIs_follow() == 0) {
                        getTopicUserFollow1(entity, "1");
                    } else {
                        getTopicUserFollow1(entity, "2");
                    }
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.ll_administrator})
    public void onHomeClick(View view) {
        if (StringUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_administrator:
                // Passes the topic owner's user id as "id" to the user's home page.
                startActivity(new Intent(ChatRoomDetailsActivity.this, UserHomePageActivity.class).
                        putExtra("id", chatBean.getData().getUser().getId()));
                break;
        }
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_chat_room_details;
    }


    /**
     * Sends a follow or unfollow request for a recommended topic; when the response passes
     * resp_filter, it sets the item's is_follow to match like and redraws the grid so the button
     * shows the new state. On error only a toast appears and the item keeps its old state.
     */
    @SuppressLint("CheckResult")
    private void getTopicUserFollow1(TopicDetailRsp.Data.ListBean entity, String like) {//是否关注更新UI
        ApiService api = RetrofitClient.getInstance(this).getApiService();
        TopicUserFollowReq req = new TopicUserFollowReq();
        req.setIsfollow(like);
        req.setTopic_id(entity.getId());
        api.getTopicUserFollow(req)
                .compose(resp_filter())
                .doOnNext(rsp -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(getString(R.string.text_net_error), ChatRoomDetailsActivity.this);
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(BaseRsp rsp) {
                        // like "1" maps to is_follow 1 and anything else to 0, matching the choice
                        // made in the child click listener.
                        if (like.equals("1")) {
                            ToastUtils.show(getResources().getString(R.string.already_folow), ChatRoomDetailsActivity.this);
                            entity.setIs_follow(1);
                        } else {
                            ToastUtils.show(getResources().getString(R.string.cancel_folow), ChatRoomDetailsActivity.this);
                            entity.setIs_follow(0);
                        }
                        // The whole grid is redrawn because the item's position is not passed into
                        // this method.
                        chatRoomRecommendAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Follows the topic confirmed in the dialog, then refetches that topic's detail; now that the
     * topic is followed, the refetch takes the open-chat branch of getTopicDetail.
     */
    @SuppressLint("CheckResult")
    private void getTopicUserFollow(String topic_id) {//关注后重新加载详情
        ApiService api = RetrofitClient.getInstance(this).getApiService();
        TopicUserFollowReq req = new TopicUserFollowReq();
        req.setIsfollow("1");
        req.setTopic_id(topic_id);
        api.getTopicUserFollow(req)
                .compose(resp_filter())
                .doOnNext(rsp -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(getString(R.string.text_net_error), ChatRoomDetailsActivity.this);
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(BaseRsp rsp) {
                        ToastUtils.show(getResources().getString(R.string.already_folow), ChatRoomDetailsActivity.this);
                        // clickBean was set by the getTopicDetail call that showed the dialog, so
                        // this refetches that same topic.
                        getTopicDetail(clickBean.getData().getId());
                    }
                });
    }

    /**
     * Fetches a topic's detail and routes by follow state: an unfollowed topic shows the follow
     * dialog for id. A followed one opens ChatActivity directly when DemoHelper has a current user
     * name and reports logged in, and otherwise goes through loginIm with the XNSp user first. A
     * response whose isSuccess is false changes nothing.
     */
    @SuppressLint("CheckResult")
    private void getTopicDetail(String id) {
        ApiService api = RetrofitClient.getInstance(this).getApiService();
        TopicDetailReq req = new TopicDetailReq();
        req.setId(id);
        api.getTopicDetail(req)
                .compose(resp_filter())
                .doOnNext(rsp -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TopicDetailRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(getString(R.string.text_net_error), ChatRoomDetailsActivity.this);
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(TopicDetailRsp rsp) {
                        if (rsp.isSuccess()) {
                            // Kept so getTopicUserFollow can refetch this topic after the user
                            // confirms following.
                            clickBean = rsp;
                            if (rsp.getData().getIs_follow() == 0) {
                                showFollowDialog(id);
                            } else {
                                if (!StringUtils.isNull(DemoHelper.getInstance().getCurrentUsernName()) && DemoHelper.getInstance().isLoggedIn()) {
                                    Intent secondIntent = new Intent(ChatRoomDetailsActivity.this, ChatActivity.class);
                                    // loginIm's success path builds the same four extras, so the
                                    // two places must stay in step.
                                    secondIntent.putExtra("chatType", 2);
                                    secondIntent.putExtra("userId", rsp.getData().getGroup_id());
                                    secondIntent.putExtra("userName", rsp.getData().getName());
                                    secondIntent.putExtra("bean", rsp);
                                    startActivity(secondIntent);
                                } else {
                                    XNSp xnSp = XNSp.getInstance();
                                    loginIm(xnSp.getUsrId(), xnSp.getUsrName(), rsp);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Logs in to EMClient as the XNSp user and, on success, opens the same group chat that
     * getTopicDetail would. Without a network connection it shows a toast and returns before it
     * touches the local database or the current user name.
     */
    private void loginIm(String chatId, String chatName, TopicDetailRsp rsp) {
        if (!EaseCommonUtils.isNetWorkConnected(this)) {
            Toast.makeText(this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
            return;
        }
        // close the local DB before login
        DemoDBManager.getInstance().closeDB();

        // reset current user name before login
        DemoHelper.getInstance().setCurrentUserName(chatName);

        // call login method
        Log.d("EMClient", "EMClient.getInstance().login");
        // The IM account is the app user id with "i" appended, so user 42 logs in as 42i.
        EMClient.getInstance().login(chatId + "i", "IM_PASSWORD_PLACEHOLDER", new EMCallBack() {

            @Override
            public void onSuccess() {
                Log.d("EMClient", "login: onSuccess");


                // ** manually load all local groups and conversation
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();

                // update current user's display name for push notifications
                boolean updatenick = EMClient.getInstance().pushManager().updatePushNickname(XNSp.getInstance().getUsrName());
                // A failed push nickname update is only logged, and the chat still opens.
                if (!updatenick) {
                    Log.e("LoginActivity", "update current user nick fail");
                }

                // get user's info
                DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();

                // Same extras as the logged-in branch of getTopicDetail.
                Intent secondIntent = new Intent(ChatRoomDetailsActivity.this, ChatActivity.class);
                secondIntent.putExtra("chatType", 2);
                secondIntent.putExtra("userId", rsp.getData().getGroup_id());
                secondIntent.putExtra("userName", rsp.getData().getName());
                secondIntent.putExtra("bean", rsp);
                startActivity(secondIntent);
            }

            @Override
            public void onProgress(int progress, String status) {
                Log.d("LoginActivity", "login: onProgress");
            }

            @Override
            public void onError(final int code, final String message) {
                // The failure is logged with its code, and no chat screen is started.
                Log.d("LoginActivity", "login: onError: " + code);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        });
    }

    /**
     * 关注聊天室的确认对话框
     */
    private void showFollowDialog(String id) {
        // OK follows the topic and closes the dialog, while No only closes it; both call super
        // first to keep FollowDialog's own handling.
        new FollowDialog(this) {
            @Override
            public void ok() {
                super.ok();
                // id is the topic id that getTopicDetail was called with when it opened this
                // dialog.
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
}
