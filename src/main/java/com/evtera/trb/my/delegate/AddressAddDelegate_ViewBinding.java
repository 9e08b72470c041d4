/*
 * Connects AddressAddDelegate to its layout. The constructor looks up each view by id, casts it
 * into the matching target field, and attaches click listeners that forward to onDeleteClick or
 * onCityClick. unbind reverses this by clearing every field and listener, and it may be called
 * only once.
 */
package com.evtera.trb.my.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtera.trb.R;
import com.evtera.trb.base.view.TitleBar;

public class AddressAddDelegate_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private AddressAddDelegate target;

  /**
   * Clickable views are kept only so unbind can detach their listeners.
   */
  private View view2131297109;

  private View view2131296884;

  private View view2131296889;

  private View view2131296636;

  @UiThread
  public AddressAddDelegate_ViewBinding(final AddressAddDelegate target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, with a message naming the quoted field or method, if the layout
    // lacks that id. Layout ids and field names must therefore stay in step.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_address_titlebar, "field 'mTitleBar'", TitleBar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_address_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_address_phone, "field 'etPhone'", EditText.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_address_city, "field 'tvCity'", TextView.class);
    target.etDetailed = Utils.findRequiredViewAsType(source, R.id.et_address_detailed, "field 'etDetailed'", EditText.class);
    // The delete view is both a field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_address_delete, "field 'tvDelete' and method 'onDeleteClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_address_delete, "field 'tvDelete'", TextView.class);
    view2131297109 = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick(p0);
      }
    });
    target.tbDefault = Utils.findRequiredViewAsType(source, R.id.tb_address_default, "field 'tbDefault'", ToggleButton.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    // The city row, default row and save button all forward to onCityClick, which dispatches on
    // the view id.
    view = Utils.findRequiredView(source, R.id.rl_address_city, "method 'onCityClick'");
    view2131296884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCityClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_default, "method 'onCityClick'");
    view2131296889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCityClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save, "method 'onCityClick'");
    view2131296636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCityClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressAddDelegate target = this.target;
    // A second unbind throws rather than running against a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.etName = null;
    target.etPhone = null;
    target.tvCity = null;
    target.etDetailed = null;
    target.tvDelete = null;
    target.tbDefault = null;
    target.ivSelect = null;

    // Removing the listeners drops their references to the target, so the fragment is no longer
    // held through these views.
    view2131297109.setOnClickListener(null);
    view2131297109 = null;
    view2131296884.setOnClickListener(null);
    view2131296884 = null;
    view2131296889.setOnClickListener(null);
    view2131296889 = null;
    view2131296636.setOnClickListener(null);
    view2131296636 = null;
  }
}
