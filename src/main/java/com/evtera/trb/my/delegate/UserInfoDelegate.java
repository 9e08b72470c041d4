/*
 * Lets a logged-in user view and edit their profile: avatar, nickname, sex, birthday and a school
 * field. When the view is created it is bound, registered for EventBus events, and initData builds
 * the presenter, whose profile answer returns through updateView. getUserInfoDetails separately
 * fills the text fields. Pickers for sex and birthday write into the views, and the gallery pick
 * lands in localMediaList. The finish action reads the views back into a request, which goes to
 * the presenter with any chosen image; a successful answer in editUserInfoDone caches the values
 * and closes the screen.
 */
package com.evtera.trb.my.delegate;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.evtera.trb.R;
import com.evtera.trb.XNServantApp;
import com.evtera.trb.base.app.XNSp;
import com.evtera.trb.base.bean.req.BaseReq;
import com.evtera.trb.base.delegates.XNServantDelegate;
import com.evtera.trb.base.net.RetrofitClient;
import com.evtera.trb.base.ui.dialog.DialogUtils;
import com.evtera.trb.base.utils.GlideImageLoader;
import com.evtera.trb.base.utils.GlobalUtils;
import com.evtera.trb.base.utils.StringUtils;
import com.evtera.trb.base.utils.ToastUtils;
import com.evtera.trb.base.utils.TypeUtils;
import com.evtera.trb.base.view.TitleBar;
import com.evtera.trb.login.bean.req.UserInfoReq;
import com.evtera.trb.login.bean.rsp.UserInfoDetailsRsp;
import com.evtera.trb.login.bean.rsp.UserInfoRsp;
import com.evtera.trb.my.bean.LocalMediaEvent;
import com.evtera.trb.my.bean.UserInfoEditReq;
import com.evtera.trb.my.bean.UserInfoEditRsp;
import com.evtera.trb.my.contract.UserInfoContract;
import com.evtera.trb.my.presenter.UserInfoPresenter;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人信息编辑界面
 */

public class UserInfoDelegate extends XNServantDelegate implements UserInfoContract.IView {
    /**
     * The view fields below are filled by ButterKnife.bind in onCreateView and set back to null by
     * unbind in onDestroyView, so they may only be used between those two calls.
     */
    @BindView(R.id.tb_userInfo_title)
    TitleBar tbUserInfoTitle;
    @BindView(R.id.itv_userInfo_user)
    CircleImageView itvUserInfoUser;
    @BindView(R.id.et_userInfo_nickName)
    EditText etUserInfoNickName;
    @BindView(R.id.rl_userInfo_nickName)
    RelativeLayout rlUserInfoNickName;
    @BindView(R.id.tv_userInfo_sex)
    TextView tvUserInfoSex;
    @BindView(R.id.rl_userInfo_sex)
    RelativeLayout rlUserInfoSex;
    @BindView(R.id.rl_userInfo_birthday)
    RelativeLayout rlUserInfoBirthday;
    @BindView(R.id.tv_userInfo_birthday)
    TextView tvUserInfoBirthday;
    @BindView(R.id.et_userInfo_school)
    TextView etUserInfoSchool;
    @BindView(R.id.rl_userInfo_school)
    RelativeLayout rlUserInfoSchool;

    /**
     * Set by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it.
     */
    Unbinder unbinder;

    /**
     * Created in initData; both loading the profile and saveUserInfo go through it, so it stays
     * null until onCreateView has run initData.
     */
    private UserInfoPresenter userInfoPresenter;
    /**
     * Starts empty and is replaced by a non-empty server avatar in updateView or by the upload
     * result in editUserInfoDone; saveUserInfo sends whatever it holds as avatar_url.
     */
    private String avatarUrl = "";
    /**
     * Built once in onDatePick and shown again on every birthday tap.
     */
    private TimePickerView pvDate;//时间选择器
    /**
     * Rebuilt by initpvDialog on each sex tap; the buttons of its custom layout refer back to this
     * field.
     */
    private OptionsPickerView pvFace;
    /**
     * These four are filled only in saveUserInfo from the views at save time and carry nothing
     * between saves.
     */
    private String birthday;
    private String sex;
    private String schoolName;
    private String nickName;
    private Date selectDate;

    /**
     * Reused by getSex, which clears it before refilling so repeated taps keep exactly two
     * entries.
     */
    private List<String> sexItems = new ArrayList<>();
    /**
     * The avatar picked in the gallery, replaced as a whole by photoSelected and emptied after a
     * successful save; saveUserInfo uploads each existing file in it.
     */
    private List<LocalMedia> localMediaList = new ArrayList<>();

