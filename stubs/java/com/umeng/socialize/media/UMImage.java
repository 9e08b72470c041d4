// Stand-in for the UMeng share SDK's com.umeng.socialize.media.UMImage (the share service can't be
// had here): a picture to share, or the thumbnail of a shared link.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class UMImage {

    private final Bitmap bitmap;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public UMImage(Context context, int resId) {
        this.bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
    }

    public Bitmap asBitmap() {
        return bitmap;
    }
}
