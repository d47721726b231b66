/*
 * Shows a file preview opened through showActivity, which packs the URL and the name into intent
 * extras that onCreate reads back.
 */
package com.obdevik.cloud.tbs.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obdevik.R;

/**
 * File preview: the file's name and the file itself in a WebView. (The TBS SDK's
 * TbsReaderView throws "Current SDK not support TbsReaderView." in its constructor.)
 */
public class TbsReaderActivity extends AppCompatActivity {
    /**
     * Extra keys shared by showActivity and onCreate; both sides must use the same key for the
     * extras to be found.
     */
    private static final String FILE_URL = "fileUrl";
    private static final String FILE_NAME = "fileName";

    /**
     * Starts the preview from any Context with the given URL and display name.
     */
    public static void showActivity(Context context, String fileUrl, String fileName) {
        Intent intent = new Intent(context, TbsReaderActivity.class);
        intent.putExtra(FILE_URL, fileUrl);
        intent.putExtra(FILE_NAME, fileName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tbs_reader);
        ((TextView) findViewById(R.id.tv_tetle)).setText(getIntent().getStringExtra(FILE_NAME));
        // Back simply finishes; the screen keeps no state to save.
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        ((WebView) findViewById(R.id.web_view)).loadUrl(getIntent().getStringExtra(FILE_URL));
    }
}
