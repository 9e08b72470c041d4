/*
 * Fragment base that navigates through the host ProxyActivity, shows the keyboard for a view and
 * picks the file path of selected media.
 */
package com.evtera.trb.base.delegates;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.luck.picture.lib.entity.LocalMedia;
import com.evtera.trb.base.activitys.ProxyActivity;

public abstract class XNServantDelegate extends PermissionCheckerDelegate {

    /**
     * The navigation methods cast the host activity to ProxyActivity, so they throw
     * ClassCastException under any other host.
     */
    public void startDelegate(XNServantDelegate delegate) {
        ((ProxyActivity) _mActivity).start(delegate);
    }

    public void finishDelegate() {
        ((ProxyActivity) _mActivity).pop();
    }

    public void startDelegateForResult(XNServantDelegate delegate, int requestCode) {
        ((ProxyActivity) _mActivity).startForResult(delegate, requestCode);
    }

    @Override
    public void showSoftInput(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // Posting with zero delay runs the keyboard request after the current message, once focus
        // has been taken. new Handler() needs a looper on the calling thread.
        new Handler().postDelayed(() -> {
            InputMethodManager inputManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(view, 0);

        }, 0);
    }

    public String getPath(LocalMedia media) {
        String path;
        // Example: cut and compressed gives the compress path, cut alone gives the cut path, and
        // neither gives the original path.
        if (media.isCut() && !media.isCompressed()) {
            // 裁剪过
            path = media.getCutPath();
        } else if (media.isCompressed() || media.isCut() && media.isCompressed()) {
            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
            path = media.getCompressPath();
        } else {
            // 原图
            path = media.getPath();
        }
        return path;
    }

}
