/*
 * Lifecycle callbacks, a log hook and finish that a presenter implements.
 */
package com.evtera.trb.base.mvp;

public interface IBasePresenter {
    void onCreate();

    void onPause();

    void onResume();

    void onDestroy();

    void log(String message);

    /**
     * 结束之前调用
     */
    void finish();
}
