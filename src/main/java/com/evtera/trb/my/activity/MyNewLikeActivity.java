/*
 * Shows one user's likes in two pages, posts and communities, selected through a sliding tab
 * strip. The user id comes from the see_user_id extra and falls back to the signed-in user's id
 * when empty. Both fragments are created with that id. MyPagerAdapter serves the fragments from
 * mFragments and the titles from titles by the same index.
 */
package com.evtera.trb.my.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evtera.trb.R;
import com.evtera.trb.XNServantApp;
import com.evtera.trb.base.view.NoScrollViewPager;
import com.evtera.trb.baseactivity.BaseActivity;
import com.evtera.trb.my.fragment.MyLikeGroupFragment;
import com.evtera.trb.my.fragment.MyLikeTieZiFragment;

import java.util.ArrayList;

/**
 * 帖子，社区喜欢列表
 */
public class MyNewLikeActivity extends BaseActivity {
    @BindView(R.id.tl_sliding)
    SlidingTabLayout tlSliding;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    /**
     * Titles match mFragments by index. FlycoTabLayout's setViewPager requires as many titles as
     * the adapter has pages.
     */
    String[] titles = {"帖子","社区"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private String see_user_id;

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_my_new_like;
    }

    @Override
    protected void initData() {
        see_user_id = getIntent().getStringExtra("see_user_id");
    }

    @Override
    protected void initView() {
        // A missing extra gives null and an empty one gives ""; both mean viewing one's own likes.
        if (TextUtils.isEmpty(see_user_id))//看自己
        {
            see_user_id = XNServantApp.getApplication().getUsrId();
        }

        // The order of adding fixes the tab order: index 0 is posts, index 1 is communities.
        mFragments.add(MyLikeTieZiFragment.getInstance(1,see_user_id));
        mFragments.add(MyLikeGroupFragment.getInstance(1,see_user_id));

        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // The adapter must be set before this call, because setViewPager reads the page count from
        // it.
        tlSliding.setViewPager(viewPager, titles);
        // Tab taps move the pager explicitly; reselecting the current tab does nothing.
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

    /**
     * Inner class, so it reads the activity's mFragments and titles directly; getItem hands back
     * the already built instances instead of creating new ones.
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
