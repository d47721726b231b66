/*
 * Static helpers that tint a screen's status bar and set its layout and icon look through window
 * flags.
 */
package com.welveto.utils.statusbar;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and look of a screen.
 */
public class StatusUtil {

    public static void setUseStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // Translucency is cleared and system-bar drawing is enabled, because setStatusBarColor
        // only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and the translucent status
        // flag off.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * @param isTransparent the content is laid out under the status bar
     * @param isBlack       the status bar icons are dark
     */
    public static void setSystemStatus(Activity activity, boolean isTransparent, boolean isBlack) {
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (isTransparent) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (isBlack) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // The flags replace every system UI flag set before, so a call with both arguments false
        // also clears any earlier full-screen layout or dark icons.
        activity.getWindow().getDecorView().setSystemUiVisibility(flags);
    }
}
