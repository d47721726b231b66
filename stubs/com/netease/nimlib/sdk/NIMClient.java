// Stand-in for the NetEase IM SDK (not served): the entry point. Each service is one in-memory
// instance of a plain class; reset() drops them all, so the next getService starts empty.
package com.netease.nimlib.sdk;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {
    private static final Map<Class<?>, Object> services = new HashMap<>();
    private static boolean notificationToggle;
    private static StatusBarNotificationConfig statusBarNotificationConfig;

    public static synchronized <T> T getService(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            try {
                // An interface or a class without a no-argument constructor throws
                // IllegalArgumentException here.
                service = clazz.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("no IM service " + clazz.getName(), e);
            }
            services.put(clazz, service);
        }
        return clazz.cast(service);
    }

    public static void toggleNotification(boolean on) {
        // Here the flag is only stored; in the SDK it turns status bar notifications on or off.
        notificationToggle = on;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        statusBarNotificationConfig = config;
    }

    public static boolean isNotificationOn() {
        return notificationToggle;
    }

    public static StatusBarNotificationConfig getStatusBarNotificationConfig() {
        return statusBarNotificationConfig;
    }

    /** Forgets every team, message, user, login and observer (tests). */
    public static synchronized void reset() {
        services.clear();
        notificationToggle = false;
        statusBarNotificationConfig = null;
    }
}
