package com.evtera.trb.my.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evtera.trb.R;
import com.evtera.trb.base.net.RetrofitClient;
import com.evtera.trb.base.net.api.ApiService;
import com.evtera.trb.base.utils.RecyclerViewUtils;
import com.evtera.trb.base.utils.StringUtils;
import com.evtera.trb.base.utils.ToastUtils;
import com.evtera.trb.baseactivity.BaseActivity;
import com.evtera.trb.my.adapter.MyMsgCarAdapter;
import com.evtera.trb.my.bean.OrderDeliverReq;
import com.evtera.trb.my.bean.OrderDeliverRsp;
import com.evtera.trb.my.bean.UserInfoContentReq;
import com.evtera.trb.my.bean.UserInfoContentRsp;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Message list for the type in the "type" extra; for type "1" the title is tran_str and tapping a
 * row opens delivery details.
 */
public class MsgCarDetailActivity extends BaseActivity {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_ztyl)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private int curPage = 1;
    /**
     * Mirrors the adapter's rows: cleared on refresh, extended by each non-empty page.
     */
    private List<UserInfoContentRsp.Data.DataBean> mDataList = new ArrayList<>();
    private RecyclerViewUtils recyclerViewUtils;

    private MyMsgCarAdapter mAdapter;
    private String type;
    private String id;

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
        // The caller must pass "type"; a missing extra throws NullPointerException here.
        if (type.equals("1")){
            tvTitle.setText(R.string.tran_str);
        }else {
            tvTitle.setText(R.string.ssys_str);
        }

        getUserInfoContent(1,true);
    }

    @Override
    protected void initView() {

        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        // Up to 10 scrapped views of view type 0 are kept for reuse.
        pool.setMaxRecycledViews(0,10);
        mRecyclerView.setRecycledViewPool(pool);

        mRefreshLayout.setOnRefreshListener(refreshLayout -> getUserInfoContent(1,true));
        // curPage only advances when a page returns rows, so an empty or failed load-more is
        // retried with the same page number.
        mRefreshLayout.setOnLoadmoreListener(refreshLayout -> getUserInfoContent(curPage + 1,false));

        mAdapter = new MyMsgCarAdapter(type);
        recyclerViewUtils = new RecyclerViewUtils()
                .initView(mRecyclerView, mAdapter, mRefreshLayout)
                .setLayoutManagerNoAnim(new LinearLayoutManager(this))
                .showEmptyView(getResources().getString(R.string.show_empty_view))
                .setAdapter();

        mAdapter.setOnItemClickListener((adapter, view, position) -> {

            if (StringUtils.isFastClick()){
                return;
            }
            if (type.equals("1")){//查看物流
                getOrderDeliver(mAdapter.getItem(position).getData_id());
            }
        });
    }

    @SuppressLint("CheckResult")
    private void getUserInfoContent(int page,boolean isRefresh){
        ApiService service = RetrofitClient.getInstance(this).getApiService();
        UserInfoContentReq req = new UserInfoContentReq();
        req.setType(type);
        req.setPage(page);
        service.getUserInfoContent(req)
                .compose(resp_filter())
                .doOnNext(rsp -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserInfoContentRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserInfoContentRsp rsp) {

                        recyclerViewUtils.resetRefreshSatus(isRefresh);
                        // A refresh removes the footer, re-enables load-more and empties the
                        // mirror list before rows are added.
                        if (isRefresh) {
                            mAdapter.removeAllFooterView();
                            mRefreshLayout.setEnableLoadmore(true);
                            mDataList.clear();
                        }

                        if (rsp.isSuccess()){
                            if (rsp.getData().getData()!=null && rsp.getData().getData().size() > 0) {
                                for (int i = 0; i < rsp.getData().getData().size(); i++) {
                                    mDataList.add(rsp.getData().getData().get(i));
                                }
                                mAdapter.addData(rsp.getData().getData());
                                curPage = page;
                            } else {
                                // An empty page shows the no-more footer and disables load-more
                                // until the next refresh.
                                recyclerViewUtils.showFooterViewNoMore();
                                mRefreshLayout.setEnableLoadmore(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.show(getString(R.string.text_net_error), context);
                        // On failure curPage is unchanged, so the next load-more asks for the same
                        // page.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @SuppressLint("CheckResult")
    private void getOrderDeliver(String id){
        ApiService service = RetrofitClient.getInstance(this).getApiService();
        OrderDeliverReq req = new OrderDeliverReq();
        req.setId(id);
        service.getOrderDeliver(req)
                .compose(resp_filter())
                .doOnNext(rsp -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderDeliverRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OrderDeliverRsp rsp) {
                        if (rsp.isSuccess()){
                            // The whole response goes in the "bean" extra; putExtra accepts it
                            // only as Serializable or Parcelable.
                            startActivity(new Intent(MsgCarDetailActivity.this, OrderDeliverActivity.class)
                                    .putExtra("bean",rsp));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_msg_car_detail;
    }

    /**
     * Public with one View parameter, the signature an android:onClick attribute needs.
     */
    public void back(View view){
        finish();
    }
}
