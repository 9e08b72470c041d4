/*
 * Screen where the user writes feedback and may attach up to nine photos before sending it through
 * FeedbackPresenter. onBindView reads the "ID" argument, creates the presenter and shows
 * localMediaList in a three-column photo grid. The adapter is handed this view, and addPhoto opens
 * the gallery with the current list preselected. The picked images come back as a LocalMediaEvent
 * on the main thread, which reaches photoSelected only while EventBus registration (onCreateView
 * to onDestroyView) is live. Submitting needs non-empty text: with photos it sends a multipart
 * file map through uploadFiles, otherwise it calls submitFeedBack, and uploadFilesFinish closes
 * the activity.
 */
package com.evtera.trb.my.delegate;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.evtera.trb.R;
import com.evtera.trb.base.app.XNSp;
import com.evtera.trb.base.delegates.XNServantDelegate;
import com.evtera.trb.base.utils.GlobalUtils;
import com.evtera.trb.base.utils.StringUtils;
import com.evtera.trb.base.utils.ToastUtils;
import com.evtera.trb.base.view.TitleBar;
import com.evtera.trb.my.adapter.FeedBackPhotoListAdapter;
import com.evtera.trb.my.bean.FeedBackReq;
import com.evtera.trb.my.bean.LocalMediaEvent;
import com.evtera.trb.my.contract.FeedBackContract;
import com.evtera.trb.my.presenter.FeedbackPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedbackDelegate extends XNServantDelegate implements FeedBackContract.IView {
    @BindView(R.id.tb_feedBack_title)
    TitleBar tbFeedBackTitle;
    @BindView(R.id.et_feedBack_content)
    EditText etFeedBackContent;
    @BindView(R.id.rv_feedBack_photo)
    RecyclerView rvFeedBackPhoto;
    @BindView(R.id.et_feedBack_phone)
    EditText etFeedBackPhone;
    @BindView(R.id.btn_setting_submit)
    Button btnSettingSubmit;

    /**
     * Shared with the adapter as its data; trimmed by deletePhoto and swapped for the event's list
     * in photoSelected, so it always mirrors what the grid shows.
     */
    private List<LocalMedia> localMediaList = new ArrayList<>();

    private FeedBackPhotoListAdapter feedBackPhotoListAdapter;
    private String planId;
    private FeedbackPresenter feedbackPresenter;
    @Override
    public Object setLayout() {
        return R.layout.delegate_feedback;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        tbFeedBackTitle.setImmersive(true);
        tbFeedBackTitle.setTitle("意见反馈");
        tbFeedBackTitle.setTitleColor(Color.BLACK);
        // getArguments() returns null when no Bundle was set, so this screen must be opened with
        // arguments or this line throws.
        planId = getArguments().getString("ID");
        // The presenter is created before the adapter so that it already exists when the adapter,
        // given this view, calls back into it.
        initData();
        initView();
    }

    private void initView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(_mActivity, 3);

        feedBackPhotoListAdapter = new FeedBackPhotoListAdapter(this, localMediaList);

        feedBackPhotoListAdapter.setNewData(localMediaList);

        rvFeedBackPhoto.setLayoutManager(gridLayoutManager);

        rvFeedBackPhoto.setAdapter(feedBackPhotoListAdapter);

    }

    private void initData() {
        feedbackPresenter = new FeedbackPresenter(_mActivity, this);
    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields; the Unbinder is kept so onDestroyView can clear them again.
        unbinder = ButterKnife.bind(this, view);
        // Without this registration photoSelected never runs and picked images never reach the
        // grid.
        EventBus.getDefault().register(this);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered before unbinding so no event can arrive while the view fields are being
        // nulled.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @OnClick({R.id.btn_setting_submit})
    public void onSettingClick(View view) {
        switch (view.getId()) {
            case R.id.btn_setting_submit:
                String feedBackContent = etFeedBackContent.getText().toString();
                // The phone number sent is the one stored for the user in XNSp.
                String phone = XNSp.getInstance().getUsrPhone();
                // Empty or blank text stops here with a toast, so text is required even when
                // photos are attached.
                if (StringUtils.isNull(feedBackContent)) {
                    ToastUtils.showShort("请输入反馈意见", _mActivity);
                    return;
                }
                Map<String, RequestBody> params = new HashMap<>();

                if (localMediaList != null && !localMediaList.isEmpty()) {
                    // i only counts files that exist on disk, so keys run files1, files2 and so on
                    // without gaps; with three photos where the second file is missing, the keys
                    // are files1 and files2.
                    int i = 0;
                    for (LocalMedia localMedia : localMediaList) {
                        String url = getPath(localMedia);

                        if (StringUtils.isNull(url)) {
                            continue;
                        }

                        File file = new File(url);
                        if (file.exists()) {
                            i++;
                            // The file name is written into the key itself after the part name, so
                            // the first existing file a.jpg gets the key files1";filename="a.jpg.
                            params.put("files" + i + "\";filename=\"" + file.getName(), RequestBody.create(MultipartBody.FORM, file));
                        }
                    }

                    if (StringUtils.isNull(feedBackContent) && localMediaList.size() == 0) {
                        ToastUtils.showShort("内容和图片必须填写一项提交", _mActivity);
                    }

                    FeedBackReq feedBackReq = new FeedBackReq();
                    feedBackReq.setOpinion(feedBackContent);
                    feedBackReq.setPhone(phone);
                    feedbackPresenter.uploadFiles(feedBackReq, params);
                    return;
                }
                FeedBackReq feedBackReq = new FeedBackReq();
                feedBackReq.setOpinion(feedBackContent);
                feedBackReq.setPhone(phone);

                // Reached only when no photos are attached, so no multipart body is built.
                feedbackPresenter.submitFeedBack(feedBackReq);
                break;

            default:
                break;

        }
    }

    @Override
    public void addPhoto() {
        // Passing localMediaList keeps earlier picks checked in the gallery; images of 900 KB or
        // more are compressed; CODE_FEEDBACK is the type photoSelected matches.
        PictureSelector.create(_mActivity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(9)// 最大图片选择数量
                .selectionMedia(localMediaList)// 是否传入已选图片
                .minimumCompressSize(900)// 小于900kb的图片不压缩
                .compress(true)
                .forResult(GlobalUtils.CODE_FEEDBACK);
    }

    @Override
    public void deletePhoto(int position) {
        // position must be a valid index into localMediaList; replaceData then redraws the grid
        // from the shortened list.
        localMediaList.remove(position);
        feedBackPhotoListAdapter.replaceData(localMediaList);
    }

    @Override
    public void uploadFilesFinish() {
        ToastUtils.showShort("提交成功", _mActivity);
        // Closes the whole host activity, not only this screen.
        _mActivity.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void photoSelected(LocalMediaEvent event) {
        // Events of other types are ignored, so picks made for other screens do not land here.
        if (event != null && event.getType() == GlobalUtils.CODE_FEEDBACK) {
           // 图片选择结果回调
            for (LocalMedia localMedia : event.getSelectList()) {
                // The suffix match is case-sensitive and covers only all-lower or all-upper forms,
                // so a.Jpg fails; one failing path rejects the whole selection, e.g. [a.jpg,
                // b.gif] shows a toast and keeps the previous list.
                if (!(localMedia.getPath().endsWith(".jpg") || localMedia.getPath().endsWith(".png")
                        || localMedia.getPath().endsWith(".jpeg") ||  localMedia.getPath().endsWith(".JPG")
                        || localMedia.getPath().endsWith(".PNG") ||  localMedia.getPath().endsWith(".JPEG"))) {
                    ToastUtils.show(getResources().getString(R.string.not_remind), _mActivity);
                    return;
                }
            }
            // The field now refers to the event's list, the same list the adapter receives, so
            // later deletes change what it shows.
            localMediaList = event.getSelectList();
            feedBackPhotoListAdapter.replaceData(event.getSelectList());
        }

    }
}
