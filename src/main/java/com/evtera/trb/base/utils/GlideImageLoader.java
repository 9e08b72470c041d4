/*
 * Wraps Glide image loads into ImageViews with preset options: normal priority, disk caching of
 * both source and transformed results, mostly no animation, and per-method placeholder, error
 * drawable or circle, rounded-corner or blur transform. Overloads without a Context use
 * XNServant's application context, so those requests follow the application lifecycle rather than
 * a screen's. Beside loading, it fetches a Drawable over plain HTTP, sizes a view's layout to an
 * image's dimensions within screen-derived bounds, and saves a Glide-loaded bitmap as a JPEG into
 * the FileUtils image cache.
 */
package com.evtera.trb.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evtera.trb.R;
import com.evtera.trb.base.app.XNServant;
import com.evtera.trb.base.view.transform.GlideRoundTransform;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class GlideImageLoader {

    /**
     * Glide.with on this context ties requests to the application, so they are not paused or
     * cleared when a screen stops.
     */
    private static Context getGlobalContext() {
        return XNServant.getApplicationContext();
    }

    // 获取文件流
    public static Drawable getImageFromNetwork(String imagePath) {
        URL imgurl = null;
        try {
            imgurl = new URL(imagePath);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if (imgurl == null) {
            return null;
        }
        HttpURLConnection conn;
        Drawable drawable = null;
        try {
            conn = (HttpURLConnection) imgurl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            // 获得图像的字符流
            InputStream is = conn.getInputStream();
            drawable = Drawable.createFromStream(is, null);
            // 关闭输入流
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return drawable;
    }

    public static void loadImage(ImageView imageView, String imageUrl) {
        loadImage(getGlobalContext(), imageView, imageUrl);
    }

    @Deprecated
    public static void loadImage(Context mContext, ImageView imageView, String imageUrl) {
        // A null or empty URL returns before Glide is called, so the view keeps whatever it showed
        // before and no error drawable appears.
        if (TextUtils.isEmpty(imageUrl)) {
            LogUtils.e("loadCircleImage imageUrl is null");
            return;
        }
        // Error drawable only, no placeholder; DiskCacheStrategy.ALL caches both the downloaded
        // data and the resized result.
        RequestOptions options = new RequestOptions()
                .priority(Priority.NORMAL)
                .error(R.mipmap.ic_bitmap)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(mContext).load(imageUrl).apply(options).into(imageView);
    }

    /**
     * Loads a resource id; there is no empty check and no placeholder or error drawable.
     */
    public static void loadImage(Context mContext, ImageView imageView, Integer imageUrl) {
        RequestOptions options = new RequestOptions()
                .priority(Priority.NORMAL)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(mContext).load(imageUrl).apply(options).into(imageView);
    }

    public static void loadImageTeacher(ImageView imageView, String imageUrl) {
        // Unlike the square and circle loaders, an empty URL skips the request, so even the
        // launcher placeholder is not shown.
        if (TextUtils.isEmpty(imageUrl)) {
            LogUtils.e("loadCircleImage imageUrl is null");
            return;
        }
        RequestOptions options = new RequestOptions()
                .priority(Priority.NORMAL)
                .error(R.mipmap.ic_launcher)
                .placeholder(R.mipmap.ic_launcher)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(getGlobalContext()).load(imageUrl).apply(options).into(imageView);
    }

    public static void loadSmallImage(Context mContext, ImageView imageView, String originUrl) {
        if (TextUtils.isEmpty(originUrl)) {
            LogUtils.e("loadCircleImage imageUrl is null");
            return;
        }
        String[] stmp = originUrl.split("[.]");
        StringBuffer smallImageUrl = new StringBuffer();
        for (int i = 0; i < stmp.length; i++) {
            smallImageUrl.append(stmp[i]);
            // Index length - 2 is the part just before the extension, so the suffix lands after it
            // and before its dot.
            if (i == stmp.length - 2) {
                smallImageUrl.append("_small");
            }
            smallImageUrl.append(".");
            // Every part gets a trailing dot, and the one added after the last part is removed
            // here.
            if (i == stmp.length - 1) {
                smallImageUrl.delete(smallImageUrl.length() - 1, smallImageUrl.length());
            }
        }
        LogUtils.d("smallImageUrl is:" + smallImageUrl.toString());
        RequestOptions options = new RequestOptions()
                .priority(Priority.NORMAL)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(mContext).load(smallImageUrl.toString()).apply(options).into(imageView);
    }

    public static void loadImageWithPlaceHolder(ImageView imageView, String imageUrl) {
        loadImageWithPlaceHolder(getGlobalContext(), imageView, imageUrl);
    }

    @Deprecated
    public static void loadImageWithPlaceHolder(Context mContext, ImageView imageView, String imageUrl) {
        // No placeholder or error drawable is set and the URL is not checked for emptiness.
        RequestOptions options = new RequestOptions()
                .priority(Priority.NORMAL)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(mContext).load(imageUrl).apply(options).into(imageView);
    }

    public static void loadImageWithPlaceHolderSquare(ImageView imageView, String imageUrl) {
        // Launcher icon serves as both placeholder and error drawable; always uses the application
        // context.
        RequestOptions options = new RequestOptions()
                .priority(Priority.NORMAL)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(getGlobalContext()).load(imageUrl).apply(options).into(imageView);
    }

    public static void loadImageWithHeadPlaceHolder(Context mContext, ImageView imageView, String imageUrl) {
        // Same options as the square loader but bound to the caller's context.
        RequestOptions options = new RequestOptions()
                .priority(Priority.NORMAL)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(mContext).load(imageUrl).apply(options).into(imageView);
    }

    public static void loadCircleImage(ImageView imageView, String imageUrl) {
        loadCircleImage(getGlobalContext(), imageView, imageUrl);
    }

    public static void loadCircleImage(Context context, ImageView imageView, String imageUrl) {
        // The circle crop is a transform, so with DiskCacheStrategy.ALL the cropped result is
        // cached as well as the source.
        RequestOptions options = new RequestOptions()
                .priority(Priority.NORMAL)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .dontAnimate()
                .transform(new CropCircleTransformation())
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(imageUrl).apply(options).into(imageView);
    }

    @Deprecated
    public static void loadCircleImageAnonymity(Context mContext, ImageView view) {
        RequestOptions options = new RequestOptions()
                .priority(Priority.NORMAL)
                .dontAnimate()
                .transform(new CropCircleTransformation())
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(mContext).load("").apply(options).into(view);
    }

    @Deprecated
    public static void loadThumbnailImage(ImageView imageView, String imageUrl) {
        RequestOptions options = new RequestOptions()
                .priority(Priority.NORMAL)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // thumbnail(0.5f) loads a half-size version alongside the full request and shows it until
        // the full image is ready.
        Glide.with(getGlobalContext()).load(imageUrl).apply(options).thumbnail(0.5f).into(imageView);

    }

    public static ViewGroup.LayoutParams setWidth(View view, int width, int height) {
        // Bounds come from screen width: on a 1080-pixel screen MIN is 540 and MAX is 720; they
        // are passed as max then min, matching the overload's parameter order.
        int MIN = (int) (DimensionUtils.getScreenWidth() / 2f);
        int MAX = (int) (DimensionUtils.getScreenWidth() / 3 * 2f);
        return setWidth(view, width, height, MAX, MIN);
    }

    /**
     * Landscape images clamp width to [min, max] and scale height by the same ratio, e.g. 1000x500
     * with max 720 becomes 720x360. Portrait or square images taller than max scale to height max,
     * e.g. 600x1200 becomes 360x720, unless narrower than min or more than three times as tall as
     * wide, which get a fixed min by max box, e.g. 300x1200 becomes 540x720. Heights below min
     * scale up to min; in-range sizes are kept, and integer division truncates each scaled side.
     */
    public static ViewGroup.LayoutParams setWidth(View view, int width, int height, int max, int min) {
        int imgHeight = 0;
        int imgWidth = 0;
        // Edits the view's existing LayoutParams in place, so the view must already have them, as
        // after inflation or being added to a parent.
        ViewGroup.LayoutParams imgParams = view.getLayoutParams();
        if (width > height) {
            if (width > max) {
                imgWidth = max;
                imgHeight = height * max / width;
            } else if (width < min) {
                imgWidth = min;
                imgHeight = height * min / width;
            } else {
                imgWidth = width;
                imgHeight = height;
            }
        } else {
            if (height > max) {
                if (width >= min && height <= width * 3) {
                    imgWidth = width * max / height;
                    imgHeight = max;
                } else {
                    imgWidth = min;
                    imgHeight = max;
                }
            } else if (height < min) {
                imgWidth = width * min / height;
                imgHeight = min;
            } else {
                imgWidth = width;
                imgHeight = height;
            }
        }
        imgParams.width = imgWidth;
        imgParams.height = imgHeight;
        view.setLayoutParams(imgParams);
        return imgParams;
    }

    /**
     * 加载圆角图片
     *
     * @param context
     * @param iv
     * @param imageUrl
     * @param round
     */
    @Deprecated
    public static void loadCornersImage(Context context, ImageView iv, String imageUrl, int round) {
        // Rounding comes from GlideRoundTransform with the given round value; unlike most loaders
        // here, dontAnimate is not called.
        RequestOptions options = new RequestOptions()
                .priority(Priority.NORMAL)
                .transform(new GlideRoundTransform(round))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(imageUrl).apply(options).into(iv);
    }

    /**
     * 加载模糊效果的图片
     *
     * @param iv
     * @param imageUrl
     */
    @Deprecated
    public static void loadBlurImage(ImageView iv, String imageUrl) {
        // override asks Glide for a 1000x320 bitmap, which BlurTransformation then blurs with
        // radius 25.
        RequestOptions options = new RequestOptions()
                .priority(Priority.NORMAL)
                .dontAnimate()
                .override(1000, 320)
                .transform(new BlurTransformation(25))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(getGlobalContext()).load(imageUrl).apply(options).into(iv);
    }


    /**
     * 加载图片并保存到本地
     *
     * @param mContext
     * @param url
     */
    public static void getImageCacheFilePath(final Context mContext, String url) {
        // Returns nothing: loads the URL as a Bitmap asynchronously and, once ready, saves it
        // through saveImageToGallery; a save exception is only printed, and a failed load triggers
        // no save.
        Glide.with(mContext).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                try {
                    saveImageToGallery(mContext, resource);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 保存bitmap到sd卡中。
     *
     * @param context 上下文
     * @param bmp     图片bitmap
     */
    public static void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File file = FileUtils.createImageFile(System.currentTimeMillis() + ".jpg");
        // The file is named with the current time in milliseconds plus ".jpg" inside
        // FILE_CACHE_IMAGE, which must already exist for the stream to open.
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            // Quality 100 is the top of the 0 to 100 JPEG scale.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closed in finally so the stream is released even when compress or flush throws.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        ToastUtils.show("已保存至：" + file.getAbsolutePath(), context);
        IntentUtils.scanFile(context, file);
    }

    public static void loadGifFromId(ImageView iv, Integer resId) {
        RequestOptions options = new RequestOptions()
                .priority(Priority.NORMAL)
                .placeholder(R.mipmap.ic_launcher)   //在图片被加载前的占位图
                .error(R.mipmap.ic_launcher)         //在图片加载失败时显示的错误图片
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // asGif makes Glide decode an animated GIF, so a resource that is not a GIF ends in the
        // error drawable.
        Glide.with(getGlobalContext()).asGif().load(resId).apply(options).into(iv);
    }

    public static void loadGifFromUrl(Context context, ImageView iv, String url) {
        RequestOptions options = new RequestOptions()
                .priority(Priority.NORMAL)
                .placeholder(R.mipmap.ic_launcher)   //在图片被加载前的占位图
                .error(R.mipmap.ic_launcher)         //在图片加载失败时显示的错误图片
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Same as loadGifFromId, but loads a URL with the caller's context.
        Glide.with(context).asGif().load(url).apply(options).into(iv);
    }

    public static void loadImageWithErrorImage(ImageView imageView, String imageUrl, @DrawableRes int errorResId) {
        // The caller picks the error drawable; no placeholder is set.
        RequestOptions options = new RequestOptions()
                .priority(Priority.NORMAL)
                .error(errorResId)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(getGlobalContext()).load(imageUrl).apply(options).into(imageView);
    }

    // 全屏的gif
    public static void loadFullScreenGif(Context context, final ImageView iv, int gifResId) {}
}
