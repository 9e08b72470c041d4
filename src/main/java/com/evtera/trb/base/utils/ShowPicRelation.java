package com.evtera.trb.base.utils;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import java.util.ArrayList;
import java.util.List;

import cc.shinichi.library.ImagePreview;

/**
 * The WebView's JavaScript interface ("chaychan"): the page's pictures call openImage when tapped,
 * and the picture is shown full screen.
 */
public class ShowPicRelation {

    private final Activity activity;

    public ShowPicRelation(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void openImage(String url) {
        final List<String> list = new ArrayList<>();
        list.add(url);
        activity.runOnUiThread(() -> ImagePreview.getInstance()
                .setContext(activity)
                .setIndex(0)
                .setImageList(list)
                .start());
    }
}
