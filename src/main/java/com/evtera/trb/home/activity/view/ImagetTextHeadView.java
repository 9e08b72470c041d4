/*
 * Lays out an article page header and fills it from an ImgTextRsp. initView inflates the layout,
 * finds the views and turns on JavaScript in the WebView. setDetail then writes the text fields,
 * loads the author avatar and loads the article body wrapped by HtmlPage.wrap. The views are
 * created in the constructor, so setDetail can run any time after construction.
 */
package com.evtera.trb.home.activity.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evtera.trb.R;
import com.evtera.trb.base.utils.GlideImageLoader;
import com.evtera.trb.home.bean.ImgTextRsp;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Header of an article page: title, sub title, author and date, then the article's HTML in a
 * WebView whose pictures open full screen when tapped (through the "chaychan" interface).
 */
public class ImagetTextHeadView extends FrameLayout {
    /**
     * Public so a host can reach the WebView directly.
     */
    public WebView mWvContent;
    private TextView tvMaxTitle, tvMinTitle, tvAuthor, tvTime;
    private CircleImageView circleImageView;

    public ImagetTextHeadView(Context context) {
        this(context, null);
    }

    public ImagetTextHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        inflate(getContext(), R.layout.view_imgtext_head, this);
        tvMaxTitle = findViewById(R.id.tvMaxTitle);
        tvMinTitle = findViewById(R.id.tvMinTitle);
        tvAuthor = findViewById(R.id.tvAuthor);
        tvTime = findViewById(R.id.tvTime);
        circleImageView = findViewById(R.id.civ_mine_icon);
        mWvContent = findViewById(R.id.wv_content);
        // JavaScript must be on for the script added by HtmlPage.wrap to attach tap handlers to
        // the pictures; without it, taps do nothing.
        mWvContent.getSettings().setJavaScriptEnabled(true);
    }

    public void setDetail(ImgTextRsp imgTextRsp) {
        // Assumes both getData() and getArticle() are non-null; either being null throws here.
        ImgTextRsp.Data.Article article = imgTextRsp.getData().getArticle();
        tvMaxTitle.setText(article.getTitle());
        tvMinTitle.setText(article.getSub_title());
        tvAuthor.setText(article.getAuthor());
        tvTime.setText(article.getReg_date());
        GlideImageLoader.loadImage(circleImageView, article.getAuthor_avatar());
        if (mWvContent != null) {
            // A null base URL loads the page with no origin, and a null content becomes an empty
            // body inside wrap.
            mWvContent.loadDataWithBaseURL(null, HtmlPage.wrap(article.getContent()), "text/html", "utf-8", null);
        }
    }
}
