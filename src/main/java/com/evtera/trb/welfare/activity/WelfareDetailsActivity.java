/*
 * Shows the details of one welfare item, looked up by the id passed in the launching intent under
 * KEY_ID. initView sets up the loading overlay and the conditions list, and initData sends the
 * detail request. Its response fills the banner, name, score, collect checkbox and condition rows,
 * and stores has_finished_all. The click handler later reads that stored flag to decide whether
 * the bottom bar only shows a warning, opens the other app, or opens its market page. Tapping the
 * like checkbox sends a collection request and, on success, posts a BackEvent on the default
 * EventBus.
 */
package com.evtera.trb.welfare.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.shehuan.statusview.StatusView;
import com.shehuan.statusview.StatusViewBuilder;
import com.evtera.trb.R;
import com.evtera.trb.base.net.RetrofitClient;
import com.evtera.trb.base.net.api.ApiService;
import com.evtera.trb.base.utils.GlideImageLoader;
import com.evtera.trb.base.utils.StringUtils;
import com.evtera.trb.base.utils.ToastUtils;
import com.evtera.trb.baseactivity.BaseActivity;
import com.evtera.trb.welfare.adapter.WelfareDetailsAdapter;
import com.evtera.trb.welfare.bean.WelfareCollectionRsp;
import com.evtera.trb.welfare.bean.WelfareDetailsRsp;
import com.evtera.trb.welfare.bean.req.WelfareReq;
import com.evtera.trb.welfare.event.BackEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class WelfareDetailsActivity extends BaseActivity {
    /**
     * Intent extra key for the welfare id. Both the detail request and the collection request read
     * it, so callers must set it when they start this activity.
     */
    public static final String KEY_ID = "id";
    @BindView(R.id.ivBg)
    ImageView ivBg;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.cbLike)
    CheckBox cbLike;
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    @BindView(R.id.rv_ztyl)
    RecyclerView mRecyclerView;
    @BindView(R.id.llDownloaddApp)
    LinearLayout llDownloaddApp;
    private WelfareDetailsAdapter mAdapter;
    /**
     * Completion flag copied from the latest successful detail response, where "0" means some
     * tasks are still unfinished. It stays null until such a response arrives.
     */
    private String has_finished_all;
    private StatusView statusView;

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_welfare_details;
    }


    @Override
    protected void initData() {
        // The response handler writes to statusView, mAdapter and the bound views, so these must
        // already be set up when the result comes back.
        getWelfareDetail();
    }

    @Override
    protected void initView() {
        // The status view swaps R.id.llContent between loading and content. Loading stays up until
        // a detail response arrives or the request fails.
        statusView = StatusView.init(this, R.id.llContent);
        statusView.config(new StatusViewBuilder.Builder()
                .build());
        statusView.showLoadingView(true);
        mAdapter = new WelfareDetailsAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }


    @SuppressLint("CheckResult")
    private void getWelfareDetail() {
        ApiService apiService = RetrofitClient.getInstance(this).getApiService();
        WelfareReq req = new WelfareReq();
        // getStringExtra returns null when the extra is absent, and that null id is still sent in
        // the request.
        req.setId(getIntent().getStringExtra(KEY_ID));
        // resp_filter is inherited from BaseActivity. Results are moved to the main thread because
        // every handler below touches views.
        apiService.getWelfareDetail(req).compose(resp_filter())
                .doOnNext(iResp -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WelfareDetailsRsp>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.show(getString(R.string.text_net_error), WelfareDetailsActivity.this);
                        // A failed request still removes the loading overlay, so the screen is not
                        // left spinning. The fields keep their layout defaults and the user gets
                        // the network error toast.
                        statusView.showContentView();
                    }

                    @Override
                    public void onNext(WelfareDetailsRsp rsp) {
                        // The overlay is removed before success is checked. An unsuccessful
                        // response therefore shows the content with its fields left unfilled.
                        statusView.showContentView();
                        if (rsp.isSuccess() && rsp.getData() != null) {
                            if (!rsp.getData().getWelfare().getBanner().isEmpty()) {
                                GlideImageLoader.loadImage(ivBg, rsp.getData().getWelfare().getBanner());
                            }
                            tvName.setText(rsp.getData().getWelfare().getName());
                            tvNumber.setText(rsp.getData().getWelfare().getScore());
                            // Any value other than "0", including null, shows the item as
                            // collected.
                            cbLike.setChecked(!"0".equals(rsp.getData().getHas_collect()));
                            if (rsp.getData().getConditions() != null && rsp.getData().getConditions().size() > 0) {
                                // addData appends to the list. This request runs once from
                                // initData, so the rows come from this single response.
                                mAdapter.addData(rsp.getData().getConditions());
                            }

                            has_finished_all = rsp.getData().getHas_finished_all();

                            // Example: a flag of "0" gives a grey bar and a prompt to finish the
                            // tasks first. Any other value gives the teal bar, and its text
                            // depends on whether StringUtils.checkPackInfo finds the other app's
                            // package installed.
                            if ("0".equals(has_finished_all)) {  //未完成任务
                                llDownloaddApp.setBackgroundColor(Color.parseColor("#525252"));
                                tvBtn.setText("完成任务即可兑换福利");
                            } else {
                                llDownloaddApp.setBackgroundColor(Color.parseColor("#33CCD3"));
                                if (StringUtils.checkPackInfo(getApplicationContext(), "com.xiniaogongkao.xnservant")) {
                                    tvBtn.setText("打开犀鸟公考APP,兑换福利");
                                } else {
                                    tvBtn.setText("下载犀鸟公考APP，兑换福利");
                                }
                            }

                        }
                    }

                    @Override
                    public void onSubscribe(Disposable s) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @SuppressLint("CheckResult")
    private void getWelfareCollection(String welfareId) {
        ApiService apiService = RetrofitClient.getInstance(this).getApiService();
        WelfareReq req = new WelfareReq();
        req.setWelfare_id(welfareId);
        // Sends only the welfare id; the server's reply decides the message shown to the user.
        apiService.getWelfareCollection(req).compose(resp_filter())
                .doOnNext(iResp -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WelfareCollectionRsp>() {
                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged. The checkbox keeps the state it toggled to when
                        // it was tapped.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(WelfareCollectionRsp rsp) {
                        if (rsp.isSuccess() && rsp.getData() != null) {
                            // Only a successful response with data posts the BackEvent and shows
                            // the server's message as a toast.
                            EventBus.getDefault().post(new BackEvent("福利"));
                            ToastUtils.show(rsp.getMessage(), WelfareDetailsActivity.this);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable s) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * All three bound views are routed here. isFastClick drops rapid repeat taps, on top of the
     * debouncing listener installed by the binding class.
     */
    @OnClick({R.id.llDownloaddApp, R.id.ivBack, R.id.cbLike})
    public void onHomeClick(View view) {
        if (StringUtils.isFastClick()) {
            return;
        }
        if (view.getId() == R.id.llDownloaddApp) {
            // Reads the flag stored by the last detail response; "0" only shows a warning toast.
            if ("0".equals(has_finished_all)) {
                ToastUtils.show("您还没有完成所有任务？", WelfareDetailsActivity.this);
            } else {
                if (StringUtils.checkPackInfo(WelfareDetailsActivity.this, "com.xiniaogongkao.xnservant")) {
                    Intent intent = new Intent();
                    // Starts the other app through an explicit component name. NEW_TASK puts it in
                    // its own task.
                    intent.setClassName("com.xiniaogongkao.xnservant", "com.xiniaogongkao.xnservant.WelcomeActivity");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    // An empty market package means setPackage is skipped, so the system picks any
                    // app that handles market URIs.
                    launchAppDetail("com.xiniaogongkao.xnservant", "");
                }

            }

        } else if (view.getId() == R.id.ivBack) {
            onBackPressed();
        } else if (view.getId() == R.id.cbLike) {
            // By the time this runs, the checkbox has already toggled itself. The request sends
            // the same id extra that the detail request used.
            getWelfareCollection(getIntent().getStringExtra(KEY_ID));
        }
    }

    // Opens the app's page in a market app, optionally restricted to the given market package
    public void launchAppDetail(String appPkg, String marketPkg) {
        try {
            // An empty package name gives nothing to look up, so the method returns without
            // starting anything.
            if (TextUtils.isEmpty(appPkg)) {
                return;
            }
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // If no app handles the market URI, startActivity throws. The catch below logs it, so
            // the tap does nothing.
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
