/*
 * Adapts the banner library's image-loading hook to Glide, so each banner slide's path is loaded
 * into its ImageView.
 */
package com.evtera.trb.base;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class MyLoader extends ImageLoader {

    private Context mContext;

    public MyLoader(Context context) {
        this.mContext = context;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // A null path is skipped, so the ImageView keeps whatever it showed before.
        if (path != null) {
            Glide.with(context).load(path).into(imageView);
        }
    }
}
