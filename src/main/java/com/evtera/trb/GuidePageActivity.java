/*
 * Runs the first-launch guide, where a ViewPager shows one GuidePageFragment for each entry in
 * pics. The enter button ivTg appears only while the last page is the current scroll position.
 * Tapping it, with rapid repeat taps ignored, opens MainNewActivity and closes the guide.
 */
package com.evtera.trb;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evtera.trb.base.utils.StringUtils;
import com.evtera.trb.baseactivity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GuidePageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private VpAdapter vpAdapter;
    private ImageView ivTg;
    private ViewPager viewPager;

    private List<ImageView> views;
    /**
     * Its length sets both the page count and the last-page index. It must stay in step with the
     * array in GuidePageFragment, which looks up its own copy by the page number passed from here.
     */
    private int[] pics = new int[]{R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3, R.drawable.guide_4};
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initData() {
        views = new ArrayList<>();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        for (int i = 0; i < pics.length; i++) {
            fragments.add(GuidePageFragment.newInstance(i));
        }
    }

    @Override
    protected void initView() {
        ivTg = findViewById(R.id.ivTg);
        viewPager = findViewById(R.id.mViewPager);

        vpAdapter = new VpAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(vpAdapter);
        viewPager.setOnPageChangeListener(this);

        ivTg.setOnClickListener(view -> {
            if (StringUtils.isFastClick()) {
                return;
            }
            gotoActivity();
        });
    }


    @Override
    protected int initLayoutResID() {
        return R.layout.activity_guide_page;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        // i is the leftmost visible page, so with four pics the button shows only while page 3 is
        // leftmost. While dragging from page 2 toward 3, i stays 2 and the button stays hidden.
        if (i == pics.length - 1) {
            ivTg.setVisibility(View.VISIBLE);
        } else {
            ivTg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    private void gotoActivity() {
        startActivity(new Intent(this, MainNewActivity.class));
        // Finishing removes the guide from the back stack, so pressing back on the main screen
        // does not return here.
        finish();
    }

    /**
     * 内部类 适配器
     */
    private static class VpAdapter extends FragmentPagerAdapter {

        /**
         * The same list built in initData. The adapter hands back these prebuilt fragments rather
         * than creating one for each position.
         */
        private List<Fragment> data;

        public VpAdapter(FragmentManager fm, List<Fragment> data) {
            super(fm);
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Fragment getItem(int position) {
            return data.get(position);
        }
    }
}
