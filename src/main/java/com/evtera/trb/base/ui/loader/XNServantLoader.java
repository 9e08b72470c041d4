/*
 * Each showLoading opens a new dialog holding an indeterminate ProgressBar, which touches outside
 * it don't cancel, and records it in a static list. One stopLoading dismisses every dialog still
 * showing and empties the list, so overlapping requests share a single stop.
 */
package com.evtera.trb.base.ui.loader;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.evtera.trb.R;

import java.util.ArrayList;

/**
 * The loading dialog shown while a request runs, and the loading view of lists.
 */
public class XNServantLoader {

    private static final LoaderStyle DEFAULT_LOADER = LoaderStyle.BallBeatIndicator;
    private static final ArrayList<Dialog> LOADERS = new ArrayList<>();

    public static View getLoading(Context context, LoaderStyle style) {
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        // The style only becomes the view's tag; it doesn't change how the bar looks.
        progressBar.setTag(style.name());
        return progressBar;
    }

    public static void showLoading(Context context) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        Dialog dialog = new Dialog(context, R.style.dialog_loader);
        dialog.setContentView(getLoading(context, DEFAULT_LOADER));
        dialog.setCanceledOnTouchOutside(false);
        LOADERS.add(dialog);
        dialog.show();
    }

    public static void stopLoading() {
        for (Dialog dialog : LOADERS) {
            if (dialog != null && dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (IllegalArgumentException e) {
                    // its window is already gone with its activity
                }
            }
        }
        // Cleared even of dialogs that weren't showing, so the static list keeps no dialogs, or
        // their contexts, after this call.
        LOADERS.clear();
    }
}
