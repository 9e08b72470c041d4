/*
 * Wraps one RecyclerView, its BaseQuickAdapter and an optional SmartRefreshLayout so that screens
 * can set up a list in one fluent chain: layout manager, dividers, fixed size and the empty,
 * header or footer views. After each data load, the reset methods finish the refresh or load-more
 * indicator, reinstall the empty view and turn load-more on or off. initView must be called before
 * any other instance method, because all of them go through the stored view, adapter and
 * refresh-layout fields. emptyLayoutId is shared state: the empty-view methods that choose a
 * layout store it there, and resetRefreshSatus reads it back to show the same layout again.
 */
package com.evtera.trb.base.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evtera.trb.R;
import com.evtera.trb.base.app.XNServant;
import com.evtera.trb.base.ui.loader.LoaderStyle;
import com.evtera.trb.base.ui.loader.XNServantLoader;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

public class RecyclerViewUtils {

  /**
   * Application context from XNServant, used for every inflation and for the divider builder.
   */
  private Context mContext;
  private RecyclerView mRecycleView;
  private BaseQuickAdapter mRecycleAdapter;
  /**
   * Stays null when only the two-argument initView is used; every reset method except
   * resetEmptyAppletStatus checks for null before touching it.
   */
  private SmartRefreshLayout mSmartRefreshLayout;
  private String textEmptyTip;
  /**
   * A value of -1 means no layout has been stored, so resetRefreshSatus falls back to the default
   * view_empty layout. The variants that choose a layout set it, and nothing here sets it back to
   * -1.
   */
  private int emptyLayoutId = -1;

  public RecyclerViewUtils() {
    mContext = XNServant.getApplicationContext();
  }

  public RecyclerViewUtils initView(RecyclerView mRecycleView, BaseQuickAdapter mRecycleAdapter, SmartRefreshLayout mSmartRefreshLayout) {
    this.mRecycleView = mRecycleView;
    this.mRecycleAdapter = mRecycleAdapter;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
    return this;
  }

  /**
   * Leaves mSmartRefreshLayout as it was, so the finishRefresh, finishLoadmore and
   * setEnableLoadmore calls in the reset methods are skipped while it is null.
   */
  public RecyclerViewUtils initView(RecyclerView mRecycleView, BaseQuickAdapter mRecycleAdapter){
    this.mRecycleView = mRecycleView;
    this.mRecycleAdapter = mRecycleAdapter;
    return this;
  }

  public RecyclerViewUtils setLayoutManager(RecyclerView.LayoutManager layout) {
    mRecycleView.setLayoutManager(layout);
    mRecycleView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    // Turns on the adapter's load animation before binding; setLayoutManagerNoAnim is the same
    // sequence without this call.
    mRecycleAdapter.openLoadAnimation();
    mRecycleAdapter.bindToRecyclerView(mRecycleView);
    return this;
  }

  //不添加默认动画
  public RecyclerViewUtils setLayoutManagerNoAnim(RecyclerView.LayoutManager layout) {
    mRecycleView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    mRecycleView.setLayoutManager(layout);
    mRecycleAdapter.bindToRecyclerView(mRecycleView);
    return this;
  }

  //默认的分隔线
  public RecyclerViewUtils setDividerStyle() {
    // Defaults: size 1, no left or right margin, a divider also after the last item, and
    // color_e5e5e5.
    return setDividerStyle(1, 0, 0, true, ResUtils.getColor(R.color.color_e5e5e5));
  }

  public RecyclerViewUtils setDividerStyle(boolean showLastDiver) {
    return setDividerStyle(1, 0, 0, showLastDiver, ResUtils.getColor(R.color.color_e5e5e5));
  }

  //自定义的分隔线
  public RecyclerViewUtils setDividerStyle(int dividerSize, int leftMargin, int rightMargin, boolean showLastDiver, int lineColor) {
    HorizontalDividerItemDecoration mDecoration;
    // showLastDivider also draws a line under the final item; the other branch builds the same
    // decoration without it.
    if (showLastDiver) {
      mDecoration = new HorizontalDividerItemDecoration.Builder(mContext).color(lineColor).size(dividerSize).margin(leftMargin, rightMargin).showLastDivider().build();
    } else {
      mDecoration = new HorizontalDividerItemDecoration.Builder(mContext).color(lineColor).size(dividerSize).margin(leftMargin, rightMargin).build();
    }
    // Adds a decoration rather than replacing one, so calling any setDividerStyle twice stacks two
    // dividers.
    mRecycleView.addItemDecoration(mDecoration);
    return this;
  }

  public RecyclerViewUtils setHasFixedSize(boolean hasFixedSize) {
    mRecycleView.setHasFixedSize(hasFixedSize);
    return this;
  }

  public RecyclerViewUtils setAdapter() {
    mRecycleView.setAdapter(mRecycleAdapter);
    return this;
  }

  public RecyclerViewUtils setEmptyViewTipTxt(String emptyTip) {
    this.textEmptyTip = emptyTip;
    return this;
  }

