package com.evtera.trb.base.mvp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Base activity that sets itself up in a fixed order: initSome runs initView, initEvent and
 * initData once the activity is created.
 */
public abstract class InitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSome(savedInstanceState);
    }

    protected void initSome(Bundle savedInstanceState) {
        initView();
        initEvent();
        initData();
    }

    protected abstract void initView();

    protected abstract void initEvent();

    protected abstract void initData();
}
