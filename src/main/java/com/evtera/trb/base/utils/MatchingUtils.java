/*
 * Rotates a view to 180 degrees over 500 ms when the flag is false and back to 0 when it is true;
 * a null flag throws on unboxing.
 */
package com.evtera.trb.base.utils;

import android.view.View;

public class MatchingUtils {
    /**
     *  展开关闭的旋转动画
     */
    public static void btnAnimation(Boolean bl, View view) {
        if (!bl){
            view.animate().setDuration(500).rotation(180).start();
        }else{
            view.animate().setDuration(500).rotation(0).start();
        }
    }
}
