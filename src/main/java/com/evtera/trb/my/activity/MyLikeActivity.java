/*
 * Shows three liked-content tabs (图文, 视频, 福利) as an indicator strip over a ViewPager. The starting
 * tab arrives as an int extra. initData stores it in seletIndex, and initViewPage applies it last,
 * after the adapter and the indicator are bound.
 */
package com.evtera.trb.my.activity;

import android.graphics.Color;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.evtera.trb.R;
import com.evtera.trb.base.navigator.ZtylNavigator;
import com.evtera.trb.base.view.XBQTitleBar;
import com.evtera.trb.baseactivity.BaseActivity;
import com.evtera.trb.my.adapter.MyLikeAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 我的喜欢
 */
public class MyLikeActivity extends BaseActivity {

    /**
     * Intent extra key for the starting tab index; a missing extra yields 0, the first tab.
     */
    public static final String KEY_INDEX = "selectIndex";
    @BindView(R.id.tb_collection_titlebar)
    XBQTitleBar mTitleBar;

    @BindView(R.id.mi_my_collection)
    MagicIndicator mIndicator;

    @BindView(R.id.vp_my_collection)
    ViewPager mViewPager;

    private final List<String> mTitleList = new ArrayList<>();

    private MyLikeAdapter mPagerAdapter;

    private int seletIndex = 0;

    @Override
    protected void initData() {
        seletIndex = getIntent().getIntExtra(KEY_INDEX, 0);
    }

    @Override
    protected void initView() {
        mTitleBar.setTitle("喜欢");
        mTitleBar.setTitleColor(Color.parseColor("#3F3B3A"));
        mTitleBar.setLeftImageResource(R.mipmap.ic_close);
        mTitleBar.setImmersive(true);

        initViewPage();
    }

    private void initViewPage() {


        mTitleList.add("图文");
        mTitleList.add("视频");
        mTitleList.add("福利");

        mPagerAdapter = new MyLikeAdapter(getSupportFragmentManager());

        mViewPager.setAdapter(mPagerAdapter);

        // ZtylNavigator builds the indicator tabs from the pager and the three titles, so the
        // titles must be added before this point.
        ZtylNavigator navigator = new ZtylNavigator(mViewPager, mTitleList);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(navigator);
        mIndicator.setNavigator(commonNavigator);
        // A limit of 3 keeps up to three pages alive on each side of the current one, so with
        // three tabs no page is destroyed while swiping.
        mViewPager.setOffscreenPageLimit(3);
        // Forwards the pager's scroll and selection events to the indicator, so its highlight
        // follows swipes.
        ViewPagerHelper.bind(mIndicator, mViewPager);

        // Runs after the adapter is set, so the index names an existing page; ViewPager clamps
        // out-of-range values, so 5 becomes page 2 and -1 becomes page 0.
        mViewPager.setCurrentItem(seletIndex);
    }


    @Override
    protected int initLayoutResID() {
        return R.layout.activity_my_collection;
    }
}
