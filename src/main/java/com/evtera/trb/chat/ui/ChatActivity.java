/*
 * Shows a topic room as a pager with a posts page and, when a chat id is passed, a chat page, with
 * a horizontal tab strip kept in step with the pager. The topic detail passed in the "bean" extra
 * fills the header, and its follow flag sets the follow label. Tapping the label sends a follow or
 * unfollow request, and its reply starts a fresh detail fetch that replaces bean and redraws the
 * label. A static field points at the live screen from creation until its own teardown, and
 * storage and audio permissions are requested once the views are built.
 */
package com.evtera.trb.chat.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.evtera.trb.R;
import com.evtera.trb.base.bean.rsp.BaseRsp;
import com.evtera.trb.base.net.RetrofitClient;
import com.evtera.trb.base.net.api.ApiService;
import com.evtera.trb.base.ui.CenterLayoutManager;
import com.evtera.trb.base.utils.ForegroundCallbacks;
import com.evtera.trb.base.utils.GlideImageLoader;
import com.evtera.trb.base.utils.StringUtils;
import com.evtera.trb.base.utils.ToastUtils;
import com.evtera.trb.chat.runtimepermissions.PermissionsManager;
import com.evtera.trb.home.adpter.ChatRoomTopAdapter;
import com.evtera.trb.home.bean.TopicDetailReq;
import com.evtera.trb.home.bean.TopicDetailRsp;
import com.evtera.trb.home.bean.TopicUserFollowReq;
import com.evtera.trb.home.fragment.TopicPostFragment;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * chat activity，EaseChatFragment was used {@link #chatFragment}
 */
public class ChatActivity extends EaseBaseActivity {

    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this screen, so an
     * older screen's teardown cannot clear a newer one.
     */
    public static ChatActivity activityInstance = null;
    /**
     * The set asked for in getVideoPermission; no request is made when hasPermission reports them
     * held.
     */
    public static String[] FILE_PERMS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
    /**
     * Shared by the permission request and the settings dialog opened after a denial.
     */
    public static final Integer RC_FILE = 997;
    /**
     * Stays null when no userId extra was passed; instantiateItem re-points it at a restored chat
     * page, and back presses go to it while it is set.
     */
    private EaseChatFragment chatFragment;
    @BindView(R.id.rv_week)
    RecyclerView rvWeek;
    @BindView(R.id.vp_chat_room)
    ViewPager vPCourse;
    @BindView(R.id.tv_chat_room_name)
    TextView tvRoomName;
    @BindView(R.id.tv_chat_room_introduce)
    TextView tvRoomNameIntroduce;
    @BindView(R.id.tv_people_num)
    TextView tvPeopleNum;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    private ChatRoomTopAdapter homeTopAdapter;
    String toChatUsername;
    String groupName;
    private CenterLayoutManager centerLayoutManager;
    /**
     * Page order is fixed: index 0 is always the posts page and index 1 the chat page when
     * present; the pager's count is this list's size.
     */
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private String campId;
    /**
     * Replaced by each successful detail reply; its follow flag picks the request type when the
     * label is tapped.
     */
    private TopicDetailRsp bean;
    /**
     * The detail requests that refresh the follow label, dropped when the screen is destroyed. A
     * follow request still ends, and the detail request its reply asks for is dropped at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Filled by ButterKnife.bind and released first in onDestroy.
     */
    protected Unbinder unbinder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView dereferences this "bean" extra and its data without null checks, so callers
        // must always pass it. It is read before super.onCreate, where a re-created screen's
        // restored posts page already asks for getTopicId.
        bean = (TopicDetailRsp) getIntent().getSerializableExtra("bean");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chat_room);
        unbinder = ButterKnife.bind(this);
        activityInstance = this;
        //get user id or group id
        toChatUsername = getIntent().getExtras().getString("userId");
        groupName = getIntent().getExtras().getString("userName");
        campId = getIntent().getExtras().getString("campId");
        // Added first so it sits at index 0, matching the "Posts" tab label that initView adds
        // first.
        mFragmentList.add(TopicPostFragment.newInstance());
        //create fragment
        if (TextUtils.isEmpty(toChatUsername)) {
            Toast.makeText(this, R.string.group_warn, Toast.LENGTH_SHORT).show();
        } else {
            //use EaseChatFragment
            chatFragment = new ChatFragment();
            //pass parameters to chat fragment
            chatFragment.setArguments(getIntent().getExtras());
            mFragmentList.add(chatFragment);
        }
        // Must run after mFragmentList is filled, since the pager's count and offscreen limit read
        // its size.
        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // make sure only one chat activity is opened
        String username = intent.getStringExtra("userId");
        // TextUtils.equals also counts two null ids as equal, so such an intent keeps this screen;
        // a different id replaces it with a new one.
        if (TextUtils.equals(toChatUsername, username))
            super.onNewIntent(intent);
        else {
            finish();
            startActivity(intent);
        }

    }

    @Override
    public void onBackPressed() {
        // Lets the chat page handle back itself; with no chat page the screen just closes.
        if (chatFragment != null) {
            chatFragment.onBackPressed();
        } else {
            finish();
        }
    }

    protected void initView() {
        tvRoomName.setText(bean.getData().getName());
        tvRoomNameIntroduce.setText(bean.getData().getDesc());
        tvPeopleNum.setText(bean.getData().getJoin_num());
        followClick(bean.getData().getIs_follow());
        centerLayoutManager = new CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvWeek.setLayoutManager(centerLayoutManager);
        homeTopAdapter = new ChatRoomTopAdapter();
        rvWeek.setAdapter(homeTopAdapter);
        // With no chat id every tab tap only shows the warning and no tab is selected; otherwise
        // the tapped tab is centered, marked and its page shown.
        homeTopAdapter.setOnItemClickListener((adapter, view, position) ->  {
            if (TextUtils.isEmpty(toChatUsername)) {
                Toast.makeText(ChatActivity.this, R.string.group_warn, Toast.LENGTH_SHORT).show();
            } else {
                centerLayoutManager.smoothScrollToPosition(rvWeek, new RecyclerView.State(), position);
                homeTopAdapter.setSelect(position);
                vPCourse.setCurrentItem(position);
            }
        });
        if (!TextUtils.isEmpty(bean.getData().getImg_url())) {
            GlideImageLoader.loadImage(ivImage, bean.getData().getImg_url());
        }
        // Two labels are always added, in the same order as the pages.
        homeTopAdapter.addData(getResources().getString(R.string.Posts));
        homeTopAdapter.addData(getResources().getString(R.string.chat_room));
        MPagerAdapter adapter = new MPagerAdapter(getSupportFragmentManager());
        vPCourse.setAdapter(adapter);
        // Keeps every page attached, so the chat page is not torn down while the posts page is
        // shown.
        vPCourse.setOffscreenPageLimit(mFragmentList.size());
        vPCourse.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Mirrors swipes back to the strip; together with the tab click listener this
                // keeps strip and pager on the same index.
                homeTopAdapter.setSelect(position);
                centerLayoutManager.smoothScrollToPosition(rvWeek, new RecyclerView.State(), position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }
        });
        getVideoPermission();
    }


    private void getVideoPermission() {
        // Nothing is done on success; on denial a toast is shown and the settings dialog opens on
        // the activity ForegroundCallbacks reports as in front.
        if (!AndPermission.hasPermission(this, FILE_PERMS)) {
            AndPermission.with(this)
                    .requestCode(RC_FILE)
                    .permission(FILE_PERMS)
                    .callback(new PermissionListener() {
                        @Override
                        public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {

                        }
                        @Override
                        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                            ToastUtils.show(getResources().getString(R.string.permission_denied), ChatActivity.this);
                            AndPermission.defineSettingDialog(ForegroundCallbacks.getActivity(), RC_FILE).execute();
                        }
                    })
                    .start();
        }
    }

    /**
     * Sets only the label: 0 shows the follow prompt, 1 shows the followed text, and any other
     * value leaves the label as it was.
     */
    private void followClick(int isFollow) {
        switch (isFollow) {
            case 0:
                tvAttention.setText(R.string.add_folow);
                break;
            case 1:
                tvAttention.setText(R.string.already_folow);
                break;
            default:
                break;
        }
    }


    public  String getToChatUsername(){
        return toChatUsername;
    }


    /**
     * Read from bean, which is why onCreate loads bean before super.onCreate.
     */
    public String getTopicId() {
        return bean.getData().getId();
    }

    /**
     * Serves pages from mFragmentList and swaps restored instances back into it.
     */
    private class MPagerAdapter extends FragmentPagerAdapter {

        public MPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A re-created screen gets back the pages the system restored, not the prebuilt ones.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Writing the restored instance back means getItem and the list refer to the page on
            // screen, and chatFragment gets the chat page that receives back presses.
            mFragmentList.set(position, fragment);
            if (fragment instanceof EaseChatFragment) {
                chatFragment = (EaseChatFragment) fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

    }
    @Override
    public void onRequestPermissionsResult(int requestCode,  @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results go to the PermissionsManager singleton; the AndPermission callback above is not
        // invoked from here.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Pending detail requests are dropped here so their replies do not reach label views that
        // unbind has just cleared.
        unbinder.unbind();
        disposables.dispose();
        super.onDestroy();
        if (activityInstance == this) {
            activityInstance = null;
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_attention, R.id.iv_image})
    public void onHomeClick(View view) {
        // Repeat taps in quick succession are ignored here, on top of the binding's own
        // debouncing.
        if (StringUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_attention:
                // Example: a follow flag of 0 sends "1" (follow); 1 or any other value sends "2".
                String type = bean.getData().getIs_follow() == 0 ? "1" : "2";
                getTopicUserFollow(bean.getData().getId(), type);
                break;
            case R.id.iv_image:
                // The detail screen receives the current bean, including any refreshed copy.
                Intent intent = new Intent(this, ChatRoomDetailsActivity.class);
                intent.putExtra("bean", bean);
                startActivity(intent);
                break;
            default:
        }
    }
    @SuppressLint("CheckResult")
    private void getTopicUserFollow(String topic_id, String isfollow) {
        // This subscription is never stored, so it is not cancelled on destroy; only the detail
        // fetch its reply starts is tracked.
        ApiService apiService = RetrofitClient.getInstance(this).getApiService();
        TopicUserFollowReq req = new TopicUserFollowReq();
        req.setIsfollow(isfollow);
        req.setTopic_id(topic_id);

        apiService.getTopicUserFollow(req).doOnNext(rsp -> {
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(BaseRsp rsp) {
                        // The toast follows the type that was requested, not the reply's content.
                        if (isfollow.equals("1")) {
                            ToastUtils.show(getResources().getString(R.string.already_folow), ChatActivity.this);
                        } else {
                            ToastUtils.show(getResources().getString(R.string.cancel_folow), ChatActivity.this);
                        }
                        // The label is not flipped locally; it changes only when the fresh detail
                        // reply arrives and is applied.
                        getTopicDetail(topic_id);
                    }
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(getString(R.string.text_net_error), ChatActivity.this);
                        e.printStackTrace();
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }
    @SuppressLint("CheckResult")
    private void getTopicDetail(String id) {
        ApiService apiService = RetrofitClient.getInstance(this).getApiService();
        TopicDetailReq req = new TopicDetailReq();
        req.setId(id);

        apiService.getTopicDetail(req).doOnNext(rsp -> {
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TopicDetailRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering here lets onDestroy drop a detail request that is still
                        // pending.
                        disposables.add(d);
                    }
                    @Override
                    public void onNext(TopicDetailRsp rsp) {
                        // A failed reply leaves bean and the label unchanged.
                        if (rsp.isSuccess()) {
                            bean = rsp;
                            followClick(bean.getData().getIs_follow());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Network failures only show a toast; bean and the label stay as they
                        // were.
                        ToastUtils.show(getString(R.string.text_net_error), ChatActivity.this);
                        e.printStackTrace();
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }
}
