/*
 * Standard Jzvd player with one extra back-style button laid over its controls, exposed as ivBack
 * for the hosting screen to wire up.
 */
package com.evtera.trb.base.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import cn.jzvd.JzvdStd;

/**
 * The standard player with a back button at its top left (ivBack).
 */
public class MyJzvdStd extends JzvdStd {

    public View ivBack;

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        // The player's own setup runs first, so the button added afterwards is a later child and
        // draws on top; the 12 dp margin comes to 36 px at density 3.
        super.init(context);
        int margin = (int) (12 * context.getResources().getDisplayMetrics().density);
        ivBack = MyVideoPlayer.button(context, "返回");
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        lp.setMargins(margin, margin, margin, margin);
        addView(ivBack, lp);
    }
}
