package com.evtera.trb.base.view;

import android.widget.PopupWindow;

/**
 * A popup window (declared by CoinDelegate, not shown anywhere yet).
 */
public class CustomPopWindow extends PopupWindow {
}
