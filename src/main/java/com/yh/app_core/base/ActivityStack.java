package com.yh.app_core.base;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The open activities in start order; the last one is on top. Activities add themselves in
 * onCreate and remove themselves in onDestroy.
 */
public class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public synchronized Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public Activity currentActivity() {
        return getTopActivity();
    }

    public Activity getCurrentActivity() {
        return getTopActivity();
    }

    public Context getContext() {
        return getTopActivity();
    }

    /** Finishes every open activity of this class. */
    public synchronized void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) {
                finish(activity);
            }
        }
    }

    public synchronized void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            finish(activity);
        }
    }

    /**
     * Finishes the activities above the topmost one of the given classes, so that it comes to the
     * top. With none of them open, nothing is finished.
     */
    public synchronized void returnToAny(Class<?>... classes) {
        List<Class<?>> targets = Arrays.asList(classes);
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (targets.contains(activities.get(i).getClass())) {
                for (Activity activity : new ArrayList<>(activities.subList(i + 1, activities.size()))) {
                    finish(activity);
                }
                return;
            }
        }
    }

    public void returnTo(Class<?> cls) {
        returnToAny(cls);
    }

    public void backTo(Class<?> cls) {
        returnToAny(cls);
    }

    public void finishTo(Class<?> cls) {
        returnToAny(cls);
    }

    public void finishActivitiesAbove(Class<?> cls) {
        returnToAny(cls);
    }

    private void finish(Activity activity) {
        activities.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
