/*
 * Opens a page the same way WebActivity does, under its own activity class.
 */
package com.obdevik.mian.activity;

import android.content.Context;
import android.content.Intent;

/**
 * The OKR objective tree page, shown like WebActivity. The year is already part of the url.
 */
public class WebOKRActivity extends WebActivity {

    /**
     * Sets the same two extras as WebActivity, so the inherited processLogic loads the url under
     * the given title.
     */
    public static void actionStart(Context context, String url, String year, String title) {
        context.startActivity(new Intent(context, WebOKRActivity.class).putExtra("url", url).putExtra("title", title));
    }
}
