package com.evtera.trb.base.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The title bar of the article, post and likes screens; it behaves like TitleBar.
 */
public class XBQTitleBar extends TitleBar {

    public XBQTitleBar(Context context) {
        super(context);
    }

    public XBQTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
