/*
 * Helpers shared by the UI tests. waitFor drives the main looper and real time until a condition
 * holds, while findText and text walk a view tree for visible text. fragment and row pick a
 * fragment or a laid-out list row, and clicksOn resets ButterKnife's static click guard. Backend
 * replies are posted to the main looper from other threads, so tests call waitFor after any action
 * that sends a request.
 */
package com.obdevik;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Waits for the app's requests to the backend replacement: replies arrive on the main Looper. */
public final class TestUtil {
    public static void waitFor(BooleanSupplier condition) {
        // Runs at most 250 rounds of 20 ms looper time plus a 20 ms real sleep, about 5 s of real
        // time. The sleep lets network threads deliver their replies, and idleFor runs what they
        // posted and advances any scheduled work.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last full idle runs anything posted during the final sleep before the condition is
        // checked. It also runs posted work when the condition was already true at the start.
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not met in time");
        }
    }

    /** The first visible text view under root whose text starts with prefix, or null. */
    public static TextView findText(View root, String prefix) {
        // A view that is GONE or INVISIBLE hides its whole subtree: it returns null without
        // looking at its children.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The search is depth first in child order, so the first match wins. An empty prefix
        // matches the first visible text view.
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(prefix)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), prefix);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * ButterKnife drops a click while its one-tap guard is down; the guard comes back up on a
     * message that a test ending before the main looper ran it leaves off for the tests after it.
     */
    public static void clicksOn() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, so the target passed is null. setAccessible is needed because
            // the field is not public.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T extends androidx.fragment.app.Fragment> T fragment(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        // Returns the first match in the fragment manager's order; isInstance also accepts
        // subclasses of type.
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The row view at position of the list, once laid out. */
    public static View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        // The lambda's result is not kept, so the holder is looked up again once it exists.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The visible text view starting with prefix, or fails. */
    public static TextView text(View root, String prefix) {
        TextView v = findText(root, prefix);
        if (v == null) {
            throw new AssertionError("no text " + prefix);
        }
        return v;
    }
}
