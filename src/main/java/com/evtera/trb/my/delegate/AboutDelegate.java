/*
 * Shows the app's about screen: ButterKnife binds the views in onCreateView, then onBindView sets
 * up the title bar, registers a clipboard listener and requests the about data. The response is
 * stored in mAboutData, and the click handler reads it to open text pages or copy a handle to the
 * clipboard. Any primary clip change while the listener is registered shows a copy toast.
 * onDestroyView removes that listener before it unbinds the views.
 */
package com.evtera.trb.my.delegate;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evtera.trb.R;
import com.evtera.trb.WebViewActivity;
import com.evtera.trb.base.bean.req.BaseReq;
import com.evtera.trb.base.delegates.XNServantDelegate;
import com.evtera.trb.base.net.RetrofitClient;
import com.evtera.trb.base.utils.ToastUtils;
import com.evtera.trb.base.utils.VersionUtils;
import com.evtera.trb.base.view.TitleBar;
import com.evtera.trb.login.bean.rsp.AboutRsp;
import com.evtera.trb.login.delegates.TextContentDelegate;

public class AboutDelegate extends XNServantDelegate {

    @BindView(R.id.tb_about_titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_about_weibo)
    TextView tvWeiBo;
    @BindView(R.id.tv_about_wechat)
    TextView tvWeChat;
    @BindView(R.id.tv_about_version)
    TextView tvAboutVersion;
    Unbinder unbinder;

    private ClipboardManager mClipboardManager;
    /** Shows the copied toast; added with the view and removed with it. */
    private final ClipboardManager.OnPrimaryClipChangedListener mClipListener = () -> ToastUtils.show("复制成功",_mActivity);
    AboutRsp.DataBean mAboutData;

    @Override
    public Object setLayout() {
        return R.layout.delegate_about;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        mTitleBar.setImmersive(true);
        mTitleBar.setTitle("关于钛日报");
        mTitleBar.setTitleColor(Color.BLACK);
        mTitleBar.addAction(new TitleBar.ImageAction(R.mipmap.ic_white_share) {
            @Override
            public void performAction(View view) {

            }
        });
        // Must run before onDestroyView, which removes the listener from mClipboardManager without
        // a null check.
        getClipboardManager();

        getAboutData();
    }

    /**
     * 关于钛日报
     */
    @SuppressLint("CheckResult")
    public void getAboutData() {
        // The version label is set from local data before the request, so it shows even when the
        // request fails.
        tvAboutVersion.setText(VersionUtils.getVersionName());

        // The response passes through resp_filter from the base delegate. Any error goes to the
        // second callback, which only logs it and shows the network error toast.
        RetrofitClient.getInstance(getContext()).getApiService()
                .getAboutData(new BaseReq())
                .compose(resp_filter())
                .subscribe(resp -> {
                    // The about, service and copy rows read mAboutData, which is only assigned
                    // here; until then they do nothing.
                    mAboutData = resp.getData();
                    // These labels are fixed strings and are not taken from the response.
                    tvWeiBo.setText("钛日报APP");
                    tvWeChat.setText("wechat_demo");
                }, throwable -> {
                    throwable.printStackTrace();
                    showToast(getString(R.string.text_net_error));
                });
    }

    @OnClick({R.id.rl_about_rate, R.id.rl_about_we, R.id.rl_about_weibo, R.id.rl_about_wechat, R.id.rl_about_service, R.id.rl_privacy_policy})
    public void onAboutClick(View view) {
        switch (view.getId()) {
            case R.id.rl_about_rate://评分
                gotoRate();
                break;
            case R.id.rl_about_we://关于我们
                if (mAboutData != null) {
                    // Spaces are stripped from the about text before it is passed to the text
                    // page.
                    startTextContent("关于我们",mAboutData.getAbout_message().replace(" ", ""));
                }
                break;
            case R.id.rl_about_weibo:
                if (mClipboardManager != null && mAboutData != null) {
                    // Setting the primary clip fires mClipListener, and that listener shows the
                    // copied toast.
                    mClipboardManager.setPrimaryClip(ClipData.newPlainText(null, mAboutData.getWechat()));
                }
                break;
            case R.id.rl_about_wechat:
                if (mClipboardManager != null && mAboutData != null) {
                    mClipboardManager.setPrimaryClip(ClipData.newPlainText(null, mAboutData.getWechat()));
                }
                break;
            case R.id.rl_about_service://服务条款
                if (mAboutData != null) {
                    startTextContent("服务条款",mAboutData.getFwtk());
                }
                break;
            case R.id.rl_privacy_policy://隐私政策
                // This is the only row that opens a web page, and the URL is fixed, so it works
                // before mAboutData arrives.
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra(WebViewActivity.KEY_URL, "http://h5.app.example/H5/yinsi.html");
                startActivity(intent);
                break;
        }
    }

    /**
     * Opens TextContentDelegate with the title and the content under the argument keys "title" and
     * "content".
     */
    private void startTextContent(String title, String content) {
        Bundle mBundle = new Bundle();
        mBundle.putString("title",title);
        mBundle.putString("content",content);
        TextContentDelegate mTextContentDelegate = new TextContentDelegate();
        mTextContentDelegate.setArguments(mBundle);
        startDelegate(mTextContentDelegate);
    }
    /**
     * 获取剪贴板管理器
     */
    private void getClipboardManager() {
        // 获取剪贴板管理器：
        mClipboardManager = (ClipboardManager) _mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Each call adds one listener, and onDestroyView removes it, so bind and destroy stay
        // paired.
        mClipboardManager.addPrimaryClipChangedListener(mClipListener);
    }

    /**
     * 跳转应用市场
     */
    private void gotoRate() {
        //跳转到应用市场
        Uri uri = Uri.parse("market://details?id=" + _mActivity.getPackageName());
        // The market: scheme carries this app's package id. If no installed app handles it,
        // startActivity throws ActivityNotFoundException, which is caught below and shows a toast
        // instead.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {//如果没装市场
            ToastUtils.show("尚未安装应用市场，无法评分",_mActivity);
        }
    }

    /**
     * 绑定butterKnife
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to the inflated view. The Unbinder
        // is kept so that onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 解绑butterKnife
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is removed first so that no toast fires for the destroyed view. The call
        // relies on mClipboardManager having been set in onBindView.
        mClipboardManager.removePrimaryClipChangedListener(mClipListener);
        unbinder.unbind();
    }
}
