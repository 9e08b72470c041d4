/*
 * Lays out a community post header and fills it from a CommunDetaliRsp. initView inflates the
 * layout and enables JavaScript in the WebView. setDetail then writes the author's name and avatar
 * when present, a relative time, and the wrapped post HTML. The avatar view is also handed out so
 * callers can use it.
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
import com.evtera.trb.base.utils.TimeUtils;
import com.evtera.trb.home.bean.CommunDetaliRsp;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Header of a community post page: the author's avatar and name, how long ago it was posted, and
 * the post's content in a WebView whose pictures open full screen when tapped.
 */
public class PostHeadView extends FrameLayout {
    public WebView mWvContent;
    private TextView tvName, tvTime;
    private CircleImageView circleImageView;

    public PostHeadView(Context context) {
        this(context, null);
    }

    public PostHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        inflate(getContext(), R.layout.view_post_head, this);
        tvName = findViewById(R.id.tvName);
        tvTime = findViewById(R.id.tvTime);
        circleImageView = findViewById(R.id.civ_mine_icon);
        mWvContent = findViewById(R.id.wv_content);
        // Needed by the tap script in HtmlPage.wrap that sends a tapped picture's address to the
        // page's interface.
        mWvContent.getSettings().setJavaScriptEnabled(true);
    }

    public CircleImageView getCircleImageView() {
        return circleImageView;
    }

    public void setDetail(CommunDetaliRsp rsp) {
        // Assumes getData() is non-null.
        CommunDetaliRsp.Data data = rsp.getData();
        // When the post has no user, the name and avatar keep whatever they already show.
        if (data.getUser() != null) {
            tvName.setText(data.getUser().getNickname());
            GlideImageLoader.loadImage(circleImageView, data.getUser().getAvatar_url());
        }
        // Turns the raw create_time string into a relative "how long ago" text.
        tvTime.setText(TimeUtils.getTimeFormatText(data.getCreate_time()));
        if (mWvContent != null) {
            // Content goes through HtmlPage.wrap, so pictures fit the width and a null content
            // shows an empty page.
            mWvContent.loadDataWithBaseURL(null, HtmlPage.wrap(data.getContent()), "text/html", "utf-8", null);
        }
    }
}
