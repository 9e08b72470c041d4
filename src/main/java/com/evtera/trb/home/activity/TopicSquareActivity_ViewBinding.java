/*
 * ButterKnife binding for TopicSquareActivity. The constructor finds both RecyclerViews and the
 * back button in the given view, by default the window's decor view, and assigns them to the
 * activity's fields. Back-button clicks go to onHomeClick through a debouncing listener. unbind
 * clears those references and the listener, and throws if called a second time.
 */
package com.evtera.trb.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtera.trb.R;

public class TopicSquareActivity_ViewBinding implements Unbinder {
  private TopicSquareActivity target;

  private View ivBackView;

  @UiThread
  public TopicSquareActivity_ViewBinding(TopicSquareActivity target) {
    // The decor view is the root of the whole window, so every id in the layout can be found under
    // it.
    this(target, target.getWindow().getDecorView()) ;
  }

  @UiThread
  public TopicSquareActivity_ViewBinding(final TopicSquareActivity target, View source) {
    this.target = target;

    View view ;
    target.rvTopicTit = Utils.findRequiredViewAsType(source, R.id.rv_topic_tit, "field 'rvTopicTit'", RecyclerView.class);
    target.rvTopic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'rvTopic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onHomeClick'");
    ivBackView = view ;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onHomeClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicSquareActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rvTopicTit = null;
    target.rvTopic = null;

    // Removing the listener drops its reference to the activity along with the view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
