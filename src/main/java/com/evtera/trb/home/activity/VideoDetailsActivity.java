/*
 * Plays a list of videos in a vertical pager, one page per item, starting at a given index.
 * initData reads the serialized list from the "list" extra and the start index, as a decimal
 * string, from the "position" extra. initView then hands the list to the pager adapter and jumps
 * to that index.
 */
package com.evtera.trb.home.activity;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.evtera.trb.R;
import com.evtera.trb.base.utils.DimensionUtils;
import com.evtera.trb.base.widgets.VerticalViewPager;
import com.evtera.trb.baseactivity.BaseActivity;
import com.evtera.trb.home.adpter.VerticalViewPagerAdapter;
import com.evtera.trb.home.bean.HomeListRsp;

import java.util.List;

/**
 * 视频播放
 */
public class VideoDetailsActivity extends BaseActivity {
    public static final String KEY_DATA = "list";
    public static final String KEY_POSITION = "position";
    @BindView(R.id.vvp_back_play)
    VerticalViewPager vvpBackPlay;

    //播放列表
    private List<HomeListRsp.DataBeanX.DataBean> mDataList;
    //垂直ViewPager的适配器
    private VerticalViewPagerAdapter pagerAdapter;
    //当前播放位置
    private int payPosition = 0;

    @Override
    protected void initData() {
        // Black status bar; the bar's icon colour is left to ImmersionBar to match it.
        ImmersionBar.with(this)
                .statusBarColor(R.color.black)     //状态栏颜色
                .autoStatusBarDarkModeEnable(true)
                .init();
        // Unchecked cast: the extra must hold a serialized List of these beans.
        mDataList = (List<HomeListRsp.DataBeanX.DataBean>) getIntent().getSerializableExtra(KEY_DATA);
        // The position arrives as a String, so a missing or non-numeric value makes parseInt
        // throw.
        payPosition = Integer.parseInt(getIntent().getStringExtra(KEY_POSITION));
    }

    @Override
    protected void initView() {
        //填充顶部状态栏的高度
        vvpBackPlay.setPadding(0, DimensionUtils.getTopStatusHeight(), 0, 0);
        pagerAdapter = new VerticalViewPagerAdapter(getSupportFragmentManager());
        // Keeps at least 10 pages alive on each side of the current one, more when the start index
        // is larger. Start index 3 gives 10; start index 25 gives 25, so every page back to the
        // first stays loaded.
        vvpBackPlay.setOffscreenPageLimit(payPosition > 10 ? payPosition : 10);
        pagerAdapter.setUrlList(mDataList);
        vvpBackPlay.setAdapter(pagerAdapter);
        // The jump is made only after the adapter is set, so the pager already knows the page
        // count.
        vvpBackPlay.setCurrentItem(payPosition);
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_video_details;
    }
}
