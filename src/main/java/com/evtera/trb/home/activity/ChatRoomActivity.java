/*
 * Chat room screen with a horizontal two-tab strip labelled chat room and posts. Tapping a tab
 * centres it in the strip, marks it selected and shows a toast with its position. The views are
 * bound through ChatRoomActivity_ViewBinding before initView runs, so rvWeek is already set here.
 */
package com.evtera.trb.home.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.evtera.trb.R;
import com.evtera.trb.base.ui.CenterLayoutManager;
import com.evtera.trb.base.utils.ToastUtils;
import com.evtera.trb.baseactivity.BaseActivity;
import com.evtera.trb.home.adpter.ChatRoomTopAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @类说明： 聊天室
 */
public class ChatRoomActivity extends BaseActivity {

	//RecyclerView头部适配器
	private ChatRoomTopAdapter homeTopAdapter;
	@BindView(R.id.rv_week)
	RecyclerView rvWeek;
	@BindView(R.id.vp_chat_room)
	ViewPager vPCourse;
	//recyclerView的线性布局管理器的子类
	private CenterLayoutManager centerLayoutManager;
	private final List<Fragment> mFragmentList = new ArrayList<>();

	@Override
	protected void initView() {
		// A horizontal layout, not reversed, so tab 0 is the leftmost and smoothScrollToPosition
		// can centre the tapped item.
		centerLayoutManager = new CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
		rvWeek.setLayoutManager(centerLayoutManager);
		//创建适配器并设置
		homeTopAdapter = new ChatRoomTopAdapter();
		rvWeek.setAdapter(homeTopAdapter);
		/**
		 * 点击事件
		 */
		homeTopAdapter.setOnItemClickListener((adapter, view, position) -> {
			//点击之后让当前item居中
			centerLayoutManager.smoothScrollToPosition(rvWeek, new RecyclerView.State(), position);
			//设置选择重绘视图
			homeTopAdapter.setSelect(position);
			// Only a toast with the index (0 or 1) is shown. The tap does not move vPCourse.
			ToastUtils.show("position=== "+position,this);
		});
		// Insertion order fixes the positions: chat room is 0 and posts is 1.
		homeTopAdapter.addData(getResources().getString(R.string.chat_room));
		homeTopAdapter.addData(getResources().getString(R.string.Posts));
	}

	@Override
	protected void initData() {

	}

	@Override
	protected int initLayoutResID() {
		return R.layout.activity_chat_room;
	}
}
