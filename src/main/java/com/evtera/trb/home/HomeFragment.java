/*
 * Home screen with a horizontal tab strip (rvWeek) above a ViewPager of two pages, hot first and
 * follow second. Tabs and pages stay in step in both directions. A tab click selects that tab,
 * centres it and moves the pager. A page change selects and centres the matching tab. The tab
 * labels and the fragments in mFragmentList are added in the same order, so tab position n always
 * maps to page n. Whether data has been loaded is reported through isLoadData(), which is set when
 * lazyLoad() runs.
 */
package com.evtera.trb.home;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.evtera.trb.LazyLoadFragment;
import com.evtera.trb.R;
import com.evtera.trb.base.ui.CenterLayoutManager;
import com.evtera.trb.home.adpter.HomeTopAdapter;
import com.evtera.trb.home.fragment.FollowFragment;
import com.evtera.trb.home.fragment.HotFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @类说明： 首页
 */
public class HomeFragment extends LazyLoadFragment {
	//RecyclerView头部适配器
	private HomeTopAdapter homeTopAdapter;
	@BindView(R.id.rv_week)
	RecyclerView rvWeek;
	@BindView(R.id.vp_course_detail_info)
	ViewPager vPCourse;
	//recyclerView的线性布局管理器的子类
	private CenterLayoutManager centerLayoutManager;
	/**
	 * Backing list for MPagerAdapter, filled once in initView. Its order must match the tab
	 * labels.
	 */
	private final List<Fragment> mFragmentList = new ArrayList<>();

	/**
	 * Starts false and becomes true only in lazyLoad(). isLoadData() reports this value back to
	 * LazyLoadFragment.
	 */
	private boolean isLoadData = false;

	@Override
	protected boolean isLoadData() {
		return isLoadData;
	}

	@Override
	protected void initView() {
		// Horizontal and not reversed, so tab positions run left to right in insertion order.
		centerLayoutManager = new CenterLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
		rvWeek.setLayoutManager(centerLayoutManager);
		//创建适配器并设置
		homeTopAdapter = new HomeTopAdapter();
		rvWeek.setAdapter(homeTopAdapter);
		/**
		 * 点击事件
		 */
		homeTopAdapter.setOnItemClickListener((adapter, view, position) -> {
			//点击之后让当前item居中
			centerLayoutManager.smoothScrollToPosition(rvWeek, new RecyclerView.State(), position);
			//设置选择重绘视图
			homeTopAdapter.setSelect(position);
			// Changing the page also fires onPageSelected below, which repeats the selection and
			// centring for the same position.
			vPCourse.setCurrentItem(position);
		});
		homeTopAdapter.addData(getResources().getString(R.string.hot));
		homeTopAdapter.addData(getResources().getString(R.string.follow));

		// Added after the labels in the same order (hot, follow), so position 0 and position 1
		// mean the same thing in the strip and in the pager.
		mFragmentList.add(HotFragment.newInstance());
		mFragmentList.add(FollowFragment.newInstance());
		MPagerAdapter FPagerAdapter = new MPagerAdapter(getChildFragmentManager());
		vPCourse.setAdapter(FPagerAdapter);
		// The limit equals the page count (2), so neither page is torn down when the user swipes
		// between them.
		vPCourse.setOffscreenPageLimit(mFragmentList.size());
		vPCourse.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {
			}

			@Override
			public void onPageSelected(int position) {
				// Keeps the strip in step when the user swipes rather than taps, so the
				// highlighted tab always matches the visible page.
				homeTopAdapter.setSelect(position);
				//让当前item居中
				centerLayoutManager.smoothScrollToPosition(rvWeek, new RecyclerView.State(), position);
			}

			@Override
			public void onPageScrollStateChanged(int i) {
			}
		});
	}

	private class MPagerAdapter extends FragmentPagerAdapter {
		public MPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Serves the prebuilt instances by position and never creates new fragments here.
			return mFragmentList.get(position);
		}


		@Override
		public int getCount() {
			return mFragmentList.size();
		}
	}

	@Override
	protected void lazyLoad() {
		// The flag is only set to true here and is never reset.
		isLoadData = true;
	}

	@SuppressLint("CheckResult")
	private void getHomeTitle() {
	}

	@Override
	protected int setLayoutResourceID() {
		return R.layout.fragment_home;
	}
}
