/*
 * Fragment for the user's own page. On every resume a logged-in user first sees the counters
 * cached in XNSp, then getUserCenter fetches name, avatar, points and signature and, once its
 * reply arrives, chains getUserInfo, which stores fresh counters in XNSp and redraws from them; a
 * logged-out user gets placeholders instead. Taps fan out through onMineClick to other screens,
 * and most targets send a logged-out user to LoginActivity instead. The cache size is measured in
 * lazyLoad and again after a clear, and decides what the clear-cache tap offers. Every request's
 * Disposable goes into mDisposables, which onDestroyView clears.
 */
package com.evtera.trb.my;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.CleanUtils;
import com.evtera.trb.LazyLoadFragment;
import com.evtera.trb.R;
import com.evtera.trb.XNServantApp;
import com.evtera.trb.base.app.XNSp;
import com.evtera.trb.base.bean.req.BaseReq;
import com.evtera.trb.base.dialog.CallPhoneDialog;
import com.evtera.trb.base.dialog.PingfenDialog;
import com.evtera.trb.base.net.RetrofitClient;
import com.evtera.trb.base.net.api.ApiService;
import com.evtera.trb.base.ui.dialog.DialogUtils;
import com.evtera.trb.base.utils.CleanDataUtils;
import com.evtera.trb.base.utils.GlideImageLoader;
import com.evtera.trb.base.utils.StringUtils;
import com.evtera.trb.base.utils.ToastUtils;
import com.evtera.trb.login.LoginActivity;
import com.evtera.trb.login.bean.req.UserInfoReq;
import com.evtera.trb.login.bean.rsp.UserInfoRsp;
import com.evtera.trb.my.activity.AboutActivity;
import com.evtera.trb.my.activity.AddressListActivity;
import com.evtera.trb.my.activity.CoinActivity;
import com.evtera.trb.my.activity.FeedbackActivity;
import com.evtera.trb.my.activity.MyCommentActivity;
import com.evtera.trb.my.activity.MyFansActivity;
import com.evtera.trb.my.activity.MyGetLikeActivity;
import com.evtera.trb.my.activity.MyGiftActivity;
import com.evtera.trb.my.activity.MyLikeActivity;
import com.evtera.trb.my.activity.MyMsgActivity;
import com.evtera.trb.my.activity.MyNewLikeActivity;
import com.evtera.trb.my.activity.OrderActivity;
import com.evtera.trb.my.activity.SettingActivity;
import com.evtera.trb.my.bean.UserCenterRsp;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 我的
 */
public class MyHomeFragment extends LazyLoadFragment {
    @BindView(R.id.civ_mine_icon)
    CircleImageView civIcon;
    @BindView(R.id.tv_mine_name)
    TextView tvName;
    @BindView(R.id.tv_mylike)
    TextView tvMylike;
    @BindView(R.id.tv_msgCount)
    TextView tvMsgCount;
    @BindView(R.id.tv_follow_n)     // 关注的TA
    TextView tvFollowN;
    @BindView(R.id.tv_follow_u)     // 关注我的
    TextView tvFollowU;
    @BindView(R.id.tv_order_form)
    TextView tvOrderForm;
    @BindView(R.id.tv_mine_rand)
    TextView tvMimeRand;
    @BindView(R.id.tv_cion)
    TextView tvCion;
    @BindView(R.id.tv_msg_remind)
    TextView tvMsgRemind;
    @BindView(R.id.cv_my)
    CardView llMy;

