/*
 * Stand-in for XPopup's BottomPopupView (not served here): a popup at the bottom of the screen whose
 * content is the layout the subclass names in getImplLayoutId().
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;

public abstract class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
    }

    protected abstract int getImplLayoutId();

    @Override
    protected void build() {
        setBackgroundColor(Color.WHITE);
        LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
    }

    @Override
    protected int windowGravity() {
        return Gravity.BOTTOM;
    }
}
