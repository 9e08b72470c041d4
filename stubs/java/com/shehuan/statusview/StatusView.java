/*
 * Stand-in for StatusView (com.shehuan.statusview, not served here): wraps one view of a screen so
 * that a loading view (a spinner and a tip) can be shown in its place until showContentView().
 */
package com.shehuan.statusview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class StatusView extends FrameLayout {

    private final View content;
    private final LinearLayout loading;
    private final TextView loadingTip;

    private StatusView(Context context, View content) {
        super(context);
        this.content = content;
        loading = new LinearLayout(context);
        loading.setOrientation(LinearLayout.VERTICAL);
        loading.setGravity(Gravity.CENTER);
        loading.setBackgroundColor(Color.WHITE);
        loading.setClickable(true);
        loading.addView(new ProgressBar(context));
        loadingTip = new TextView(context);
        loadingTip.setTextColor(Color.DKGRAY);
        loadingTip.setGravity(Gravity.CENTER);
        loadingTip.setText(new StatusViewBuilder.Builder().build().loadingTip);
        loading.addView(loadingTip);
        loading.setVisibility(GONE);
    }

    /** Puts a StatusView in the place of the activity's view with this id, holding that view. */
    public static StatusView init(Activity activity, int contentViewId) {
        View content = activity.findViewById(contentViewId);
        ViewGroup parent = (ViewGroup) content.getParent();
        int index = parent.indexOfChild(content);
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        parent.removeViewAt(index);
        StatusView statusView = new StatusView(activity, content);
        statusView.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        statusView.addView(statusView.loading, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        parent.addView(statusView, index, lp);
        return statusView;
    }

    public void config(StatusViewBuilder builder) {
        loadingTip.setText(builder.loadingTip);
    }

    /** true shows the loading view over the content; false takes it away again. */
    public void showLoadingView(boolean show) {
        loading.setVisibility(show ? VISIBLE : GONE);
        content.setVisibility(show ? INVISIBLE : VISIBLE);
    }

    public void showContentView() {
        showLoadingView(false);
    }
}
