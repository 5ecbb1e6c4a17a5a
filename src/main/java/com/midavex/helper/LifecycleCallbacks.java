package com.midavex.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Counts the app's screens between onStart and onStop, so a reminder tap can tell whether the app
 * is already showing.
 */
public class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private static int startedCount = 0;

    /**
     * True when no screen of the app is in the foreground. The asking activity is still in
     * onCreate, so it is not counted yet.
     */
    public static boolean shouldLaunchApp(Context context) {
        return startedCount == 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
