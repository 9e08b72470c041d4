/*
 * Base for the app's activities: onCreate locks portrait orientation, inflates the subclass
 * layout, binds ButterKnife views and applies a dark-font status bar, then calls initData and
 * initView, so both hooks run with views already bound. getResources resets the configuration on
 * every call. resp_filter gives subclasses an RxJava transformer that subscribes on the io
 * scheduler, stops the loader and drops failed responses after toasting them.
 */
package com.evtera.trb.baseactivity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.evtera.trb.base.bean.rsp.BaseRsp;
import com.evtera.trb.base.ui.loader.XNServantLoader;
import com.evtera.trb.base.utils.ToastUtils;
import com.evtera.trb.login.LoginActivity;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set to this activity in onCreate; showToast passes it to ToastUtils.
     */
    protected Context context;
    protected Unbinder unbinder;

    protected abstract void initData();

    protected abstract void initView();

    @LayoutRes
    protected abstract int initLayoutResID();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(initLayoutResID());
        context = this;
        // Must come after setContentView, because binding looks up views in the layout just set;
        // the Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        this.unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Each call overwrites the configuration with defaults, such as fontScale 1.0, and keeps
        // the current display metrics, so the system font size setting does not scale this
        // activity's text.
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration,resources.getDisplayMetrics());
        return resources;
    }

    public void showToast(String msg){
        ToastUtils.showShort(msg,context);
    }

    public <T extends BaseRsp> ObservableTransformer<T, T> resp_filter(){
        // The isFinishing check runs before the switch to the main thread, and a response dropped
        // there skips stopLoading, so the loader is left showing.
        return (observable)->observable.subscribeOn(Schedulers.io())
                .filter((rsp)-> !isFinishing())
                .observeOn(AndroidSchedulers.mainThread())
                .filter((rsp)->{

                    XNServantLoader.stopLoading();
                    if(!rsp.isSuccess()){
                        ToastUtils.show(rsp.getMessage(),this);
                        // Status "105" also opens LoginActivity; the failed response is still
                        // dropped.
                        if("105".equals(rsp.getStatus())){
                            Intent intent = new Intent(this,LoginActivity.class);
                            startActivity(intent);
                        }
                        return false;
                    }else if(rsp.isSuccess()){
                        return true;
                    }
                    return true;})
                .observeOn(AndroidSchedulers.mainThread());
    }

}
