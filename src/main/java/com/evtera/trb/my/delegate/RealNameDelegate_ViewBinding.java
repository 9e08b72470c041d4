/*
 * Binds RealNameDelegate's annotated view fields to views found under a root view and routes
 * clicks on four of them to onViewClicked. The constructor looks up each required view by id and
 * casts it to the field's type, keeping the four clickable views so unbind can detach their
 * listeners. unbind is single-use: it clears the target's view fields and the stored views, and a
 * second call throws IllegalStateException.
 */
package com.evtera.trb.my.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtera.trb.R;
import com.evtera.trb.base.view.ClearEditText;
import com.evtera.trb.base.view.TitleBar;

public class RealNameDelegate_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a repeat call is detected.
   */
  private RealNameDelegate target;

  /**
   * These four are kept only so unbind can remove their click listeners.
   */
  private View viewGetCode;
  private View viewFront;
  private View viewBack;
  private View viewCommit;

  /**
   * A required view whose id is missing, or whose type does not match the field, makes binding
   * fail here instead of later in use.
   */
  @UiThread
  public RealNameDelegate_ViewBinding(final RealNameDelegate target, View source) {
    this.target = target;

    View view;
    target.tbAccountTitle = Utils.findRequiredViewAsType(source, R.id.tb_account_title, "field 'tbAccountTitle'", TitleBar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", ClearEditText.class);
    // The view is found once as a plain View so the same instance can be assigned to the field and
    // given the listener; the description string names both, for the error message.
    view = Utils.findRequiredView(source, R.id.et_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.et_get_code, "field 'tvGetCode'", TextView.class);
    viewGetCode = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap does not run
    // onViewClicked twice back to back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the same handler, which switches on the view id.
        target.onViewClicked(p0);
      }
    });
    target.etVChat = Utils.findRequiredViewAsType(source, R.id.et_vchat, "field 'etVChat'", ClearEditText.class);
    target.etIdcNum = Utils.findRequiredViewAsType(source, R.id.et_idc_num, "field 'etIdcNum'", ClearEditText.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvVChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvVChat'", TextView.class);
    target.tvIdcNum = Utils.findRequiredViewAsType(source, R.id.tv_idc_num, "field 'tvIdcNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_idc_front, "field 'ivFront' and method 'onViewClicked'");
    target.ivFront = Utils.castView(view, R.id.iv_idc_front, "field 'ivFront'", ImageView.class);
    viewFront = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_idc_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_idc_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reads and clears target before anything else, so a second call reaches the null check and
   * throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    RealNameDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbAccountTitle = null;
    target.etName = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.etVChat = null;
    target.etIdcNum = null;
    target.tvName = null;
    target.tvCode = null;
    target.tvVChat = null;
    target.tvIdcNum = null;
    target.ivFront = null;
    target.ivBack = null;
    target.btnCommit = null;

    // Removing the listeners drops their references to the delegate along with the stored views.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewFront.setOnClickListener(null);
    viewFront = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
