/*
 * Base activity that hosts a whole screen as fragments: onCreate builds an empty container view,
 * loads the subclass's root fragment into it, runs the subclass's initData, sets dark status-bar
 * text and registers itself on the shared activity stack. Subclasses supply setRootFragment and
 * initData. Network calls can pipe responses through resp_filter, which subscribes on the IO
 * thread, drops results once the activity is finishing and turns failed responses into an optional
 * toast. getResources pins the configuration to defaults on every call.
 */
package com.evtera.trb.base.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.ContentFrameLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.umeng.socialize.UMShareAPI;
import com.evtera.trb.R;
import com.evtera.trb.base.app.ActivityStackManager;
import com.evtera.trb.base.bean.rsp.BaseRsp;
import com.evtera.trb.base.delegates.XNServantDelegate;
import com.evtera.trb.base.ui.loader.XNServantLoader;
import com.evtera.trb.base.utils.ToastUtils;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.yokeyword.fragmentation.SupportActivity;

public abstract class ProxyActivity extends SupportActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initContainer runs before initData, so the root fragment has already been requested when
        // subclass setup starts.
        initContainer(savedInstanceState);
        initData();
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Registering here lets ActivityStackManager find, finish or test this activity later.
        ActivityStackManager.getInstance().addContextStack(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the UMeng share SDK so that share and login callbacks
        // started from this activity are delivered.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public abstract XNServantDelegate setRootFragment();

    public abstract void initData();

    /**
     * Subscription runs on the IO scheduler, and items arriving after the activity began finishing
     * are dropped. On the main thread the loading indicator is stopped for each remaining item. An
     * unsuccessful response is dropped, and its message is shown as a toast when isToast is true,
     * so only successful responses reach the subscriber.
     */
    public <T extends BaseRsp> ObservableTransformer<T, T> resp_filter(final boolean isToast) {
        return observable -> observable.subscribeOn(Schedulers.io())
                .filter(bean -> !isFinishing())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(t -> {
                    XNServantLoader.stopLoading();
                    if (!t.isSuccess()) {
                        if (isToast) ToastUtils.show(t.getMessage(), this);
                        return false;
                    }
                    if (t.isSuccess()) {
                        return true;
                    }
                    return true;
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @SuppressLint("RestrictedApi")
    private void initContainer(@Nullable Bundle savedInstanceState) {
        final ContentFrameLayout container = new ContentFrameLayout(this);
        // The fixed id lets loadRootFragment target this container.
        container.setId(R.id.fragment_contoiner);
        setContentView(container);
        // On recreation the fragment manager restores the fragments itself, so the root is loaded
        // only on a fresh start.
        if (savedInstanceState == null) {
            // setRootFragment is called once for the null check and again for the load, so a
            // subclass returning a new instance per call gets the second one loaded.
            if (setRootFragment() != null) {
                loadRootFragment(R.id.fragment_contoiner, setRootFragment());
            } else {
                // With no root fragment there is nothing to show, so the activity closes.
                finish();
            }
        }
    }

    protected void onServiceBound() {
        // do nothing.
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Disable change font size of application
     */
    @Override
    public Resources getResources() {
        // Resets the shared Resources to a default Configuration (font scale 1.0 among other
        // defaults) before returning them, so text ignores the system font-size setting.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }
}
