/*
 * Base presenter that holds the activity and view passed at construction and clears both in
 * onDestroy. resp_filter gives an RxJava transformer that subscribes upstream on the io scheduler.
 * It drops responses once the activity is gone or finishing, and on the main thread stops the
 * shared loader and toasts the message of any unsuccessful response. The lifecycle hooks and log
 * are empty.
 */
package com.evtera.trb.base.mvp;

import android.app.Activity;

import com.evtera.trb.base.bean.rsp.BaseRsp;
import com.evtera.trb.base.ui.loader.XNServantLoader;
import com.evtera.trb.base.utils.ToastUtils;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BasePresenter<V extends IBaseView>  implements IBasePresenter {
    protected Activity mActivity;
    protected V mView;

    public <T extends BaseRsp> ObservableTransformer<T, T> resp_filter() {
        return observable -> observable.subscribeOn(Schedulers.io())
                .filter(rsp -> {
                    // After onDestroy, mActivity is null, so late responses are dropped before the
                    // loader is stopped or a toast is shown.
                    if (mActivity == null) {
                        return false;
                    }
                    return !mActivity.isFinishing();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .filter(rsp -> {
                    // Each branch returns true, so this step passes every response on and exists
                    // for its side effects. For example, a failed response shows its message and
                    // still reaches the subscriber.
                    XNServantLoader.stopLoading();
                    if (!rsp.isSuccess()) {
                        ToastUtils.show(rsp.getMessage(), mActivity);
                        return true;
                    }
                    if (rsp.isSuccess()) {
                        return true;
                    }
                    return true;
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    public BasePresenter(Activity activity, V mView) {
        this.mActivity = activity;
        this.mView = mView;
    }

    @Override
    public void log(String message) {
    }


    @Override
    public void onDestroy() {
        mActivity = null;
        mView = null;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void finish() {
        // Needs mActivity, so it must run before onDestroy clears it.
        mActivity.finish();
    }
}
