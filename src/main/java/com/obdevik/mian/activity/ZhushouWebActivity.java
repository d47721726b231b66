/*
 * Opens a page the same way WebActivity does, under its own activity class.
 */
package com.obdevik.mian.activity;

import android.content.Context;
import android.content.Intent;

/**
 * The assistant's web pages (e.g. product feedback), shown like WebActivity.
 */
public class ZhushouWebActivity extends WebActivity {

    /**
     * Sets the same url and title extras that the inherited processLogic reads.
     */
    public static void actionStart(Context context, String url, String title) {
        context.startActivity(new Intent(context, ZhushouWebActivity.class).putExtra("url", url).putExtra("title", title));
    }
}
