/*
 * Keeps one process-wide record of live activities in creation order, plus the one that is
 * resumed. Its package-private mutators are called from DefaultActivityCallback as lifecycle
 * events arrive. Callers outside the package can only read the current activity or finish them
 * all.
 */
package com.ray.common.ui.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's live activities and the one in front, fed by DefaultActivityCallback.
 */
public class ActivityManager {

    private static final ActivityManager INSTANCE = new ActivityManager();

    private final List<Activity> activities = new ArrayList<>();
    private Activity currentActivity;

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Also drops the current reference, so a destroyed activity is never returned by
     * getCurrentActivity.
     */
    void removeActivity(Activity activity) {
        activities.remove(activity);
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    /**
     * Clears only when the paused activity is still the current one, so a late pause cannot wipe a
     * newer activity's resume.
     */
    void clearCurrentActivity(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    /**
     * The resumed activity, or null when none is in front.
     */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Finishes every live activity.
     */
    public void finishAllActivity() {
        // Loops over a copy, so a removeActivity call made while finishing cannot disturb the
        // iteration.
        List<Activity> all = new ArrayList<>(activities);
        activities.clear();
        for (Activity activity : all) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
