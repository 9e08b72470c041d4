/*
 * Stand-in for FlycoTabLayout's CommonTabLayout (not served here): a row of equal tabs, each an
 * icon and a title, the selected one in its selected icon and a dark bold title. Given fragments
 * and a container, it shows the selected tab's fragment and hides the others.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends LinearLayout {

    /**
     * These title colours are fixed here; the library takes them from the tl_textSelectColor and
     * tl_textUnselectColor attributes.
     */
    static final int SELECTED_COLOR = 0xFF222222;
    static final int NORMAL_COLOR = 0xFF999999;

    private ArrayList<CustomTabEntity> tabs = new ArrayList<>();
    private int iconGravity = Gravity.TOP;
    private int current;
    private OnTabSelectListener listener;
    private FragmentManager fragmentManager;
    private ArrayList<Fragment> fragments;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    /**
     * The attributes go only to LinearLayout, so no tl_ attribute is read and the text size,
     * colours and indicator stay fixed. The library reads them in its constructor and draws an
     * indicator, which this stub never draws.
     */
    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Gravity.TOP puts the icon above the title, Gravity.BOTTOM below it. */
    public void setIconGravity(int gravity) {
        iconGravity = gravity;
        build();
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        tabs = tabEntities;
        build();
    }

    /** Adds the fragments to the container and keeps the one of the selected tab showing. */
    public void setTabData(ArrayList<CustomTabEntity> tabEntities, FragmentActivity fa, int containerViewId,
                           ArrayList<Fragment> fragments) {
        this.fragmentManager = fa.getSupportFragmentManager();
        this.fragments = fragments;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (Fragment f : fragments) {
            ft.add(containerViewId, f).hide(f);
        }
        ft.commitAllowingStateLoss();
        setTabData(tabEntities);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public int getCurrentTab() {
        return current;
    }

    private void build() {
        removeAllViews();
        float dp = getResources().getDisplayMetrics().density;
        for (int i = 0; i < tabs.size(); i++) {
            final int index = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, (int) (4 * dp), 0, (int) (4 * dp));
            ImageView icon = new ImageView(getContext());
            icon.setAdjustViewBounds(true);
            icon.setMaxHeight((int) (24 * dp));
            LayoutParams iconLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            TextView title = new TextView(getContext());
            title.setText(tabs.get(i).getTabTitle());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            title.setGravity(Gravity.CENTER);
            if (iconGravity == Gravity.BOTTOM) {
                tab.addView(title);
                tab.addView(icon, iconLp);
            } else {
                tab.addView(icon, iconLp);
                tab.addView(title);
            }
            tab.setTag(new View[]{icon, title});
            tab.setOnClickListener(v -> {
                if (current == index) {
                    if (listener != null) {
                        listener.onTabReselect(index);
                    }
                } else {
                    current = index;
                    update();
                    if (listener != null) {
                        listener.onTabSelect(index);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        update();
    }

    private void update() {
        for (int i = 0; i < getChildCount(); i++) {
            View[] parts = (View[]) getChildAt(i).getTag();
            boolean selected = i == current;
            CustomTabEntity e = tabs.get(i);
            int icon = selected ? e.getTabSelectedIcon() : e.getTabUnselectedIcon();
            ImageView iv = (ImageView) parts[0];
            iv.setImageResource(icon);
            iv.setVisibility(icon == 0 ? GONE : VISIBLE);
            TextView tv = (TextView) parts[1];
            tv.setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
            tv.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        }
        if (fragments != null && current < fragments.size()) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                if (i == current) {
                    ft.show(fragments.get(i));
                } else {
                    ft.hide(fragments.get(i));
                }
            }
            ft.commitAllowingStateLoss();
        }
    }
}
