// Stand-in for the UMeng share SDK's com.umeng.socialize.ShareAction (the share service can't be
// had here): shares a link or a picture to WeChat (chat or moments) through the served WeChat SDK.
// Where WeChat is not installed the listener gets an error; else WeChat's answer comes back through
// the app's wxapi.WXEntryActivity to UMShareAPI, which tells the listener.
package com.umeng.socialize;

import android.app.Activity;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.ByteArrayOutputStream;

/**
 * Only WeChat is reached here: WEIXIN_CIRCLE goes to moments and the other value to a chat. Only
 * one link or one picture is sent, and the link wins when both are set. The library also reaches
 * other platforms and also shares text, music or video.
 */
public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
    private UMWeb web;
    private UMImage image;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        IWXAPI api = UMShareAPI.wxApi(activity);
        if (!api.isWXAppInstalled()) {
            if (listener != null) {
                listener.onError(platform, new Throwable("没有安装应用"));
            }
            return;
        }
        WXMediaMessage message = new WXMediaMessage();
        UMImage thumb = image;
        if (web != null) {
            WXWebpageObject page = new WXWebpageObject();
            page.webpageUrl = web.toUrl();
            message.mediaObject = page;
            message.title = web.getTitle();
            message.description = web.getDescription();
            thumb = web.getThumbImage();
        } else if (image != null && image.asBitmap() != null) {
            message.mediaObject = new WXImageObject(image.asBitmap());
        }
        if (thumb != null && thumb.asBitmap() != null) {
            message.thumbData = thumbData(thumb.asBitmap());
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        req.scene = platform == SHARE_MEDIA.WEIXIN_CIRCLE ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        if (listener != null) {
            listener.onStart(platform);
        }
        UMShareAPI.get(activity).startShare(platform, listener);
        if (!api.sendReq(req) && listener != null) {
            UMShareAPI.get(activity).startShare(platform, null);
            listener.onError(platform, new Throwable("sendReq failed"));
        }
    }

    /** WeChat takes thumbnails under 32 KB: a 120 px JPEG. */
    private static byte[] thumbData(Bitmap bitmap) {
        int side = 120;
        float scale = Math.min(1f, side / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                Math.max(1, (int) (bitmap.getHeight() * scale)), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        small.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }
}
