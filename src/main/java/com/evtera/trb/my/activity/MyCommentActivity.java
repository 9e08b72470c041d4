/*
 * Shows two MyGetCommentFragment pages, made with arguments 1 and 2, in a NoScrollViewPager linked
 * to a SlidingTabLayout. initView fills mFragments before it attaches the adapter, because the
 * adapter reads that list for its page count and pages. The tab layout takes its two labels from
 * titles, and tapping a tab moves the pager to the matching page.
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
import com.evtera.trb.my.fragment.MyGetCommentFragment;

import java.util.ArrayList;

/**
 * 我的评论回复
 */
public class MyCommentActivity extends BaseActivity {

    @BindView(R.id.tl_sliding)
    SlidingTabLayout tlSliding;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;

    /**
     * Keep the same length and order as mFragments: getCount counts the fragments, while
     * getPageTitle indexes this array by the same position.
     */
    String[] titles = new String[]{"我收到的", "我发出的"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_my_comment;
    }

    @Override
    protected void initData() {

    }

    /**
     * Closes the screen; it takes a View so it has the form of a click handler.
     */
    public void back(View view) {
        finish();
    }

    @Override
    protected void initView() {

        mFragments.add(MyGetCommentFragment.getInstance(1));
        mFragments.add(MyGetCommentFragment.getInstance(2));
        // The adapter must be set before setViewPager, which builds its tabs from the pager's
        // adapter and the given titles.
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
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

    /**
     * Serves the pages straight from mFragments. FragmentPagerAdapter keeps each created fragment
     * in the FragmentManager, so getItem is normally asked only once for each position.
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
