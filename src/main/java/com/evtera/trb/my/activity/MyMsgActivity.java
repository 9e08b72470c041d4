/*
 * Shows the latest logistics message and the latest system message, each with its time, and opens
 * the full list for either row on tap. getUserInfoCount calls the API service and passes the
 * response through resp_filter. It then writes tran_info into the logistics views and sys_info
 * into the system views on the main thread. The same request runs on first load, on
 * pull-to-refresh and on load-more, so every path reloads the same two summaries.
 */
package com.evtera.trb.my.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evtera.trb.R;
import com.evtera.trb.base.bean.req.BaseReq;
import com.evtera.trb.base.net.RetrofitClient;
import com.evtera.trb.base.utils.StringUtils;
import com.evtera.trb.base.utils.ToastUtils;
import com.evtera.trb.baseactivity.BaseActivity;
import com.evtera.trb.my.bean.UserInfoCountRsp;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息
 */
public class MyMsgActivity extends BaseActivity {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_smsg_time)
    TextView tvSmsgTime;
    @BindView(R.id.tv_logistics_time)
    TextView tvLogisticsTime;
    @BindView(R.id.tv_smsg_content)
    TextView tvSmsgContent;
    @BindView(R.id.tv_logistics_content)
    TextView tvLogisticsContent;
    private int curPage = 0;
    private String id;
    private List<UserInfoCountRsp.Data.DataBean> mDataList= new ArrayList<>();



    @Override
    protected int initLayoutResID() {
        return R.layout.activity_my_msg;
    }

    @Override
    protected void initData() {
        getUserInfoCount();
    }

    /**
     * Finishes the screen; its public (View) signature is the form a layout android:onClick
     * attribute requires.
     */
    public void back(View view) {
        finish();
    }

    @Override
    protected void initView() {
        // Pull-down re-fetches the same two summaries rather than a page of items.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            getUserInfoCount();
        });

        // Load-more also repeats the full request. Every callback below stops both indicators, so
        // the request ends whichever gesture started it.
        mRefreshLayout.setOnLoadmoreListener(refreshLayout -> {
            getUserInfoCount();
        });
    }



    @SuppressLint("CheckResult")
    private void getUserInfoCount() {
        RetrofitClient.getInstance(this)
                .getApiService()
                .getUserInfoCount(new BaseReq())
                .compose(resp_filter())
                .doOnNext(rsp -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserInfoCountRsp>() {

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.show(getString(R.string.text_net_error), context);
                        // Both indicators are stopped on failure too; otherwise a failed refresh
                        // or load-more would keep its spinner running.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(UserInfoCountRsp rsp) {
                        // The indicators stop before the success check, so a response with
                        // isSuccess false still ends the gesture but leaves the previous texts in
                        // place.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                        if(rsp.isSuccess()) {
                            // tran_info fills the logistics row and sys_info fills the system row,
                            // matching the types "1" and "2" that onHomeClick sends for those
                            // rows.
                            UserInfoCountRsp.Data.DataBean tran_info = rsp.getData().getTran_info();
                            tvLogisticsTime.setText(tran_info.getCreate_time());
                            tvLogisticsContent.setText(tran_info.getContent());
                            UserInfoCountRsp.Data.DataBean sys_info = rsp.getData().getSys_info();
                            tvSmsgTime.setText(sys_info.getCreate_time());
                            tvSmsgContent.setText(sys_info.getContent());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @OnClick({R.id.ll_tran, R.id.ll_ssys
    })
    public void onHomeClick(View view) {
        // When StringUtils.isFastClick returns true, the tap is dropped and no screen is started.
        if (StringUtils.isFastClick()) {
            return;
        }

        // Both rows open MsgCarDetailActivity and differ only in the string extra "type": "1" for
        // the logistics row (ll_tran), "2" for the system row (ll_ssys).
        switch (view.getId()) {
            case R.id.ll_ssys://系统消息
                startActivity(new Intent(this, MsgCarDetailActivity.class)
                        .putExtra("type", "2"));
                break;

            case R.id.ll_tran:
                startActivity(new Intent(this, MsgCarDetailActivity.class)
                        .putExtra("type", "1"));
                break;

            default:
                break;
        }
    }

}
