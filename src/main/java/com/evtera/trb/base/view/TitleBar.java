/*
 * Builds its three parts in code: a left group that calls onBackPressed on the hosting activity, a
 * centred single-line title, and a right row of actions. Each part is barHeight tall and
 * bottom-aligned, and onMeasure fixes the bar's height at barHeight plus the top padding, so the
 * status bar padding from setImmersive grows the bar upward while the content stays below. Actions
 * become image or text views, and text actions share one colour.
 */
package com.evtera.trb.base.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtera.trb.base.utils.DimensionUtils;

/**
 * A screen's title bar: a back button at the left (it goes back), the title in the middle and
 * actions (text or image) at the right.
 */
public class TitleBar extends FrameLayout {

    /** Something the bar's right side offers. */
    public interface Action {
        String getText();

        /**
         * 0 means no image; addAction then shows the text instead.
         */
        int getDrawable();

        /**
         * Called with the view that addAction created for this action when that view is clicked.
         */
        void performAction(View view);
    }

    public static abstract class ImageAction implements Action {
        private final int drawable;

        public ImageAction(int drawable) {
            this.drawable = drawable;
        }

        @Override
        public int getDrawable() {
            return drawable;
        }

        @Override
        public String getText() {
            return null;
        }
    }

    public static abstract class TextAction implements Action {
        private final String text;

        public TextAction(String text) {
            this.text = text;
        }

        @Override
        public int getDrawable() {
            // 0 routes this action to the text branch of addAction.
            return 0;
        }

        @Override
        public String getText() {
            return text;
        }
    }

    private final LinearLayout leftLayout;
    private final ImageView leftImage;
    private final TextView leftText;
    private final TextView titleView;
    private final LinearLayout rightLayout;
    /**
     * Applied to text actions added later, and to existing ones by setActionTextColor.
     */
    private int actionTextColor = Color.BLACK;
    /**
     * 48dp in pixels; the height of each part, not counting the top padding.
     */
    private final int barHeight;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight = dp(48);
        int pad = dp(12);

        leftLayout = new LinearLayout(context);
        leftLayout.setGravity(Gravity.CENTER_VERTICAL);
        leftLayout.setPadding(pad, 0, pad, 0);
        leftImage = new ImageView(context);
        // Hidden until setLeftImageResource gives it an image; the text shows by default.
        leftImage.setVisibility(GONE);
        leftLayout.addView(leftImage, new LinearLayout.LayoutParams(dp(24), dp(24)));
        leftText = new TextView(context);
        leftText.setText("返回");
        leftText.setTextColor(Color.BLACK);
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        leftLayout.addView(leftText);
        // The whole left group is the touch target, image and text alike.
        leftLayout.setOnClickListener(v -> {
            Activity activity = findActivity(getContext());
            if (activity != null) {
                activity.onBackPressed();
            }
        });
        // Bottom gravity with a fixed height keeps each part below any top padding added for the
        // status bar.
        addView(leftLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight, Gravity.START | Gravity.BOTTOM));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        // Centred across the whole bar, whatever the widths of the left and right groups.
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));

        rightLayout = new LinearLayout(context);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        rightLayout.setPadding(pad, 0, pad, 0);
        addView(rightLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight, Gravity.END | Gravity.BOTTOM));
    }

    private static Activity findActivity(Context context) {
        // Walks the wrapper chain, because the view's context may wrap the activity; a context
        // that is not a wrapper ends the walk with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private int dp(int value) {
        // Truncates; 48dp at density 2.625 gives 126px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /**
     * The parent's height spec is replaced, so a layout height set in XML has no effect; a 144px
     * bar with 72px of top padding measures 216px.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The bar is always its own height, plus the status bar's when immersive.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(barHeight + getPaddingTop(), MeasureSpec.EXACTLY));
    }

    /** Immersive: the bar reaches under the status bar, its content kept below it. */
    public void setImmersive(boolean immersive) {
        // setPadding requests a new layout, so onMeasure adds the status bar height, which is 0
        // when the platform gives none.
        setPadding(0, immersive ? DimensionUtils.getTopStatusHeight() : 0, 0, 0);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    /** An image in place of the left text; 0 removes the image and keeps the text. */
    public void setLeftImageResource(int resId) {
        leftImage.setImageResource(resId);
        // Passing 0 also clears any image already set.
        leftImage.setVisibility(resId == 0 ? GONE : VISIBLE);
        leftText.setVisibility(resId == 0 ? VISIBLE : GONE);
    }

    public void setLeftText(CharSequence text) {
        leftText.setText(text);
        // Always shows the text, even while an image is set, so both can appear.
        leftText.setVisibility(VISIBLE);
    }

    public void setLeftTextColor(int color) {
        leftText.setTextColor(color);
    }

    public void setActionTextColor(int color) {
        actionTextColor = color;
        // Only text actions change colour; image actions are left as they are.
        for (int i = 0; i < rightLayout.getChildCount(); i++) {
            View child = rightLayout.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(color);
            }
        }
    }

    public View addAction(Action action) {
        View view;
        // A non-zero drawable wins over any text and gives a 24dp image; otherwise a 15sp text
        // view in the current action colour is added.
        if (action.getDrawable() != 0) {
            ImageView image = new ImageView(getContext());
            image.setImageResource(action.getDrawable());
            view = image;
            rightLayout.addView(view, new LinearLayout.LayoutParams(dp(24), dp(24)));
        } else {
            TextView text = new TextView(getContext());
            text.setText(action.getText());
            text.setTextColor(actionTextColor);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            view = text;
            rightLayout.addView(view);
        }
        view.setOnClickListener(action::performAction);
        return view;
    }

    /** Hides the right side's actions. */
    public void setRigthGono() {
        rightLayout.setVisibility(GONE);
    }

    /** Shows the right side's actions again. */
    public void setRigthV() {
        rightLayout.setVisibility(VISIBLE);
    }
}
