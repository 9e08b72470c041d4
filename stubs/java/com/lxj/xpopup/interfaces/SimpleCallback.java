/*
 * Stand-in for XPopup's SimpleCallback (not served here), in its older no-argument form: told when
 * a popup has shown and when it has gone.
 */
package com.lxj.xpopup.interfaces;

public class SimpleCallback {

    public void onShow() {
    }

    public void onDismiss() {
    }
}
