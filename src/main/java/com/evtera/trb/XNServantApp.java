/*
 * Application that sets up the app-wide configuration (api host, preferences name) and foreground
 * tracking in onCreate, and keeps a static reference to itself for getApplication. Session values
 * (user id, token) are read and written through XNSp, and a user counts as logged out when the
 * token is null or empty. It also keeps a stack of open activities without duplicates.
 */
package com.evtera.trb;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.evtera.trb.base.app.XNServant;
import com.evtera.trb.base.app.XNSp;
import com.evtera.trb.base.utils.ForegroundCallbacks;

import java.util.Stack;

public class XNServantApp extends Application {

    /**
     * Null until onCreate runs, so getApplication returns null before then.
     */
    private static XNServantApp application;
    /** The server's version, set by the update check. */
    public static String versionName;
    /** The screen that waits for a WeChat payment; WXPayEntryActivity finishes it. */
    public static Activity payActivity;

    private final Stack<Context> contextStack = new Stack<>();

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        XNServant.init(this)
                .withApiHost(getString(R.string.api_host))
                .withSPName("xn_setting")
                .configure();
        ForegroundCallbacks.init(this);
    }

    public static XNServantApp getApplication() {
        return application;
    }

    public boolean isUnLogin() {
        return TextUtils.isEmpty(getTokenId());
    }

    public void setUsrId(String usrId) {
        XNSp.getInstance().setUsrId(usrId);
    }

    public String getUsrId() {
        return XNSp.getInstance().getUsrId();
    }

    public void setTokenId(String tokenId) {
        XNSp.getInstance().setTokenId(tokenId);
    }

    public String getTokenId() {
        return XNSp.getInstance().getTokenId();
    }

    /** Ends the session: everything kept in the preferences goes. */
    public void clearSP() {
        XNSp.getInstance().clear();
    }

    public Stack<Context> getContextStack() {
        return contextStack;
    }

    public void addActivity(Activity activity) {
        if (!contextStack.contains(activity)) {
            contextStack.push(activity);
        }
    }

    /**
     * Removes the activity from the stack even if it was never added, and finishes it only if it
     * isn't finishing already; null is ignored.
     */
    public void finishSingleActivity(Activity activity) {
        if (activity != null) {
            contextStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
