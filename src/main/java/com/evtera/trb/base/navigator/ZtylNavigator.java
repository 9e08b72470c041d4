/*
 * Adapter for a MagicIndicator CommonNavigator. It builds one scaling title per string in the list
 * plus a fixed-width line indicator. Clicking a title records its index and moves the ViewPager to
 * the same page. The list is stored by reference, not copied, so the count and titles follow its
 * contents whenever the navigator asks for them again.
 */
package com.evtera.trb.base.navigator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.evtera.trb.R;
import com.evtera.trb.base.utils.DimensionUtils;
import com.evtera.trb.base.utils.ResUtils;
import com.evtera.trb.base.view.ScaleTransitionPagerTitleView;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ZtylNavigator extends CommonNavigatorAdapter {

    private List<String> mSelectedDatas;

    private ViewPager fragmentViewPager;

    /**
     * Changes only on title clicks, not on page swipes, and starts at 0.
     */
    private int titleSelectorIndex;

    public ZtylNavigator(ViewPager fragmentViewPager, List<String> selectedDatas) {
        this.fragmentViewPager = fragmentViewPager;
        this.mSelectedDatas = selectedDatas;

    }

    @Override
    public int getCount() {
        return mSelectedDatas.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
        // Width is (screen width − 30dp) / title count, with integer division. For example, a
        // 1080px screen at density 3 gives (1080 − 90) / 3 = 330px per title.
        simplePagerTitleView.setWidth((DimensionUtils.getScreenWidth() - UIUtil.dip2px(context, 30)) / mSelectedDatas.size());
        simplePagerTitleView.setText(mSelectedDatas.get(index));
        simplePagerTitleView.setSelectedColor(ResUtils.getColor(R.color.color_3F3B3A));
        simplePagerTitleView.setNormalColor(ResUtils.getColor(R.color.color_888C98));
        // TextView.setTextSize(float) takes sp units.
        simplePagerTitleView.setTextSize(16);
        simplePagerTitleView.setOnClickListener(v -> {
            // The index is stored before the pager is moved, so the getter reflects the click at
            // once.
            titleSelectorIndex = index;
            fragmentViewPager.setCurrentItem(index);
        });
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY fixes the line at the 20dp width below, whatever the title width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(UIUtil.dip2px(context, 5));
        indicator.setLineWidth(UIUtil.dip2px(context, 20));
        indicator.setRoundRadius(UIUtil.dip2px(context, 2));
        // An accelerating start and a decelerating end make the line stretch and then settle as it
        // moves between tabs.
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(ResUtils.getColor(R.color.color_3F3B3A));
        return indicator;
    }

    public int getTitleSelectorIndex() {
        return titleSelectorIndex;
    }
}
