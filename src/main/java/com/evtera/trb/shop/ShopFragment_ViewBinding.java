/*
 * Connects ShopFragment's six view fields to views in the inflated layout by id and clears them
 * all in unbind, following ButterKnife's Unbinder contract.
 */
package com.evtera.trb.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtera.trb.R;
import com.evtera.trb.base.view.NoScrollViewPager;
import com.evtera.trb.home.activity.view.HomeImagetTextHeadView;

public class ShopFragment_ViewBinding implements Unbinder {
  private ShopFragment target;

  @UiThread
  public ShopFragment_ViewBinding(ShopFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the source view or holds another view type, so
    // ivFake and llReal must both exist even though lazyLoad shows only one of them.
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", HomeImagetTextHeadView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_tab_layout, "field 'mRecyclerView'", RecyclerView.class);
    target.ivFake = Utils.findRequiredViewAsType(source, R.id.iv_fake, "field 'ivFake'", ImageView.class);
    target.llReal = Utils.findRequiredViewAsType(source, R.id.ll_real, "field 'llReal'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopFragment target = this.target;
    // unbind can run only once; the second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field leaves the fragment with no references to these views after unbinding.
    target.tvText = null;
    target.bannerView = null;
    target.viewPager = null;
    target.mRecyclerView = null;
    target.ivFake = null;
    target.llReal = null;
  }
}
