/*
 * Shows orders in a single tab, 商场订单, holding one OrderTopFragment built with the argument "1".
 * All pager and tab setup runs in initData while initView is empty, so the bound views must
 * already exist when initData is called. MyPagerAdapter maps each index to the same position in
 * mFragments and titles.
 */
package com.evtera.trb.my.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evtera.trb.R;
import com.evtera.trb.base.view.NoScrollViewPager;
import com.evtera.trb.baseactivity.BaseActivity;
import com.evtera.trb.my.fragment.OrderTopFragment;

import java.util.ArrayList;

public class OrderActivity extends BaseActivity {
    @BindView(R.id.tl_sliding)
    SlidingTabLayout tlSliding;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    /**
     * One title per page; adding a page means adding a fragment and a title at the same index, or
     * setViewPager rejects the mismatch.
     */
    String[] titles = {"商场订单"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_order;
    }

    @Override
    protected void initData() {
        // The fragment is added before the adapter is set, so the pager sees a count of 1 from the
        // start.
        mFragments.add(OrderTopFragment.getInstance("1"));
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        tlSliding.setViewPager(viewPager, titles);
        // With a single tab, any selection resolves to page 0.
        tlSliding.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void initView() {
    }

    /**
     * Serves the prebuilt fragments from mFragments by position; getPageTitle uses the same index
     * into titles.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
