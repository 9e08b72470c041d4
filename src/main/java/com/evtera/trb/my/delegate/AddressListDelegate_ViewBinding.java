/*
 * Binds views from the inflated layout into AddressListDelegate's fields and routes taps on the
 * add view to onAddClick; unbind undoes all of it. Each lookup goes through Utils, which fails
 * with a message naming the field when the id is missing or the view has another type. The add
 * view is kept in this object, not in the target, so unbind can still reach it.
 */
package com.evtera.trb.my.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtera.trb.R;
import com.evtera.trb.base.view.TitleBar;

public class AddressListDelegate_ViewBinding implements Unbinder {

    private AddressListDelegate target;
    @UiThread
    public AddressListDelegate_ViewBinding(AddressListDelegate target, View source) {

        this.target = target;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_address_list_titlebar, "field 'mTitleBar'", TitleBar.class);
        target.rvAddressList = Utils.findRequiredViewAsType(source, R.id.rv_address_list, "field 'rvAddressList'", RecyclerView.class);
        target.llDefault = Utils.findRequiredViewAsType(source, R.id.ll_address_list_default, "field 'llDefault'", LinearLayout.class);

        // This view is only a click target, not a field of the target, so it is held in
        // tvAddressListNewAdd for unbind.
        View view2 = Utils.findRequiredView(source, R.id.tv_address_list_new_add, "method 'onAddClick'");
        tvAddressListNewAdd = view2;
        // The debouncing listener keeps rapid repeated taps from each calling onAddClick.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAddClick(view);
            }
        });
    }

    private View tvAddressListNewAdd;

    @Override
    @CallSuper
    public void unbind() {
        AddressListDelegate target = this.target;
        // A null target means unbind already ran, so a second call fails rather than clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.rvAddressList = null;
        target.llDefault = null;
        // Detaching the listener drops the view's reference to the old target.
        tvAddressListNewAdd.setOnClickListener(null);
        tvAddressListNewAdd = null;
    }
}
