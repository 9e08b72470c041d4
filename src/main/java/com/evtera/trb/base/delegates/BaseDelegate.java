/*
 * Base fragment that builds its view from whatever setLayout returns, binds Butter Knife views to
 * it, then hands the root to onBindView for subclass setup. resp_filter is a reusable Rx
 * transformer. It runs requests on the io scheduler and drops results once the host activity or
 * this fragment is gone. On the main thread it then stops the loading indicator and lets only
 * successful responses through. Butter Knife bindings are released in onDestroy, and the keyboard
 * is hidden when the view is destroyed.
 */
package com.evtera.trb.base.delegates;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.evtera.trb.base.bean.rsp.BaseRsp;
import com.evtera.trb.base.ui.loader.XNServantLoader;
import com.evtera.trb.base.utils.ToastUtils;
import com.evtera.trb.login.LoginActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class BaseDelegate extends SupportFragment {
    private Unbinder mUnbinder = null;
    protected Handler handler;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = null;
        // setLayout may return a layout id, which is inflated, or a ready View. A null result
        // leaves rootView null, so nothing is bound and onBindView is skipped, and any other type
        // fails the cast with ClassCastException.
        if (setLayout() instanceof Integer) {
            rootView = inflater.inflate((Integer) setLayout(), container, false);
        } else if (setLayout() instanceof Object) {
            rootView = (View) setLayout();
        }
        if (null != rootView) {
            mUnbinder = ButterKnife.bind(this, rootView);
            onBindView(savedInstanceState, rootView);
        }
        handler = new Handler(Looper.getMainLooper());
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }

    public abstract Object setLayout();

    public abstract void onBindView(@Nullable Bundle savedInstanceState, View rootView);

    public <T extends BaseRsp> ObservableTransformer<T, T> resp_filter() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .filter(bean -> {
                    if (this.getActivity() == null) return false;
                    return !this.getActivity().isFinishing();
                })
                .filter(bean -> BaseDelegate.this.isAdded())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(rsp -> {
                    XNServantLoader.stopLoading();
                    if (!rsp.isSuccess()) {
                        ToastUtils.show(rsp.getMessage(), this.getActivity());
                        if ("105".equals(rsp.getStatus())) {
                            startActivity(new Intent(_mActivity, LoginActivity.class));
                        }
                        return false;
                    }
                    if (rsp.isSuccess()) {

                    }
                    return true;
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideSoftInput();
    }

    /**
     * Emits the first click and ignores further clicks on the view for the next 200 ms.
     */
    protected Observable throttleFirst(View view) {
        return RxView.clicks(view).throttleFirst(200, TimeUnit.MILLISECONDS);
    }

    public void showToast(String content) {
        ToastUtils.showShort(content, _mActivity);
    }

    // 重新应用沉浸式状态栏
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs on every show and hide, re-initialising the status bar with dark font each time.
        super.onHiddenChanged(hidden);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }
}
