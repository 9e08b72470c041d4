/*
 * Shows four tabs, each backed by its own MyGiftGoodFragment made without arguments, in a
 * NoScrollViewPager linked to a SlidingTabLayout. initView builds the fragments before it attaches
 * the adapter, which reads mFragments for its page count and pages. The tabs take their labels
 * from titles, and a tap switches to the matching page.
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
import com.evtera.trb.my.fragment.MyGiftGoodFragment;

import java.util.ArrayList;

public class MyGiftActivity extends BaseActivity {

    @BindView(R.id.tl_sliding)
    SlidingTabLayout tlSliding;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;

    /**
     * Must match mFragments in length: getCount uses the fragment list, while getPageTitle indexes
     * this array by position.
     */
    String[] titles = new String[]{"全部商品", "明星周边", "数码产品", "美妆个护"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_my_gift;
    }

    @Override
    protected void initData() {

    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void initView() {

        mFragments.add(new MyGiftGoodFragment());
        mFragments.add(new MyGiftGoodFragment());
        mFragments.add(new MyGiftGoodFragment());
        mFragments.add(new MyGiftGoodFragment());

        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // A limit of titles.length - 1, which is 3 for four tabs, keeps every created page alive
        // when the user switches tabs.
        viewPager.setOffscreenPageLimit(titles.length - 1);
        // setViewPager comes after setAdapter, because it builds the tabs from the pager's adapter
        // and these titles.
        tlSliding.setViewPager(viewPager, titles);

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
