/*
 * Declares a gift-goods detail screen whose only work is naming its layout; the data and view
 * setup hooks are empty.
 */
package com.evtera.trb.my.activity;

import com.evtera.trb.R;
import com.evtera.trb.baseactivity.BaseActivity;

public class MyGiftGoodDetailActivity extends BaseActivity {


    @Override
    protected int initLayoutResID() {
        return R.layout.activity_my_gift_good_detail;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }
}
