/*
 * Shows a horizontal strip of order-status tabs above a swipeable pager of order lists, and keeps
 * the two pointing at the same index. initView builds the tab labels and a parallel list of status
 * strings. It then creates one OrderListFragment per status and gives them to the inner pager
 * adapter. Tapping a tab scrolls the strip, marks the tab selected and switches the pager. Swiping
 * the pager marks and scrolls to the matching tab, so both paths end on one selected position.
 */
package com.evtera.trb.my.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.evtera.trb.R;
import com.evtera.trb.base.ui.CenterLayoutManager;
import com.evtera.trb.baseactivity.BaseFragment;
import com.evtera.trb.my.adapter.OrderTopAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderTopFragment extends BaseFragment {
    @BindView(R.id.rv_week)
    RecyclerView rvWeek;
    @BindView(R.id.vp_course_detail_info)
    ViewPager vPCourse;

    /**
     * Tab labels shown by the adapter; the position of each label is also the page index it
     * switches to.
     */
    private List<String> topList = new ArrayList<>();
    private CenterLayoutManager centerLayoutManager;
    private OrderTopAdapter homeTopAdapter;
    /**
     * One child page per tab, where index i matches topList index i; MPagerAdapter reads pages
     * straight from this list.
     */
    private final List<Fragment> mFragmentList = new ArrayList<>();

    public static OrderTopFragment getInstance(String s) {
        return new OrderTopFragment();
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.fragment_order_top;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        centerLayoutManager = new CenterLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvWeek.setLayoutManager(centerLayoutManager);
        // 设置Adapter
        homeTopAdapter = new OrderTopAdapter();
        rvWeek.setAdapter(homeTopAdapter);
        // Tapping a tab drives the strip, the highlight and the pager all to the tapped position.
        homeTopAdapter.setOnItemClickListener((adapter, view, position) -> {
            centerLayoutManager.smoothScrollToPosition(rvWeek, new RecyclerView.State(), position);
            homeTopAdapter.setSelect(position);
            vPCourse.setCurrentItem(position);
        });
        // Status strings are added in step with topList, so index i of both lists describes the
        // same page; for example, tab 3 "待收货" gets "4". A new tab must be added to both lists in
        // the same order, or the loop below pairs them wrongly or runs past the end of list.
        List<String> list = new ArrayList<>();
        topList.add("全部");
        list.add("0");
        topList.add("待发货");
        list.add("1");
        topList.add("待付款");
        list.add("2");
        topList.add("待收货");
        list.add("4");
        topList.add("已收货");
        list.add("5");
        homeTopAdapter.addData(topList);

        // The loop is bounded by topList.size(), so list must hold at least as many entries as
        // there are labels.
        for (int i = 0; i < topList.size(); i++) {
            mFragmentList.add(OrderListFragment.newInstance(list.get(i)));
        }
        MPagerAdapter mAdapter = new MPagerAdapter(getChildFragmentManager());
        vPCourse.setAdapter(mAdapter);
        // The offscreen limit equals the page count (5 here), so every list page stays alive and
        // is not rebuilt when tabs switch.
        vPCourse.setOffscreenPageLimit(mFragmentList.size());

        vPCourse.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 选中的页面
                homeTopAdapter.setSelect(position);
                // Keeps the selected tab visible in the strip when the page changes by swipe
                // rather than by tap.
                centerLayoutManager.smoothScrollToPosition(rvWeek,new RecyclerView.State(),position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Uses the child fragment manager from initView, so the pages belong to this fragment and not
     * to the activity.
     */
    private class MPagerAdapter extends FragmentPagerAdapter {

        public MPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return mFragmentList.get(i);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }
    }

}
