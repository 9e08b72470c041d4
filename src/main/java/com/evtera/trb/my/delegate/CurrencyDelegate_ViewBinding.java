/*
 * Binds the general settings layout's title bar and cache-size label into CurrencyDelegate's
 * fields and routes taps on the cache row to onSettingClick. The row itself is not a field of the
 * target, so it is held here until unbind detaches its listener. Each lookup fails with a message
 * naming the field when the id is missing or the view has the wrong type.
 */
package com.evtera.trb.my.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtera.trb.R;
import com.evtera.trb.base.view.TitleBar;

public class CurrencyDelegate_ViewBinding implements Unbinder {

    private CurrencyDelegate target;
    @UiThread
    public CurrencyDelegate_ViewBinding(CurrencyDelegate target, View source) {

        this.target = target;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_settting_title, "field 'mTitleBar'", TitleBar.class);
        target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_setting_cache_size, "field 'tvCacheSize'", TextView.class);

        View view2 = Utils.findRequiredView(source, R.id.rl_setting_cache, "method 'onSettingClick'");
        rlSettingCacheView = view2;
        // Debounced so rapid repeated taps don't stack several clear-cache dialogs.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSettingClick(view);
            }
        });
    }

    private View rlSettingCacheView;

    @Override
    @CallSuper
    public void unbind() {
        CurrencyDelegate target = this.target;
        // The binding is single-use; a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.tvCacheSize = null;
        // Detaching the listener drops the row's reference to the old target.
        rlSettingCacheView.setOnClickListener(null);
        rlSettingCacheView = null;
    }
}
