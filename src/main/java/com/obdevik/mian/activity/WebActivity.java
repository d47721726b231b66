/*
 * Loads the "url" extra into a WebView with JavaScript and DOM storage enabled, and shows the
 * "title" extra above it. Subclasses change only which activity class is started. The system back
 * key steps through page history before leaving, while the title bar's back button always
 * finishes.
 */
package com.obdevik.mian.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.welveto.base.Base_Activity;
import com.welveto.base.Base_Presenter;
import com.obdevik.R;

/**
 * A web page under a title bar. Started by actionStart or by the IM cards' deep links
 * (main_Activity_Web, main_EHRWebActivity); both pass the extras "url" and "title".
 */
public class WebActivity extends Base_Activity {
    protected WebView webView;

    /**
     * Each call starts a new activity instance with the two extras that processLogic reads.
     */
    public static void actionStart(Context context, String url, String title) {
        context.startActivity(new Intent(context, WebActivity.class).putExtra("url", url).putExtra("title", title));
    }

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_web);
    }

    @Override
    protected void processLogic() {
        ((TextView) findViewById(R.id.tv_tetle)).setText(getIntent().getStringExtra("title"));
        // The activity is the listener, so clicks land in onClick below.
        findViewById(R.id.tv_back).setOnClickListener(this);
        webView = findViewById(R.id.web_view);
        // Both settings are enabled before loadUrl, so they apply to the first page loaded.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links open in this page rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_back) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to the previous page while one exists, and closes the screen only from the
        // first page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public Base_Presenter initPresenter() {
        return null;
    }
}
