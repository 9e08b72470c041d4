/*
 * Stand-in for XPopup's OnConfirmListener (not served here): run when the user confirms.
 */
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
