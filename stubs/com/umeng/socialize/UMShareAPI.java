// Stand-in for Umeng Share (not served): the share target apps never answer here, so results
// passed on are ignored.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * Ignores the result, unlike Umeng Share, which passes it to its share handlers.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
