/*
 * Process-wide registry of open activities: addActivity and removeActivity keep the list, and
 * clearAll finishes every listed activity and then empties the list.
 */
package com.welveto.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens, so that signing out can close them all.
 */
public class ActivitysManager {
    private static final ActivitysManager INSTANCE = new ActivitysManager();
    /**
     * A plain ArrayList, so adding the same activity twice lists it twice, and remove drops one
     * occurrence.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static ActivitysManager Instance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void clearAll() {
        // Loops over a copy, so removeActivity calls during the loop cannot change the list being
        // iterated.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
