/*
 * Presenter that fetches a coin history page through RetrofitClient, runs it through the
 * resp_filter transformer from BasePresenter, and passes each successful reply to the view's
 * updateCoinDetailList. Thrown errors are printed and shown as a generic network-error toast.
 */
package com.evtera.trb.my.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.evtera.trb.R;
import com.evtera.trb.base.mvp.BasePresenter;
import com.evtera.trb.base.net.RetrofitClient;
import com.evtera.trb.base.utils.ToastUtils;
import com.evtera.trb.my.bean.CoinDetailReq;
import com.evtera.trb.my.bean.CoinDetailRsp;
import com.evtera.trb.my.contract.CoinContract;

/**
 * Loads the coin balance and its history (my_point) and hands a successful reply to the view.
 */
public class CoinPresenter extends BasePresenter<CoinContract.IView> implements CoinContract.IPresenter {

    public CoinPresenter(Activity activity, CoinContract.IView mView) {
        super(activity, mView);
    }

    @SuppressLint("CheckResult")
    @Override
    public void getCoinDetailList(CoinDetailReq req) {
        // The returned Disposable is discarded, hence the CheckResult suppression, so nothing here
        // cancels the call; both callbacks null-check the view or activity before touching it.
        RetrofitClient.getInstance(mActivity).getApiService()
                .getPoint(req)
                .compose(this.<CoinDetailRsp>resp_filter())
                .subscribe(rsp -> {
                    // Failures were already toasted by resp_filter; only data reaches the view.
                    if (rsp.isSuccess() && mView != null) {
                        mView.updateCoinDetailList(rsp);
                    }
                }, e -> {
                    e.printStackTrace();
                    // When mActivity is null the toast is skipped, but the stack trace above is
                    // still printed.
                    if (mActivity != null) {
                        ToastUtils.show(mActivity.getString(R.string.text_net_error), mActivity);
                    }
                });
    }
}
