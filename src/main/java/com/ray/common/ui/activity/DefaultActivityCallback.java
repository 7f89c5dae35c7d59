/*
 * Once registered through Application.registerActivityLifecycleCallbacks, it mirrors activity
 * lifecycles into ActivityManager. Create adds, resume sets the current activity, pause clears it,
 * and destroy removes. Start, stop and save-state are ignored.
 */
package com.ray.common.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Lifecycle callbacks that keep ActivityManager's list and current activity up to date.
 */
public class DefaultActivityCallback implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityManager.getInstance().addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityManager.getInstance().setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Between one activity's pause and the next one's resume, getCurrentActivity returns null.
        ActivityManager.getInstance().clearCurrentActivity(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityManager.getInstance().removeActivity(activity);
    }
}
