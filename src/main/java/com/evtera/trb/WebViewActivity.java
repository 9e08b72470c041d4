package com.evtera.trb;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.evtera.trb.baseactivity.BaseActivity;

/**
 * A web page: loads the KEY_URL extra and shows the KEY_TITLE extra as its title.
 */
public class WebViewActivity extends BaseActivity {

    public static final String KEY_URL = "url";
    public static final String KEY_TITLE = "title";

    private WebView webView;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        TextView tvTitle = findViewById(R.id.tv_web_title);
        tvTitle.setText(getIntent().getStringExtra(KEY_TITLE));
        findViewById(R.id.tv_web_back).setOnClickListener(v -> finish());

        webView = findViewById(R.id.wv_web);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page instead of leaving for a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(KEY_URL));
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_web_view;
    }
}
