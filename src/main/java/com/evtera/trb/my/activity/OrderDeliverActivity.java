/*
 * Lists the logistics entries of an order passed in as a serializable OrderDeliverRsp under the
 * "bean" extra. initData reads the extra, and initView shows bean.getData().getData() in a
 * vertical list through OrderDeliverAdapter. The code therefore needs initData to run before
 * initView.
 */
package com.evtera.trb.my.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.evtera.trb.R;
import com.evtera.trb.baseactivity.BaseActivity;
import com.evtera.trb.my.adapter.OrderDeliverAdapter;
import com.evtera.trb.my.bean.OrderDeliverRsp;
import com.evtera.trb.my.bean.UserInfoContentRsp;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流
 */
public class OrderDeliverActivity extends BaseActivity {

    @BindView(R.id.rv_ztyl)
    RecyclerView mRecyclerView;
    private List<UserInfoContentRsp.Data.DataBean> mDataList = new ArrayList<>();
    private OrderDeliverAdapter mAdapter;
    private OrderDeliverRsp bean;

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initData() {
        bean = (OrderDeliverRsp) getIntent().getSerializableExtra("bean");
    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void initView() {
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        // Lets the pool keep up to 10 spare rows of view type 0 instead of RecyclerView's default
        // of 5.
        recycledViewPool.setMaxRecycledViews(0, 10);
        mRecyclerView.setRecycledViewPool(recycledViewPool);
        mAdapter = new OrderDeliverAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Entries are added once and nothing reloads them, so the list shows exactly what the
        // caller put in the extra.
        mAdapter.addData(bean.getData().getData());
    }

}
