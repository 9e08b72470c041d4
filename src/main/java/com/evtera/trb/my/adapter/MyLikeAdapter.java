/*
 * Feeds a pager with three fixed pages and creates a new fragment for each page the pager
 * requests.
 */
package com.evtera.trb.my.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evtera.trb.my.fragment.ImageTextFragment;
import com.evtera.trb.my.fragment.LikeVideoFragment;
import com.evtera.trb.my.fragment.WelfareFragment;

/**
 * 图文,视频,福利
 */
public class MyLikeAdapter extends FragmentPagerAdapter   {

    public MyLikeAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 gives ImageTextFragment, 1 gives LikeVideoFragment, and any other value gives
        // WelfareFragment.
        if (position == 0) {
            return ImageTextFragment.newInstance();
        } else if (position == 1) {
            return LikeVideoFragment.newInstance();
        } else {
            return WelfareFragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        // Must match the branches in getItem; raising it to 4 would yield a second
        // WelfareFragment.
        return 3;
    }
}
