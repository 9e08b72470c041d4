/*
 * Video player that adds three overlays as extra children once the standard player has built its
 * controls: a top row with back and share buttons, a hint label centred near the top, and a
 * vertical column of two title lines pinned to the bottom. The views are public fields for the
 * hosting screen to fill and wire up. The static button helper also styles MyJzvdStd's back
 * button.
 */
package com.evtera.trb.base.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JzvdStd;

/**
 * The full-page video player: the standard player with a back and a share button on top, a swipe
 * hint below them (rl_touch_help) and two title lines (main and sub title) at the bottom; mId is
 * the shown item's id.
 */
public class MyVideoPlayer extends JzvdStd {

    public TextView tvMinTitle;
    public TextView tvMaxTitle;
    public String mId;
    public View rl_touch_help;
    public View ivBack;
    public View ivShare;

    public MyVideoPlayer(Context context) {
        super(context);
    }

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // All spacing is a multiple of 12 dp; at density 3 that is 36 px, so the hint sits 180 px
        // from the top and the bottom column keeps 144 px clear below the titles.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);

        LinearLayout top = new LinearLayout(context);
        top.setPadding(pad, pad, pad, pad);
        ivBack = button(context, "返回");
        top.addView(ivBack);
        View space = new View(context);
        // A zero-width spacer with weight 1 takes all the row's free width, which pushes the share
        // button to the right edge.
        top.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        ivShare = button(context, "分享");
        top.addView(ivShare);
        addView(top, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        rl_touch_help = button(context, "上下滑动切换视频");
        FrameLayout.LayoutParams help = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        help.topMargin = pad * 5;
        addView(rl_touch_help, help);

        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(LinearLayout.VERTICAL);
        bottom.setPadding(pad, pad, pad, pad * 4);
        tvMaxTitle = new TextView(context);
        tvMaxTitle.setTextColor(Color.WHITE);
        tvMaxTitle.setTextSize(16);
        bottom.addView(tvMaxTitle);
        tvMinTitle = new TextView(context);
        tvMinTitle.setTextColor(Color.parseColor("#DDDDDD"));
        tvMinTitle.setTextSize(13);
        bottom.addView(tvMinTitle);
        addView(bottom, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /**
     * Shared label style: white 15 sp text on black at alpha 0x66 (about 40 percent opaque),
     * padded 12 dp left and right and 6 dp top and bottom.
     */
    static TextView button(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(15);
        button.setBackgroundColor(0x66000000);
        int p = (int) (6 * context.getResources().getDisplayMetrics().density);
        button.setPadding(p * 2, p, p * 2, p);
        return button;
    }
}
