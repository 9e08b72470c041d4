/*
 * uploadFiles and submitFeedBack form one chain: uploadFiles either calls submitFeedBack at once
 * or after a successful upload, and submitFeedBack notifies the view through uploadFilesFinish.
 * Both requests share one onError that prints the trace and toasts a network error.
 */
package com.evtera.trb.my.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.evtera.trb.R;
import com.evtera.trb.base.bean.rsp.BaseRsp;
import com.evtera.trb.base.bean.rsp.UploadFileRsp;
import com.evtera.trb.base.mvp.BasePresenter;
import com.evtera.trb.base.net.RetrofitClient;
import com.evtera.trb.base.utils.ToastUtils;
import com.evtera.trb.my.bean.FeedBackReq;
import com.evtera.trb.my.contract.FeedBackContract;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * Sends feedback: the photos first go to the upload service, then the opinion is submitted with
 * the uploaded paths.
 */
public class FeedbackPresenter extends BasePresenter<FeedBackContract.IView> implements FeedBackContract.IPresenter {

    public FeedbackPresenter(Activity activity, FeedBackContract.IView mView) {
        super(activity, mView);
    }

    @SuppressLint("CheckResult")
    @Override
    public void uploadFiles(FeedBackReq req, Map<String, RequestBody> body) {
        // With no photos there is nothing to upload, so the request is submitted as is; a null map
        // is treated the same as an empty one.
        if (body == null || body.isEmpty()) {
            submitFeedBack(req);
            return;
        }
        RetrofitClient.getInstance(mActivity).getApiService()
                .uploadFile(body)
                .compose(this.<UploadFileRsp>resp_filter())
                .subscribe(rsp -> {
                    // On an unsuccessful upload reply the chain stops here: submitFeedBack is not
                    // called and the view gets no callback.
                    if (rsp.isSuccess()) {
                        // Replaces any imgs value already on req with the returned paths; req is
                        // the caller's object, so the caller sees the change too.
                        req.setImgs(rsp.getPath());
                        submitFeedBack(req);
                    }
                }, this::onError);
    }

    @SuppressLint("CheckResult")
    @Override
    public void submitFeedBack(FeedBackReq req) {
        RetrofitClient.getInstance(mActivity).getApiService()
                .feedBack(req)
                .compose(this.<BaseRsp>resp_filter())
                .subscribe(rsp -> {
                    // Only a successful submit reaches the view; on failure it gets no callback at
                    // all.
                    if (rsp.isSuccess() && mView != null) {
                        mView.uploadFilesFinish();
                    }
                }, this::onError);
    }

    /**
     * Shared by both requests, so an upload error and a submit error look the same to the user.
     */
    private void onError(Throwable e) {
        e.printStackTrace();
        if (mActivity != null) {
            ToastUtils.show(mActivity.getString(R.string.text_net_error), mActivity);
        }
    }
}
