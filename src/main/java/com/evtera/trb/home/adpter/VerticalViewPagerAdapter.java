/*
 * Supplies the vertical video pager with one SPVideoFragment per list item. setUrlList replaces
 * the list and tells the pager to refresh. getItem builds a fresh fragment whose argument bundle
 * carries the item's video, titles, first cover and id.
 */
package com.evtera.trb.home.adpter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.evtera.trb.home.bean.HomeListRsp;
import com.evtera.trb.home.fragment.SPVideoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the vertical video pager: one SPVideoFragment per video, given its address,
 * titles, cover and id.
 */
public class VerticalViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Starts empty so getCount returns 0 before any list is set.
     */
    private List<HomeListRsp.DataBeanX.DataBean> urlList = new ArrayList<>();

    public VerticalViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setUrlList(List<HomeListRsp.DataBeanX.DataBean> urlList) {
        // Null becomes an empty list; any other list is kept as given, so later changes to it show
        // up here too.
        this.urlList = urlList == null ? new ArrayList<>() : urlList;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Being a state pager adapter, off-screen pages may be destroyed and rebuilt through this
        // method, so all page data must travel in the bundle.
        HomeListRsp.DataBeanX.DataBean bean = urlList.get(position);
        SPVideoFragment fragment = new SPVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SPVideoFragment.URL, bean.getVideo());
        bundle.putString(SPVideoFragment.MaxTitle, bean.getTitle());
        bundle.putString(SPVideoFragment.MinTitle, bean.getSub_title());
        List<String> covers = bean.getCovers();
        // Uses the first cover, or null when the list is null or empty.
        bundle.putString(SPVideoFragment.thumbImg, covers != null && !covers.isEmpty() ? covers.get(0) : null);
        bundle.putString(SPVideoFragment.ID, bean.getId());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return urlList.size();
    }
}
