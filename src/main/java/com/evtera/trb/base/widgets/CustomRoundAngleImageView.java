/*
 * Image view whose two constructors both end in RoundImageView's three-argument constructor with 8
 * as the last argument; the code-built form passes no attributes.
 */
package com.evtera.trb.base.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.evtera.trb.base.view.RoundImageView;

/**
 * An ImageView with rounded corners (8dp), for cover pictures.
 */
public class CustomRoundAngleImageView extends RoundImageView {

    public CustomRoundAngleImageView(Context context) {
        this(context, null);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 8);
    }
}