  public RecyclerViewUtils showEmptyView() {
    View emptyView = LayoutInflater.from(mContext).inflate(R.layout.view_empty, null);
    TextView textview_empty_info = emptyView.findViewById(R.id.textView_empty_info);
    // The text is set only when a tip was given through setEmptyViewTipTxt; otherwise the text
    // from the layout stays.
    if (!TextUtils.isEmpty(textEmptyTip)) {
      textview_empty_info.setText(textEmptyTip);
    }
    mRecycleAdapter.setEmptyView(emptyView);
    return this;
  }

  public RecyclerViewUtils showEmptyView(int layoutId) {
    // Storing the id makes a later resetRefreshSatus inflate this same layout again.
    emptyLayoutId = layoutId;
    View emptyView = LayoutInflater.from(mContext).inflate(layoutId, null);
    mRecycleAdapter.setEmptyView(emptyView);
    return this;
  }

  /**
   * 显示空布局
   *
   * @param emptyTips 默认显示的内容
   */
  public RecyclerViewUtils showEmptyView(String emptyTips) {
    // A later resetRefreshSatus inflates this layout again through showEmptyView(int), which does
    // not set the tip text.
    emptyLayoutId = R.layout.layout_list_empty_view;
    View emptyView = LayoutInflater.from(mContext).inflate(emptyLayoutId, null);
    TextView emptyTipsText = emptyView.findViewById(R.id.tv_empty_tips);
    emptyTipsText.setText(emptyTips);
    mRecycleAdapter.setEmptyView(emptyView);
    return this;
  }

  public RecyclerViewUtils showEmptyViewFollow() {
    emptyLayoutId = R.layout.layout_list_empty_view_follow;
    View emptyView = LayoutInflater.from(mContext).inflate(emptyLayoutId, null);
    mRecycleAdapter.setEmptyView(emptyView);
    return this;
  }

  public RecyclerViewUtils showEmptyViewBeFollow() {
    emptyLayoutId = R.layout.layout_list_empty_view_be_follow;
    View emptyView = LayoutInflater.from(mContext).inflate(emptyLayoutId, null);
    mRecycleAdapter.setEmptyView(emptyView);
    return this;
  }

  public RecyclerViewUtils showEmptyViewLike() {
    emptyLayoutId = R.layout.layout_list_empty_view_like;
    View emptyView = LayoutInflater.from(mContext).inflate(emptyLayoutId, null);
    mRecycleAdapter.setEmptyView(emptyView);
    return this;
  }

  /**
   * 设置默认的空布局图片
   *
   * @param emptyPicSource 默认的图片资源
   * @param emptyTips      默认显示的文字
   */
  public RecyclerViewUtils showEmptyView(int emptyPicSource, String emptyTips) {
    // Stores the same layout id as showEmptyView(String), so a later reset inflates it again
    // without this picture or text.
    emptyLayoutId = R.layout.layout_list_empty_view;
    View emptyView = LayoutInflater.from(mContext).inflate(emptyLayoutId, null);
    ImageView emptyPic = emptyView.findViewById(R.id.iv_empty_pic);
    TextView emptyTipsText = emptyView.findViewById(R.id.tv_empty_tips);
    emptyPic.setBackgroundResource(emptyPicSource);
    emptyTipsText.setText(emptyTips);
    mRecycleAdapter.setEmptyView(emptyView);
    return this;
  }

  public RecyclerViewUtils showEmptyViewLoading() {
    // Leaves emptyLayoutId unchanged, so the next resetRefreshSatus replaces this loading view
    // with the stored or default empty view.
    View loadingView = XNServantLoader.getLoading(mContext, LoaderStyle.BallBeatIndicator);
    mRecycleAdapter.setEmptyView(loadingView);
    return this;
  }

  public void showEmptyViewError() {
    // Passes the layout id to the adapter without storing it in emptyLayoutId.
    mRecycleAdapter.setEmptyView(R.layout.view_empty_error);
  }

  public void showFooterViewNoMore() {
    View footerViewNoMore = LayoutInflater.from(mContext).inflate(R.layout.view_empty_more, null);
    // Appends a footer. Calling this twice adds two footers, which is why the resetLoadMoreStatus
    // variants remove all footers first.
    mRecycleAdapter.addFooterView(footerViewNoMore);
  }

  public void showHeadViewLoad() {
    View headerView = LayoutInflater.from(mContext).inflate(R.layout.view_empty_head_load, null);
    mRecycleAdapter.addHeaderView(headerView);
  }

  public void removeAllFooterView() {
    mRecycleAdapter.removeAllFooterView();
  }

  public void removeHeadView() {
    mRecycleAdapter.removeAllHeaderView();
  }

