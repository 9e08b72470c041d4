/*
 * Shows a bottom sheet offering WeChat friends, moments or cancel, and hands the chosen platform
 * to a callback that builds and sends a share through the social share library. The link form
 * shares url with title, description and an optional thumbnail loaded from imgSrc. The card form
 * shares the bitmap, and a completed share of it reports a forward of the note to the server. Each
 * share's outcome is shown as a toast by Listener.
 */
package com.evtera.trb.base.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evtera.trb.R;
import com.evtera.trb.base.net.RetrofitClient;
import com.evtera.trb.group.bean.NodeForwardReq;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The share sheet (WeChat friends or moments): a link with title, description and picture
 * (showSharePopWindow), or a picture card of a note (showSharePopWindowNew), whose forward is
 * reported to the server once shared.
 */
public class ShareUtils {

    private final Activity activity;
    private String title;
    private String desc;
    private String url;
    private String imgSrc;
    /**
     * Set only by the card constructor; the link constructors leave it null.
     */
    private Bitmap bitmap;

    public ShareUtils(Activity activity, String title, Bitmap bitmap) {
        this.activity = activity;
        this.title = title;
        this.bitmap = bitmap;
    }

    public ShareUtils(Activity activity, String title, String desc, String url) {
        // No thumbnail source, so the link is shared without a picture.
        this(activity, title, desc, url, null);
    }

    public ShareUtils(Activity activity, String title, String desc, String url, String imgSrc) {
        this.activity = activity;
        this.title = title;
        this.desc = desc;
        this.url = url;
        this.imgSrc = imgSrc;
    }

    /** Shares the link. */
    public void showSharePopWindow() {
        showSheet(platform -> {
            // An empty or null imgSrc skips loading and shares at once.
            if (TextUtils.isEmpty(imgSrc)) {
                shareWeb(platform, null);
                return;
            }
            // The share waits for the picture: it goes out with the thumbnail when the load
            // succeeds and without one when it fails, so a bad picture address never stops the
            // share.
            Glide.with(activity).asBitmap().load(imgSrc).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    shareWeb(platform, resource);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    shareWeb(platform, null);
                }
            });
        });
    }

    /** Shares the picture card of the note noteId; a done share counts as a forward of it. */
    public void showSharePopWindowNew(String noteId) {
        showSheet(platform -> new ShareAction(activity)
                .setPlatform(platform)
                .withMedia(new UMImage(activity, bitmap))
                .setCallback(new Listener() {
                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        // Keeps the success toast before reporting the forward.
                        super.onResult(platform);
                        // Only a completed share reports; errors and cancellations show their
                        // toast and send nothing.
                        reportForward(noteId);
                    }
                })
                .share());
    }

    private void shareWeb(SHARE_MEDIA platform, Bitmap thumb) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(desc);
        if (thumb != null) {
            web.setThumb(new UMImage(activity, thumb));
        }
        new ShareAction(activity)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(new Listener())
                .share();
    }

    @SuppressLint("CheckResult")
    private void reportForward(String noteId) {
        NodeForwardReq req = new NodeForwardReq();
        req.setNote_id(noteId);
        RetrofitClient.getInstance(activity).getApiService().getNodeForward(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    if (!rsp.isSuccess()) {
                        LogUtils.e("node_forward: " + rsp.getMessage());
                    }
                }, e -> LogUtils.e("node_forward: " + e));
    }

    private interface OnPlatform {
        void share(SHARE_MEDIA platform);
    }

    private void showSheet(OnPlatform onPlatform) {
        // A fresh dialog is built on each call; its buttons hold it only to dismiss it.
        final Dialog dialog = new Dialog(activity, R.style.base_share_dialog);
        View view = View.inflate(activity, R.layout.pop_share, null);
        dialog.setContentView(view);
        view.findViewById(R.id.tv_share_wechat).setOnClickListener(v -> {
            // Dismisses before the share starts, so the sheet is gone whether the share succeeds
            // or not.
            dialog.dismiss();
            onPlatform.share(SHARE_MEDIA.WEIXIN);
        });
        view.findViewById(R.id.tv_share_circle).setOnClickListener(v -> {
            dialog.dismiss();
            onPlatform.share(SHARE_MEDIA.WEIXIN_CIRCLE);
        });
        view.findViewById(R.id.tv_share_cancel).setOnClickListener(v -> dialog.dismiss());
        Window window = dialog.getWindow();
        // getWindow can return null, in which case the sheet shows with the dialog's default
        // placement.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Full width together with bottom gravity makes the dialog sit as a sheet across the
            // bottom of the screen.
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        dialog.show();
    }

    /**
     * Turns each share outcome into a long toast; the card share subclasses it to add the forward
     * report.
     */
    private class Listener implements UMShareListener {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.show("分享成功", activity);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The error's message is appended after a colon only when there is one.
            ToastUtils.show("分享失败" + (t != null && t.getMessage() != null ? "：" + t.getMessage() : ""), activity);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.show("分享已取消", activity);
        }
    }
}
