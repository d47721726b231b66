package com.obdevik.login.activity;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife ignores clicks until a runnable it posted on the main Looper has run; a test that
 * ends before that would leave the next test's clicks ignored. Called before each screen test.
 */
public final class Debounce {
    public static void reset() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
