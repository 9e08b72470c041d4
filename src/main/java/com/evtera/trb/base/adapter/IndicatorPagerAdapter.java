/*
 * Feeds a tab-indicated ViewPager from two parallel lists. Fragments supply the pages and channels
 * supply the tab titles, and index i in each list belongs to the same page.
 */
package com.evtera.trb.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class IndicatorPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private List<String> mChannels;

    public IndicatorPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments, List<String> channels) {
        super(fragmentManager);
        this.fragments = fragments;
        this.mChannels = channels;
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from the titles list, so fragments must hold at least as many entries or
        // getItem throws.
        return mChannels.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mChannels == null ? "" : mChannels.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes each notifyDataSetChanged rebuild every page, so swapped list
        // contents show up.
        return POSITION_NONE;
    }
}
