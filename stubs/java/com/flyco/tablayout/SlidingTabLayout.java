/*
 * Stand-in for FlycoTabLayout's SlidingTabLayout (not served here): a scrollable row of titles
 * bound to a ViewPager, the current page's title dark and bold over an underline. A tap turns the
 * pager to that page and tells the listener.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SlidingTabLayout extends HorizontalScrollView {

    private final LinearLayout row;
    private final Paint linePaint = new Paint();
    private ViewPager viewPager;
    private OnTabSelectListener listener;
    private int current;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        linePaint.setColor(CommonTabLayout.SELECTED_COLOR);
    }

    /**
     * Unlike the library, this stub does not check its input. The library throws
     * IllegalStateException when the pager or its adapter is null, when the titles are empty, or
     * when their count differs from the page count.
     */
    public void setViewPager(ViewPager vp, String[] titles) {
        viewPager = vp;
        row.removeAllViews();
        float dp = getResources().getDisplayMetrics().density;
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding((int) (12 * dp), 0, (int) (12 * dp), 0);
            tab.setOnClickListener(v -> {
                if (viewPager.getCurrentItem() == index) {
                    if (listener != null) {
                        listener.onTabReselect(index);
                    }
                } else {
                    viewPager.setCurrentItem(index);
                    if (listener != null) {
                        listener.onTabSelect(index);
                    }
                }
            });
            row.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(vp.getCurrentItem());
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The scroll position is left as it is, so a selected tab beyond the visible width stays out
     * of view; the library scrolls to the current tab.
     */
    private void select(int position) {
        current = position;
        for (int i = 0; i < row.getChildCount(); i++) {
            TextView tab = (TextView) row.getChildAt(i);
            boolean selected = i == position;
            tab.setTextColor(selected ? CommonTabLayout.SELECTED_COLOR : CommonTabLayout.NORMAL_COLOR);
            tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = row.getChildAt(current);
        if (tab != null) {
            // The underline is always 2dp high, spans the middle half of the tab and uses the
            // selected title colour; the library sizes and colours it from its tl_indicator_
            // attributes.
            float h = 2 * getResources().getDisplayMetrics().density;
            canvas.drawRect(tab.getLeft() + tab.getWidth() / 4f, getHeight() - h,
                    tab.getRight() - tab.getWidth() / 4f, getHeight(), linePaint);
        }
    }
}
