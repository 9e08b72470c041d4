/*
 * Tracks the activity most recently created, started or resumed in one shared instance, which init
 * creates and registers with the application once; getActivity reads it from anywhere. Pausing and
 * stopping leave it unchanged, and destroying clears it only when the destroyed activity is the
 * tracked one.
 */
package com.evtera.trb.base.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Follows the activities' lifecycles to know the one in front; the application registers it.
 */
public class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {

    private static ForegroundCallbacks instance;
    private Activity current;

    public static ForegroundCallbacks init(Application application) {
        // Repeated calls return the first instance without registering again, so the callbacks
        // never run twice per event.
        if (instance == null) {
            instance = new ForegroundCallbacks();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    /** The activity in front, or the last one started while none is resumed. */
    public static Activity getActivity() {
        return instance == null ? null : instance.current;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        current = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        current = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // A different activity being destroyed must not clear the one now in front.
        if (current == activity) {
            current = null;
        }
    }
}
