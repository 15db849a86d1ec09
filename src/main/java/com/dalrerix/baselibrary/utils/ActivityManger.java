/*
 * Tracks open activities through lifecycle callbacks: each created activity is added, and removed
 * again when destroyed. The list fills only once this shared instance is registered with the
 * Application. finishAllActivity finishes every activity still listed.
 */
package com.dalrerix.baselibrary.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every living activity, so the app can close them all at once.
 */
public class ActivityManger implements Application.ActivityLifecycleCallbacks {
    private static final ActivityManger INSTANCE = new ActivityManger();
    private final List<Activity> mActivities = new ArrayList<>();

    public static ActivityManger newInstance() {
        return INSTANCE;
    }

    public void finishAllActivity() {
        // Iterates a copy, so onActivityDestroyed removing entries cannot disturb the loop.
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
        // Cleared at once, because finish does not destroy an activity immediately and the destroy
        // callbacks come later.
        mActivities.clear();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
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
}
