/*
 * Binds the title bar and text view of TextContentDelegate by id, and nulls both fields on unbind;
 * there are no click listeners to detach.
 */
package com.evtera.trb.login.delegates;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtera.trb.R;
import com.evtera.trb.base.view.TitleBar;

public class TextContentDelegate_ViewBinding implements Unbinder {
  private TextContentDelegate target;

  @UiThread
  public TextContentDelegate_ViewBinding(TextContentDelegate target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_text_content_titlebar, "field 'mTitleBar'", TitleBar.class);
    target.tvTextContent = Utils.findRequiredViewAsType(source, R.id.tv_text_content, "field 'tvTextContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextContentDelegate target = this.target;
    // Clearing target first lets a repeated unbind be caught and rejected with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the two bound fields need clearing, because this binding stores no other view
    // references.
    target.mTitleBar = null;
    target.tvTextContent = null;
  }
}