    @Override
    public Object setLayout() {
        return R.layout.user_info_setting;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // Starts the details request; its result arrives later on the main thread and fills
        // nickname, sex, birthday and school.
        getUserInfoDetails();
        // Builds pvDate once here, so a birthday tap only has to show it.
        onDatePick();
        tbUserInfoTitle.setImmersive(true);
        tbUserInfoTitle.setLeftText("取消");
        tbUserInfoTitle.setLeftTextColor(0xFF303030);
        tbUserInfoTitle.setLeftImageResource(0);
        tbUserInfoTitle.setTitle("个人信息");
        tbUserInfoTitle.setActionTextColor(0xFF33CCD3);
        // This action is the only caller of saveUserInfo.
        tbUserInfoTitle.addAction(new TitleBar.TextAction("完成") {
            @Override
            public void performAction(View view) {
                //修改个人信息的操作
                saveUserInfo();
            }
        });
        tbUserInfoTitle.setTitleColor(Color.BLACK);

        // Caps the nickname at 12 characters. When the length passes 12, one character ending at
        // the cursor is removed and the text is set again, which runs this watcher once more with
        // the shorter length. Text set with the cursor at 0 (the server's nickname) stays whole.
        etUserInfoNickName.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = etUserInfoNickName.getSelectionStart();
                selectionEnd = etUserInfoNickName.getSelectionEnd();
                if (temp.length() > 12 && selectionStart > 0) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    etUserInfoNickName.setText(s);
                    etUserInfoNickName.setSelection(tempSelection);
                }
            }
        });
    }

    /**
     * Reads the current text of every field back from the views, so what gets sent is whatever the
     * pickers and text boxes hold now, not the values loaded earlier. The school view's text is
     * sent as personal_sign, and the sex label is turned into a code by TypeUtils.getSexPosition.
     */
    private void saveUserInfo() {
        UserInfoEditReq editReq = new UserInfoEditReq();
        // 保存头像、昵称、性别、出生年月、学校
        birthday = tvUserInfoBirthday.getText().toString();
        sex = tvUserInfoSex.getText().toString();
        schoolName = etUserInfoSchool.getText().toString();
        nickName = etUserInfoNickName.getText().toString();
        editReq.setBirthday(birthday);
        editReq.setNickname(nickName);
        editReq.setPersonal_sign(schoolName);
        editReq.setSex(TypeUtils.getSexPosition(sex));
        editReq.setAvatar_url(avatarUrl);

        List<String> data = new ArrayList<>();
        // Each picked file that exists becomes one multipart part. An empty path or a missing file
        // is skipped, and with nothing picked the map stays empty while the profile fields are
        // still sent.
        Map<String, RequestBody> fileMap = new HashMap<>();
        if (localMediaList != null && !localMediaList.isEmpty()) {
            int j = 0;
            for (LocalMedia localMedia : localMediaList) {
                String path = getPath(localMedia);
                if (!StringUtils.isNull(path)) {
                    data.add(path);
                    File file = new File(path);
                    if (file.exists()) {
                        // The key carries the file name inside the part name. For one picked file
                        // /sdcard/a.jpg, j goes from 0 to 1 and the key becomes
                        // files1";filename="a.jpg, so numbering starts at 1.
                        fileMap.put("files" + ++j + "\";filename=\"" + file.getName(), RequestBody.create(MultipartBody.FORM, file));
                    }
                }
            }
        }
        // The presenter's outcome comes back through editUserInfoDone.
        userInfoPresenter.uploadFiles(editReq, fileMap);
    }

    /**
     * The presenter is created for every user, so saving logged out is refused by the server; the
     * profile is loaded only for a logged-in user. The logged-out branch just shows the default
     * avatar.
     */
    private void initData() {
        userInfoPresenter = new UserInfoPresenter(_mActivity, this);
        if (XNServantApp.getApplication().isUnLogin()) {
            itvUserInfoUser.setImageResource(R.mipmap.ic_default_circular_icon);
        } else {
            String tokenId = XNSp.getInstance().getTokenId();
            UserInfoReq infoReq = new UserInfoReq();
            infoReq.setUser_token(tokenId);
            // The answer comes back through updateView.
            userInfoPresenter.loadData(infoReq);
        }
    }

    /**
     * Both the avatar image and tv_changge open the gallery. The birthday row shows the prebuilt
     * date picker, and the sex row builds a fresh picker each time.
     */
    @OnClick({R.id.rl_userInfo_nickName, R.id.rl_userInfo_sex, R.id.rl_userInfo_birthday, R.id.rl_userInfo_school, R.id.itv_userInfo_user, R.id.tv_changge})
    public void onSettingClick(View view) {
        switch (view.getId()) {
            case R.id.itv_userInfo_user: {
                //更换头像
                selectPhoto();
                break;
            }
            case R.id.tv_changge: {
                //更换头像
                selectPhoto();
                break;
            }
            case R.id.rl_userInfo_birthday: {
                //时间选择器
                pvDate.show();
                break;
            }
            case R.id.rl_userInfo_sex: {
                // A new picker is built on each tap over the two labels from getSex, and the
                // confirmed choice is written straight into tvUserInfoSex.
                initpvDialog(tvUserInfoSex, getSex(), null, false);
                pvFace.show();
                break;
            }
            default:
                break;
        }
    }

    private void showLogoutDialog() {
        Dialog dialog = DialogUtils.createDialog(_mActivity, -1, "温馨提示", "是否确认退出登录?", "确认", (dialog1, which) -> {
            if (UMShareAPI.get(_mActivity).isAuthorize(_mActivity, SHARE_MEDIA.WEIXIN)) {
                UMShareAPI.get(_mActivity).deleteOauth(_mActivity, SHARE_MEDIA.WEIXIN, null);
            }
            showToast("退出登录成功");
            XNServantApp.getApplication().clearSP();
            getActivity().finish();
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    @SuppressWarnings("unchecked")
    private void initpvDialog(TextView view, List<String> list, List<String> list2, boolean more) {
        pvFace = new OptionsPickerBuilder(_mActivity, (options1, option2, options3, v) -> {
            String tx = list.size() > 0 ? list.get(options1) : "";
            view.setText(tx);
        }).setLayoutRes(R.layout.pickerview_matching_bkdqr, v -> {
            // The custom layout supplies its own buttons. Finish first calls returnData, which
            // hands the current choice to the select callback above, and only then dismisses;
            // cancel only dismisses.
            v.findViewById(R.id.tv_finish).setOnClickListener(v1 -> {
                pvFace.returnData();
                pvFace.dismiss();
            });
            v.findViewById(R.id.tv_cancel).setOnClickListener(v13 -> pvFace.dismiss());
        }).isDialog(false).setOutSideCancelable(true).setContentTextSize(20).build();
        // The picker has no items until setPicker runs, which happens here before onSettingClick
        // calls show.
        pvFace.setPicker(list);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before initData, which writes to itvUserInfoUser on the logged-out
        // path.
        unbinder = ButterKnife.bind(this, view);
        // Registering here lets photoSelected receive the gallery result while the view exists.
        EventBus.getDefault().register(this);
        initData();
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onCreateView: a closed screen takes no more picks.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void onDatePick() {
        // The range runs from 1 January 1900 (month 0 is January in Calendar) up to the current
        // moment. The current moment is also the initial selection, so a future birthday cannot be
        // chosen.
        Calendar selectedDate = Calendar.getInstance(); // 系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);

        //时间选择器
        pvDate = new TimePickerBuilder(getActivity(), (date, v) -> {
            // The chosen Date is formatted by getTime and shown; saveUserInfo later reads it back
            // as text.
            String time = getTime(date);
            tvUserInfoBirthday.setText(time);
        })
                .setLayoutRes(R.layout.pickerview_matching_date, v -> {
                    v.findViewById(R.id.tv_finish).setOnClickListener(v1 -> {
                        pvDate.returnData();
                        pvDate.dismiss();
                    });
                    v.findViewById(R.id.tv_cancel).setOnClickListener(v12 -> pvDate.dismiss());
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDate(selectedDate)
                .setRangDate(startDate, selectedDate)
                .setOutSideCancelable(true)
                .isDialog(false)
                .build();
        // The back key does not close the picker; only the layout buttons or a tap outside do.
        pvDate.setKeyBackCancelable(false);
    }

    //获取时间
    private String getTime(Date date) {
        // Formats with zero padding, so 5 March 1990 becomes 1990-03-05.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    public void updateView(UserInfoRsp userInfoRsp) {
        UserInfoRsp.DataBean data = userInfoRsp.getData();
        // Only a non-empty avatar URL replaces avatarUrl and the image. The nickname is written in
        // any case, and if getUserInfoDetails answers later, its nickname overwrites this one.
        if (!StringUtils.isNull(userInfoRsp.getData().getAvatar_url())) {
            avatarUrl = data.getAvatar_url();
            GlideImageLoader.loadImage(itvUserInfoUser, avatarUrl);
        }
        etUserInfoNickName.setText(data.getNickname());
    }

    @Override
    public void editUserInfoDone(UserInfoEditRsp baseResp, String avatarUrl) {
        // Only status 100 counts as saved; any other status leaves the screen open with the edits
        // still in place.
        if (baseResp.getStatus().equals("100")) {
            // Clearing the selection keeps a later save from uploading the same file again.
            localMediaList.clear();
            XNSp xnSp = XNSp.getInstance();
            // The URL passed in by the presenter replaces both the field and the cached user
            // image. The other cached values are read from the views as they stand.
            this.avatarUrl = avatarUrl;
            xnSp.setUsrImg(avatarUrl);
            xnSp.setUsrName(etUserInfoNickName.getText().toString());
            xnSp.setSchool(etUserInfoSchool.getText().toString());
            xnSp.setSex(TypeUtils.getSexPosition(tvUserInfoSex.getText().toString()));
            getActivity().finish();
        }
    }

    /**
     * Opens the gallery for exactly one item, with a square circular crop and compression. The
     * request code CODE_AVATAR is what photoSelected checks on the returned LocalMediaEvent.
     */
    private void selectPhoto() {
        PictureSelector.create(_mActivity)
                .openGallery(PictureMimeType.ofAll())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .selectionMode(1)// 多选 or 单选

                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false)// 是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .enableCrop(true)//还不能裁剪视频 是否裁剪
                .compress(true)// 是否压缩
                .glideOverride(160, 160)// int glide加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .previewEggs(true)
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(true)// 是否隐藏uCrop工具栏
                .isGif(true)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(true)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时失效
                .openClickSound(true)// 是否开启点击声音
                .forResult(GlobalUtils.CODE_AVATAR);//结果回调 code
    }

    //在主线程接收选择的图片
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void photoSelected(LocalMediaEvent event) {
        if (event == null) return;
        if (event.getType() == GlobalUtils.CODE_AVATAR) {
            // Every picked path must end in .jpg, .png or .jpeg, written all lowercase or all
            // uppercase, so a mixed case such as .Jpg is rejected. One rejected item shows a toast
            // and returns before localMediaList is touched, so the earlier pick stays.
            for (LocalMedia localMedia : event.getSelectList()) {
                if (localMedia.getPath().endsWith(".jpg") ||
                        localMedia.getPath().endsWith(".png") ||
                        localMedia.getPath().endsWith(".jpeg") ||
                        localMedia.getPath().endsWith(".JPG") ||
                        localMedia.getPath().endsWith(".PNG") ||
                        localMedia.getPath().endsWith(".JPEG")) {
                    continue;
                } else {
                    ToastUtils.show(getResources().getString(R.string.not_remind), _mActivity);
                    return;
                }
            }
            // The event's own list becomes the selection, and only its first item is previewed in
            // the avatar view.
            this.localMediaList = event.getSelectList();
            if (localMediaList != null && localMediaList.size() > 0) {
                String path = getPath(localMediaList.get(0));
                //显示选中的图片
                GlideImageLoader.loadImage(itvUserInfoUser, path);
            }
        }
    }

    /**
     * Index 0 is 男 and index 1 is 女, matching the options1 index that initpvDialog uses.
     */
    private List<String> getSex() {
        sexItems.clear();
        sexItems.add("男");
        sexItems.add("女");
        return sexItems;
    }

    //获取个人信息
    @SuppressLint("CheckResult")
    private void getUserInfoDetails() {
        // The response passes resp_filter and is delivered on the main thread, because onNext
        // writes to views.
        RetrofitClient.getInstance(getActivity()).getApiService().getUserInfoDetails(new BaseReq())
                .compose(resp_filter())
                .doOnNext(resp -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserInfoDetailsRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserInfoDetailsRsp resp) {
                        if (resp.isSuccess()) {
                            etUserInfoNickName.setText(resp.getData().getNickname());
                            // Sex code 1 shows 男; any other value shows 女.
                            tvUserInfoSex.setText(resp.getData().getSex().equals("1") ? "男" : "女");
                            tvUserInfoBirthday.setText(resp.getData().getBirthday());
                            // personal_sign fills the school view, the same field that
                            // saveUserInfo sends it back in.
                            etUserInfoSchool.setText(resp.getData().getPersonal_sign());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failed request only shows the network error toast; the fields keep
                        // whatever they already held.
                        ToastUtils.show(getString(R.string.text_net_error), getActivity());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
