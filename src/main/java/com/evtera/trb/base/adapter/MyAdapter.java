/*
 * Pages a fixed list of prebuilt ImageViews in a ViewPager. A view is attached to the container
 * when the pager asks for its position and detached when the pager discards it.
 */
package com.evtera.trb.base.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class MyAdapter extends PagerAdapter {

    /**
     * Each ImageView is itself the page object, which is why isViewFromObject compares by
     * identity.
     */
    private List<ImageView> mGuids;

    public MyAdapter(Context ct, List<ImageView> guids) {
        this.mGuids = guids;
    }
    @Override
    public int getCount() {
        return mGuids.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mGuids.get(position);
        container.addView(view);
        return view;
    }
}
