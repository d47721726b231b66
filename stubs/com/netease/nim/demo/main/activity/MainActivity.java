// Stand-in for the NetEase IM demo's own main screen (not served): a plain screen.
package com.netease.nim.demo.main.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("云信");
        setContentView(text);
    }
}
