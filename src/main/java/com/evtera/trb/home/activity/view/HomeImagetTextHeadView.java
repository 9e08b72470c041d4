/*
 * Shows a self-playing image banner and opens a WebViewActivity for a tapped slide. setDetail
 * stores the slide data, configures the banner and starts it. The click listener looks up the
 * tapped position in the stored list to find the address.
 */
package com.evtera.trb.home.activity.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.evtera.trb.R;
import com.evtera.trb.WebViewActivity;
import com.evtera.trb.base.MyLoader;
import com.evtera.trb.home.bean.BannerBean;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

/**
 * The banner at the top of the home and shop lists; a tapped slide with an address opens it.
 */
public class HomeImagetTextHeadView extends FrameLayout {
    public Banner mBanner;
    /**
     * Final and filled in place on each setDetail, so the click listener always reads the latest
     * slides.
     */
    private final List<BannerBean> bannerBeans = new ArrayList<>();

    public HomeImagetTextHeadView(Context context) {
        this(context, null);
    }

    public HomeImagetTextHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.view_home_banner_head, this);
        mBanner = findViewById(R.id.banner);
    }

    /**
     * imageUrls and items are expected to line up by index; slide i shows imageUrls.get(i) and
     * opens items.get(i)'s address.
     */
    public void setDetail(ArrayList<String> imageUrls, List<BannerBean> items) {
        bannerBeans.clear();
        // A null items list would make addAll throw here.
        bannerBeans.addAll(items);
        mBanner.setImageLoader(new MyLoader(getContext()));
        mBanner.setBannerAnimation(Transformer.Default);
        // 3000 ms between automatic slide changes.
        mBanner.setDelayTime(3000);
        mBanner.isAutoPlay(true);
        mBanner.setBannerStyle(1);
        mBanner.setIndicatorGravity(7);
        mBanner.setImages(imageUrls)
                .setOnBannerListener(position -> {
                    // Ignores a position with no matching item, for example when there are three
                    // images but only two items.
                    if (position < 0 || position >= bannerBeans.size()) {
                        return;
                    }
                    String url = bannerBeans.get(position).getRedirect_url();
                    // A slide with an empty or null address does nothing when tapped.
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent = new Intent(getContext(), WebViewActivity.class);
                        intent.putExtra(WebViewActivity.KEY_URL, url);
                        getContext().startActivity(intent);
                    }
                }).start();
    }
}
