/*
 * Activity base that binds a presenter. initSome calls initPresenter, checks the result and then
 * continues with the parent's initSome. onCreate forwards to the presenter after super.onCreate
 * and registers the activity with the application and the stack manager. onDestroy unregisters it,
 * destroys and drops the presenter, then calls super.
 */
package com.evtera.trb.base.mvp;

import android.os.Bundle;

import com.evtera.trb.XNServantApp;
import com.evtera.trb.base.app.ActivityStackManager;

/**
 * 扩展InitActivity，支持根据业务拆分模块，使用MVP模式开发
 */
public abstract class ModuleBaseActivity<Q extends IBasePresenter> extends InitActivity
        implements IBaseView {
    protected Q mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs mPresenter to be set by this point, otherwise a NullPointerException follows.
        mPresenter.onCreate();
        //添加Activity到堆栈
        XNServantApp.getApplication().addActivity(this);
        ActivityStackManager.getInstance().addContextStack(this);

    }

    private void checkPresenterIsNull() {
        if (mPresenter == null) {
            throw new IllegalStateException("please init mPresenter in initPresenter() method ");
        }
    }

    @Override
    protected void initSome(Bundle savedInstanceState) {
        initPresenter();
        // Checked right after initPresenter, so a missing assignment fails with a clear message
        // before the parent's setup continues.
        checkPresenterIsNull();
        super.initSome(savedInstanceState);
    }

    /**
     * 由于mPresenter在构造方法中是无法获得值的。所以提供此方法来初始化。
     * 注意：请在此方法中初始化mPresenter对象
     */
    protected abstract void initPresenter();

    protected abstract void initView();

    protected abstract void initEvent();

    protected abstract void initData();

    @Override
    protected void onDestroy() {
        // Unregisters first, then lets the presenter clear its activity and view references, and
        // calls super last.
        XNServantApp.getApplication().finishSingleActivity(this);
        mPresenter.onDestroy();
        mPresenter = null;
        super.onDestroy();
    }
}