    /**
     * Set only from a user-center reply that carries data, and handed to SettingActivity; it stays
     * null until such a reply arrives, so the settings screen can receive null.
     */
    private UserCenterRsp.DataBean mineData;
    /**
     * Readable cache size from CleanDataUtils; null before the first measurement and "" when the
     * size is "0", and both mean there is nothing to clear.
     */
    private String mTotalCacheSize;
    /**
     * False until lazyLoad has run once, and reported through isLoadData().
     */
    private boolean isLoadData = false;
    /** The page's pending requests; disposed with its views, so no reply reaches a page without them. */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_my;
    }

    @Override
    protected boolean isLoadData() {
        return isLoadData;
    }

    @Override
    protected void initView() {
        // Starts the endless pulse on the card as soon as the views exist.
        showRepeatBtn();
    }

    @Override
    protected void lazyLoad() {
        // Measures the cache before the flag flips, so the clear-cache tap already knows the size.
        showCacheData();
        isLoadData = true;
    }

    @Override
    public void onResume(){
        super.onResume();
        // Runs on every resume, not once, so the page catches up after login, logout or changes
        // made on other screens.
        if(!XNServantApp.getApplication().isUnLogin()){
            XNSp xnSetting = XNSp.getInstance();
            String usrName = xnSetting.getUsrName();
            String usrImg = xnSetting.getUsrImg();
            String followU = xnSetting.getFollowU();
            String followN = xnSetting.getFollowN();
            String likeNum = xnSetting.getLikeNum();
            String orderNum = xnSetting.getOrderNum();
            String pushNum = xnSetting.getPushNum();

            // A PUSH_IS_SEE of 0 hides the unread-message marker; any other stored value shows it.
            if(xnSetting.getPUSH_IS_SEE() == 0){
                tvMsgRemind.setVisibility(View.GONE);
            }else {
                tvMsgRemind.setVisibility(View.VISIBLE);
            }

            // Each cached value overwrites its view only when StringUtils.isNull rejects it, so a
            // missing entry leaves the text already shown in place.
            if(!StringUtils.isNull(usrName)){
                tvName.setText(usrName);
            }
            if(!StringUtils.isNull(usrImg)){
                GlideImageLoader.loadImage(civIcon, usrImg);
            }
            if(!StringUtils.isNull(followU)){
                tvFollowU.setText(followU);
            }
            if(!StringUtils.isNull(followN)){
                tvFollowN.setText(followN);
            }
            if(!StringUtils.isNull(likeNum)){
                tvMylike.setText(likeNum);
            }
            if(!StringUtils.isNull(pushNum)){
                tvMsgCount.setText(pushNum);
            }
            if(!StringUtils.isNull(orderNum)){
                tvOrderForm.setText(orderNum);
            }

            // Called after the cached values are drawn, so the page shows something at once and is
            // corrected when the replies land.
            getUserCenter();
        }else {
            // Every field is reset here because the views keep their text across resumes, and
            // values from a logged-in session would otherwise stay on screen after logout.
            tvName.setText(getString(R.string.click_login));
            tvMimeRand.setText(getString(R.string.not_sign));
            tvCion.setText("");
            civIcon.setImageResource(R.mipmap.default_avatar);
            tvFollowU.setText("——");
            tvFollowN.setText("——");
            tvMylike.setText("——");
            tvMsgCount.setText("——");
            tvOrderForm.setText("——");
        }
    }

    /**
     * 获取用户中心接口
     */
    @SuppressLint("CheckResult")
    private void getUserCenter() {

        // The reply goes through resp_filter() before it is moved to the main thread, where the
        // views are touched.
        RetrofitClient.getInstance(getActivity()).getApiService().getUserCenter(new BaseReq())
                .compose(resp_filter())
                .doOnNext(rsp -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserCenterRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeping the Disposable lets onDestroyView cancel this request if the
                        // views go away first.
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(UserCenterRsp rsp) {
                        //设置个人信息数据
                        if (rsp.getData() != null) {
                            /**
                             * 记录用户信息
                             */
                            mineData = rsp.getData();
                            // Views are drawn straight from the reply here, while the counters
                            // wait for getUserInfo.
                            tvName.setText(mineData.getNickname());
                            if(!StringUtils.isNull(mineData.getAvatar_url())){
                                GlideImageLoader.loadImage(civIcon, mineData.getAvatar_url());
                            }
                            XNSp xnSetting = XNSp.getInstance();
                            // Name, sex and avatar are cached so the next onResume can show them
                            // before any network reply.
                            xnSetting.setUsrName(mineData.getNickname());
                            xnSetting.setSex(mineData.getSex());
                            xnSetting.setUsrImg(mineData.getAvatar_url());

                            // 设置积分
                            tvCion.setText(mineData.getPoint());
                            // An empty signature shows the not_sign text rather than a blank line.
                            if (!rsp.getData().getPersonal_sign().isEmpty()) {
                                tvMimeRand.setText(rsp.getData().getPersonal_sign());
                            } else {
                                tvMimeRand.setText(getResources().getString(R.string.not_sign));
                            }
                        }

                        // getUserInfo runs only after a user-center reply and only if the user is
                        // still logged in, since the session can end while the request is in
                        // flight; an error from getUserCenter means getUserInfo is not called on
                        // that resume.
                        if(!XNServantApp.getApplication().isUnLogin()){
                            getUserInfo();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only logged; the page keeps whatever cached values onResume drew.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * 获取用户信息
     */
    @SuppressLint("CheckResult")
    private void getUserInfo() {

        ApiService apiService = RetrofitClient.getInstance(getActivity()).getApiService();
        XNSp xnSetting = XNSp.getInstance();
        // The stored token identifies the user to the user-info call.
        String tokenId = xnSetting.getTokenId();
        UserInfoReq req = new UserInfoReq();
        req.setUser_token(tokenId);

        // Unlike getUserCenter, this chain has no resp_filter, so a reply can reach onNext without
        // data, which the null check below handles.
        apiService.getUserInfo(req)
                .doOnNext(rsp -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserInfoRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(UserInfoRsp rsp) {
//每次先存储接口返回值到local
                        UserInfoRsp.DataBean data = rsp.getData();
                        // A reply without data (a refused token, a server error) leaves the page
                        // as it is.
                        if (data == null) {
                            return;
                        }

                        // Stores the reply first and then reads it back, so the views always match
                        // what the next onResume will draw from XNSp.
                        xnSetting.setUsrName(data.getNickname());
                        xnSetting.setUsrImg(data.getAvatar_url());
                        xnSetting.setFollowU(rsp.getData().getFollow_u());
                        xnSetting.setFollowN(rsp.getData().getFollow_n());
                        xnSetting.setLikeNum(rsp.getData().getLike_num());
                        xnSetting.setOrderNum(rsp.getData().getOrder_num());
                        xnSetting.setPushNum(rsp.getData().getPush_num());
                        // The server's seen flag replaces any local value, including the 0 written
                        // when the message page was opened.
                        xnSetting.setPUSH_IS_SEE(rsp.getData().getPush_is_see());

                        String usrName = xnSetting.getUsrName();
                        String usrImg = xnSetting.getUsrImg();
                        String followU = xnSetting.getFollowU();
                        String followN = xnSetting.getFollowN();
                        String likeNum = xnSetting.getLikeNum();
                        String orderNum = xnSetting.getOrderNum();
                        String pushNum = xnSetting.getPushNum();

                        // Same drawing rules as in onResume, applied to the values just stored.
                        if(xnSetting.getPUSH_IS_SEE() == 0){
                            tvMsgRemind.setVisibility(View.GONE);
                        }else {
                            tvMsgRemind.setVisibility(View.VISIBLE);
                        }

                        if(!StringUtils.isNull(usrName)){
                            tvName.setText(usrName);
                        }
                        if(!StringUtils.isNull(usrImg)){
                            GlideImageLoader.loadImage(civIcon, usrImg);
                        }
                        if(!StringUtils.isNull(followU)){
                            tvFollowU.setText(followU);
                        }
                        if(!StringUtils.isNull(followN)){
                            tvFollowN.setText(followN);
                        }
                        if(!StringUtils.isNull(likeNum)){
                            tvMylike.setText(likeNum);
                        }
                        if(!StringUtils.isNull(pushNum)){
                            tvMsgCount.setText(pushNum);
                        }
                        if(!StringUtils.isNull(orderNum)){
                            tvOrderForm.setText(orderNum);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike a user-center failure, this one is shown to the user as a
                        // network-error toast.
                        ToastUtils.show(getString(R.string.text_net_error), getContext());
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @OnClick({R.id.ll_Order, R.id.ll_my_like, R.id.ll_fa1, R.id.ll_fa2, R.id.ll_fa3,
            R.id.ll_msg, R.id.ll_otherLike, R.id.ll_myFans, R.id.ll_myFollow, R.id.ll_MyComment,
            R.id.rl_myAddress, R.id.rl_setting, R.id.rl_pingfen, R.id.rl_callPhone, R.id.rl_clear,
            R.id.iv_set, R.id.rl_about, R.id.rela_cion, R.id.ll_set, R.id.ll_my_gift})
    public void onMineClick(View view) {
        // A tap that comes too soon after the previous one is dropped, so a double tap cannot open
        // a screen twice.
        if (StringUtils.isFastClick()) return;// 双击屏蔽不做处理
        switch (view.getId()) {
            case R.id.rela_cion:
                startActivity(new Intent(getActivity(), CoinActivity.class));
                break;
            case R.id.ll_set:
            case R.id.iv_set:
            case R.id.rl_setting://跳转设置页面

                // Logged-out taps go to login and return, skipping the intended screen; the same
                // guard repeats in the cases below.
                if (XNServantApp.getApplication().isUnLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                // Passes the last user-center data, which is null if no such reply has arrived
                // yet.
                intent.putExtra("userInfo", mineData);
                startActivity(intent);
                break;
            case R.id.ll_Order://跳转订单页面
                if (XNServantApp.getApplication().isUnLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                startActivity(new Intent(getActivity(), OrderActivity.class));
                break;
            case R.id.ll_my_like://跳转 我的点赞页面
                if (XNServantApp.getApplication().isUnLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                startActivity(new Intent(getActivity(), MyNewLikeActivity.class));
                break;
            case R.id.ll_fa1://跳转我的喜欢页面，选中第一个tab
                Intent intent0 = new Intent(getActivity(), MyLikeActivity.class);
                // selectIndex 0, 1 and 2 pick the first, second and third tab of the same screen.
                intent0.putExtra("selectIndex", 0);
                startActivity(intent0);
                break;
            case R.id.ll_fa2://跳转我的喜欢页面，选中第二个tab
                Intent intent1 = new Intent(getActivity(), MyLikeActivity.class);
                intent1.putExtra("selectIndex", 1);
                startActivity(intent1);
                break;
            case R.id.ll_fa3://跳转我的喜欢页面，选中第三个tab
                Intent intent4 = new Intent(getActivity(), MyLikeActivity.class);
                intent4.putExtra("selectIndex", 2);
                startActivity(intent4);
                break;
            case R.id.ll_msg://跳转消息页面
                if (XNServantApp.getApplication().isUnLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                // Clearing the flag in XNSp as well as hiding the marker keeps it hidden on the
                // next onResume, until getUserInfo stores a new server value.
                XNSp.getInstance().setPUSH_IS_SEE(0);
                tvMsgRemind.setVisibility(View.GONE);
                startActivity(new Intent(getActivity(), MyMsgActivity.class));
                break;
            case R.id.ll_myFans:        // 跳转 关注列表
                if (XNServantApp.getApplication().isUnLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                Intent intent2 = new Intent(getActivity(), MyFansActivity.class);
                // Fans and follows share MyFansActivity, and the type extra tells them apart: "2"
                // here, "1" for follows.
                intent2.putExtra("type", "2");
                startActivity(intent2);
                break;
            case R.id.ll_myFollow:
                if (XNServantApp.getApplication().isUnLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                //跳转 关注列表
                Intent intent3 = new Intent(getActivity(), MyFansActivity.class);
                intent3.putExtra("type", "1");
                startActivity(intent3);
                break;
            case R.id.ll_my_gift://跳转 我的礼物页面
                if (XNServantApp.getApplication().isUnLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                startActivity(new Intent(getActivity(), MyGiftActivity.class));
                break;
            case R.id.ll_MyComment://跳转 我评论的页面
                if (XNServantApp.getApplication().isUnLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                startActivity(new Intent(getActivity(), MyCommentActivity.class));
                break;
            case R.id.ll_otherLike:     // 跳转 他喜欢我的页面
                if (XNServantApp.getApplication().isUnLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                startActivity(new Intent(getActivity(), MyGetLikeActivity.class));
                break;
            case R.id.rl_about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.rl_myAddress:
                if (XNServantApp.getApplication().isUnLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                startActivity(new Intent(getActivity(), AddressListActivity.class));
                break;
            case R.id.rl_pingfen:
                if (XNServantApp.getApplication().isUnLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                showPingfen();
                break;
            case R.id.rl_callPhone:
                showCallDialog();
                break;
            case R.id.rl_clear:
                // Null or "" size, including a measured "0", gives a toast instead of a dialog.
                if (StringUtils.isNull(mTotalCacheSize)) {
                    ToastUtils.show("缓存已被清除干净了哦！", getActivity());
                    return;
                }
                // For example, a size of "3.5MB" is put into the question as "有3.5MB缓存，确认清除吗？".
                String content = String.format("有%s缓存，确认清除吗？", mTotalCacheSize);
                Dialog dialog = DialogUtils.createDialog(getActivity(), -1,
                        "清除缓存", content, "确认", (dialogInterface, i) -> {
                            // After both caches are wiped the size is measured again, so the next
                            // tap sees the new value, usually "" if nothing is left.
                            CleanUtils.cleanInternalCache();
                            CleanUtils.cleanExternalCache();
                            showCacheData();
                        });
                // The dialog cannot be dismissed with back or an outside tap, so one of its
                // buttons must close it.
                dialog.setCancelable(false);
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                // Width is the screen width minus 200 pixels; on a 1080-pixel screen the dialog is
                // 880 wide.
                params.width = getActivity().getWindowManager().getDefaultDisplay().getWidth() - 200;
                dialog.getWindow().setAttributes(params);
                dialog.show();
                break;
        }
    }

    /**
     * Confirming dials the fixed service number through callPhone, and declining just closes the
     * dialog; both close it themselves after the base handler runs.
     */
    private void showCallDialog() {
        new CallPhoneDialog(getActivity()) {
            @Override
            public void ok() {
                super.ok();
                // 拨打电话
                callPhone("13800000000");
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
     * Of the rating dialog's three choices, only the second opens another screen, the feedback
     * page; the first and third only close the dialog.
     */
    private void showPingfen(){
        new PingfenDialog(getActivity()) {
            @Override
            public void t1Click() {
                super.t1Click();
                dismiss();
            }

            @Override
            public void t2Click() {
                super.t2Click();
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                dismiss();
            }

            @Override
            public void t3Click() {
                super.t3Click();
                dismiss();
            }
        }.show();
    }

    /**
     * If measuring throws, the previous value is kept, which is null before any successful
     * measurement.
     */
    private void showCacheData() {
        try {
            /**
             * 获取总缓存大小
             */
            mTotalCacheSize = CleanDataUtils.getTotalCacheSize(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Turns a zero size into "", so the clear-cache check needs to handle just one empty case.
        if ("0".equals(mTotalCacheSize)) {
            mTotalCacheSize = "";
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, for example "tel:12345"; the
     * user still places the call, so no call permission is needed.
     */
    public void callPhone(String phone) {
        //用intent启动拨号界面
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    /**
     * Shrinks the card to 90% around its centre over 1000 ms, then the reverse repeat grows it
     * back over the next 1000 ms, forever.
     */
    private void showRepeatBtn() {
        //创建缩放动画对象
        ScaleAnimation animation = new ScaleAnimation(1.0f, 0.9f, //起始和结束时x方向的大小
                1.0f, 0.9f,//起始和结束时y方向的大小
                Animation.RELATIVE_TO_SELF, 0.5f,//相对于自身x方向的值轴偏移量
                Animation.RELATIVE_TO_SELF, 0.5f);//相对于自身y方向的值轴偏移量

        //为动画设置持续时间
        animation.setDuration(1000);
        //为动画设置重复模式
        animation.setRepeatMode(Animation.REVERSE);
        //为动画设置重复次数
        animation.setRepeatCount(Animation.INFINITE);
        // The animation is attached and then started from the view's own reference.
        llMy.setAnimation(animation);
        //执行动画
        llMy.startAnimation(llMy.getAnimation());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() disposes every pending request so no callback touches views that are gone, yet
        // keeps the container usable when the views are created again.
        mDisposables.clear();
    }

}
