package com.evtera.trb.my.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtera.trb.R;
import com.evtera.trb.base.view.TitleBar;

/**
 * Binds by id. Any missing required view or wrong type throws while binding.
 */
public class CoinDelegate_ViewBinding implements Unbinder {

    private CoinDelegate target;
    @UiThread
    public CoinDelegate_ViewBinding(CoinDelegate target, View source) {

        this.target = target;
        target.tbCoinTitle = Utils.findRequiredViewAsType(source, R.id.tb_coin_title, "field 'tbCoinTitle'", TitleBar.class);
        target.tvCoinKey = Utils.findRequiredViewAsType(source, R.id.tv_coin_key, "field 'tvCoinKey'", TextView.class);
        target.tvCoinValue = Utils.findRequiredViewAsType(source, R.id.tv_coin_value, "field 'tvCoinValue'", TextView.class);
        target.rvCoinDetail = Utils.findRequiredViewAsType(source, R.id.rv_coin_detail, "field 'rvCoinDetail'", RecyclerView.class);

        // The tapped view is passed through, so onSettingClick's id check sees R.id.btn.
        View view2 = Utils.findRequiredView(source, R.id.btn, "method 'onSettingClick'");
        btnView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSettingClick(view);
            }
        });
    }

    private View btnView;

    @Override
    @CallSuper
    public void unbind() {
        CoinDelegate target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw above.
        this.target = null;

        target.tbCoinTitle = null;
        target.tvCoinKey = null;
        target.tvCoinValue = null;
        target.rvCoinDetail = null;
        btnView.setOnClickListener(null);
        btnView = null;
    }
}