  public void showFooterViewLoadMore(View.OnClickListener onClickListener) {
    View footerViewLoadMore = LayoutInflater.from(mContext).inflate(R.layout.view_empty_load_more, null);
    // Only the text_load_more child responds to clicks; the wrapper forwards each click to the
    // given listener.
    footerViewLoadMore.findViewById(R.id.text_load_more).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onClickListener.onClick(v);
      }
    });
    mRecycleAdapter.addFooterView(footerViewLoadMore);
  }

  //isRefresh 是否是刷新
  public void resetRefreshSatus(boolean isRefresh) {
    // On a refresh, the old data is cleared and the adapter notified before the spinner stops. A
    // load-more keeps the existing items and only ends the load-more indicator.
    if (isRefresh) {
      mRecycleAdapter.getData().clear();
      mRecycleAdapter.notifyDataSetChanged();
      if (mSmartRefreshLayout != null) {
        mSmartRefreshLayout.finishRefresh();
      }
    } else {
      if (mSmartRefreshLayout != null) {
        mSmartRefreshLayout.finishLoadmore();
      }
    }

    // The empty view is reinstalled after every call, refresh or not, using the stored layout when
    // there is one.
    if (emptyLayoutId != -1) {
      showEmptyView(emptyLayoutId);
    } else {
      showEmptyView();
    }
  }

  //isRefresh 是否是刷新
  public void resetRefreshSatusTuijian(boolean isRefresh) {
    // Unlike resetRefreshSatus, the data is not cleared and the default empty view is always used,
    // whatever emptyLayoutId holds.
    if (isRefresh) {
      mRecycleAdapter.notifyDataSetChanged();
      if (mSmartRefreshLayout != null) {
        mSmartRefreshLayout.finishRefresh();
      }
    } else {
      if (mSmartRefreshLayout != null) {
        mSmartRefreshLayout.finishLoadmore();
      }
    }

    showEmptyView();
  }

  //错误的情况
  public void resetErrorSatus(boolean isRefresh) {
    if (isRefresh) {
      if (mSmartRefreshLayout != null) {
        mSmartRefreshLayout.finishRefresh();
      }
      // The error view is installed only on a refresh that left no data, so items already shown
      // stay visible; a failed load-more only stops its indicator.
      if (mRecycleAdapter.getData().size() == 0) {
        showEmptyViewError();
      }
    } else {
      if (mSmartRefreshLayout != null) {
        mSmartRefreshLayout.finishLoadmore();
      }
    }
  }

  public void resetLoadMoreStatus(boolean isRefresh, int size) {
    mRecycleAdapter.removeAllFooterView();
    // Example: isRefresh false with size 7 adds the no-more footer and disables load-more;
    // isRefresh true with size 7 adds no footer but still disables it; size 10 or more re-enables
    // load-more.
    if (size < 10 && isRefresh == false) {
      showFooterViewNoMore();
    }
    if (mSmartRefreshLayout != null) {
      mSmartRefreshLayout.setEnableLoadmore(size < 10 ? false : true);
    }
  }

  public void resetLoadMoreStatus(boolean isRefresh, boolean hasMore) {
    mRecycleAdapter.removeAllFooterView();
    // Same rule as the size-based version, but the caller's flag decides instead of comparing with
    // 10.
    if (hasMore == false && isRefresh == false) {
      showFooterViewNoMore();
    }
    if (mSmartRefreshLayout != null) {
      mSmartRefreshLayout.setEnableLoadmore(hasMore);
    }
  }


  /**
   * 没用了
   *
   * @param size
   */
  @Deprecated
  public void resetLoadMoreStatusApplet(int size) {
    mRecycleAdapter.removeAllFooterView();
    if (size < 10) {
      showFooterViewNoMore();
    }
    if (mSmartRefreshLayout != null) {
      mSmartRefreshLayout.setEnableLoadmore(size < 10 ? false : true);
    }
  }

  public void resetEmptyAppletStatus() {
    mRecycleAdapter.removeAllFooterView();
    // mSmartRefreshLayout is used without a null check here, so this needs the three-argument
    // initView.
    mSmartRefreshLayout.setEnableLoadmore(false);
    View emptyView = LayoutInflater.from(mContext).inflate(R.layout.view_empty_applet, null);
    TextView textview_empty_info = emptyView.findViewById(R.id.textView_empty_info);
    ViewGroup.LayoutParams params = textview_empty_info.getLayoutParams();
    // Making the text view as tall as the screen lets this footer fill the viewport.
    params.height = DimensionUtils.getScreenHeight();
    textview_empty_info.setLayoutParams(params);
    mRecycleAdapter.addFooterView(emptyView);
  }

  //可见时滚动到该项顶部，否则平滑滚动到该位置
  public void moveToPosition(RecyclerView main_move_top_list, int position) {
    RecyclerView.LayoutManager layoutManager = main_move_top_list.getLayoutManager();
    // Layout managers that are not LinearLayoutManager are ignored, and the list does not move.
    if (layoutManager instanceof LinearLayoutManager) {
      LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) layoutManager;
      int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
      int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();
      if (position >= firstItem && position <= lastItem) {
        // getChildAt indexes the attached children starting at the first visible item. For
        // example, with first 3, last 8 and position 5, child 2 is used; scrolling by its top
        // brings it to the top edge.
        main_move_top_list.smoothScrollBy(0, main_move_top_list.getChildAt(position - firstItem).getTop());
      } else {
        // An item outside the visible range is only smooth-scrolled into view and may not end up
        // at the top.
        main_move_top_list.smoothScrollToPosition(position);
      }
    }
  }
}
