/*
 * Binds AccountDelegate to its layout. Five views go into the delegate's fields, and the two
 * clickable rows also get debouncing listeners that forward to onViewClicked. unbind nulls the
 * fields and detaches both listeners, and it throws IllegalStateException if called a second time.
 */
package com.evtera.trb.my.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtera.trb.R;
import com.evtera.trb.base.view.TitleBar;

public class AccountDelegate_ViewBinding implements Unbinder {
  private AccountDelegate target;

  private View view2131296880;

  private View view2131296881;

  @UiThread
  public AccountDelegate_ViewBinding(final AccountDelegate target, View source) {
    this.target = target;

    View view;
    target.tbAccountTitle = Utils.findRequiredViewAsType(source, R.id.tb_account_title, "field 'tbAccountTitle'", TitleBar.class);
    target.tvAccountCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_account_cache_size, "field 'tvAccountCacheSize'", TextView.class);
    // One lookup serves both the field and the click method. castView then checks that the view
    // really is a RelativeLayout before storing it in the field.
    view = Utils.findRequiredView(source, R.id.rl_account_cache, "field 'rlAccountCache' and method 'onViewClicked'");
    target.rlAccountCache = Utils.castView(view, R.id.rl_account_cache, "field 'rlAccountCache'", RelativeLayout.class);
    // The row is kept here so that unbind can clear its listener.
    view2131296880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAccountTelNo = Utils.findRequiredViewAsType(source, R.id.tv_account_telNo, "field 'tvAccountTelNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_account_changeTelNo, "field 'rlAccountChangeTelNo' and method 'onViewClicked'");
    target.rlAccountChangeTelNo = Utils.castView(view, R.id.rl_account_changeTelNo, "field 'rlAccountChangeTelNo'", RelativeLayout.class);
    view2131296881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountDelegate target = this.target;
    // Guards against a second unbind after the fields are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbAccountTitle = null;
    target.tvAccountCacheSize = null;
    target.rlAccountCache = null;
    target.tvAccountTelNo = null;
    target.rlAccountChangeTelNo = null;

    // Removing both listeners stops taps from reaching an unbound delegate.
    view2131296880.setOnClickListener(null);
    view2131296880 = null;
    view2131296881.setOnClickListener(null);
    view2131296881 = null;
  }
}
