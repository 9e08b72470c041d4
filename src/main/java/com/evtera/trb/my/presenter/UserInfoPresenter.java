/*
 * Presenter whose loadData passes a successful getUserInfo reply to updateView, and whose
 * uploadFiles decides whether an upload is needed before funnelling into saveUserInfo. Errors from
 * any of the three requests go to one onError that prints the trace and toasts a network error.
 */
package com.evtera.trb.my.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.evtera.trb.R;
import com.evtera.trb.base.bean.rsp.UploadFileRsp;
import com.evtera.trb.base.mvp.BasePresenter;
import com.evtera.trb.base.net.RetrofitClient;
import com.evtera.trb.base.utils.ToastUtils;
import com.evtera.trb.login.bean.req.UserInfoReq;
import com.evtera.trb.login.bean.rsp.UserInfoRsp;
import com.evtera.trb.my.bean.UserInfoEditReq;
import com.evtera.trb.my.bean.UserInfoEditRsp;
import com.evtera.trb.my.contract.UserInfoContract;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * Loads the profile (user_info) and saves edits (edit_userinfo). A newly picked avatar is uploaded
 * first; its URL is what editUserInfoDone hands back, so the view can store it.
 */
public class UserInfoPresenter extends BasePresenter<UserInfoContract.IView> implements UserInfoContract.IPresenter {

    public UserInfoPresenter(Activity activity, UserInfoContract.IView mView) {
        super(activity, mView);
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadData(UserInfoReq req) {
        RetrofitClient.getInstance(mActivity).getApiService()
                .getUserInfo(req)
                .compose(this.<UserInfoRsp>resp_filter())
                .subscribe(rsp -> {
                    if (rsp.isSuccess() && mView != null) {
                        mView.updateView(rsp);
                    }
                }, this::onError);
    }

    @SuppressLint("CheckResult")
    @Override
    public void uploadFiles(UserInfoEditReq req, Map<String, RequestBody> body) {
        if (body == null || body.isEmpty()) {
            // No new file: the avatar_url already on req, possibly null, is passed through
            // unchanged as the second argument.
            saveUserInfo(req, req.getAvatar_url());
            return;
        }
        RetrofitClient.getInstance(mActivity).getApiService()
                .uploadFile(body)
                .compose(this.<UploadFileRsp>resp_filter())
                .subscribe(rsp -> {
                    // Guards a null or empty path list before get(0); in that case, or when the
                    // reply is unsuccessful, nothing is saved and the view hears nothing.
                    if (rsp.isSuccess() && rsp.getPath() != null && !rsp.getPath().isEmpty()) {
                        // Only the first path is used; with two uploaded parts, the second
                        // returned path is ignored.
                        req.setAvatar_url(rsp.getPath().get(0));
                        saveUserInfo(req, req.getAvatar_url());
                    }
                }, this::onError);
    }

    /**
     * type is the avatar URL the request carries; the view stores it once the edit succeeds.
     */
    @SuppressLint("CheckResult")
    @Override
    public void saveUserInfo(UserInfoEditReq req, String type) {
        RetrofitClient.getInstance(mActivity).getApiService()
                .editUserInfo(req)
                .compose(this.<UserInfoEditRsp>resp_filter())
                .subscribe(rsp -> {
                    // Unlike the other callbacks there is no isSuccess check here, so failed edits
                    // reach editUserInfoDone too and the view must check the reply itself.
                    if (mView != null) {
                        mView.editUserInfoDone(rsp, type);
                    }
                }, this::onError);
    }

    /**
     * Shared by all three requests; the toast is skipped when mActivity is null, but the trace is
     * always printed.
     */
    private void onError(Throwable e) {
        e.printStackTrace();
        if (mActivity != null) {
            ToastUtils.show(mActivity.getString(R.string.text_net_error), mActivity);
        }
    }
}
