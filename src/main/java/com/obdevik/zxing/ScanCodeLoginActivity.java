/*
 * Shows the scanned sign-in address and lets the user confirm it or leave. Confirming moves the
 * address onto this build's base URL, sends a GET and shows the server's message. The screen
 * closes on a 200 status or when any other button is pressed. No presenter is used, so the base
 * class attaches and detaches nothing.
 */
package com.obdevik.zxing;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welveto.base.Base_Activity;
import com.welveto.base.Base_Presenter;
import com.welveto.json.Des;
import com.welveto.json.ListWrap;
import com.welveto.json.MyLocalJsonParser;
import com.welveto.utils.MyToast;
import com.obdevik.R;
import com.obdevik.base.Base_URL;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Confirms a web sign-in by QR code. The extra "login" is the scanned sign-in address (on the
 * server's api/ path) with the user's id added; confirming calls it on this build's server.
 */
public class ScanCodeLoginActivity extends Base_Activity {
    private String login;

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_scan_code_login);
    }

    @Override
    protected void processLogic() {
        // Both the text view and confirm read this extra, and confirm expects it to be present.
        login = getIntent().getStringExtra("login");
        ((TextView) findViewById(R.id.tv_content)).setText(login);
        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_login) {
            confirm();
        } else {
            // Back and cancel both end up here and close the screen without a request.
            finish();
        }
    }

    private void confirm() {
        showLoadingDialog();
        // Everything after the first "/api/" is kept; for example, "x/api/scan/ok" gives
        // "scan/ok", which Base_URL.getUrl puts on this build's server.
        String url = Base_URL.getUrl(login.substring(login.indexOf("/api/") + "/api/".length()));
        // The tag is the base class's simple name rather than this screen's, so cancelling by that
        // tag reaches every request tagged with it.
        OkGo.get(url).tag(Base_Activity.class.getSimpleName()).execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                dismissLoadingDialog();
                ListWrap wrap = new MyLocalJsonParser().json2List(body, Des.class);
                MyToast.instance().show(wrap.getMessage());
                // The message is shown whatever the status, but only 200 closes the screen;
                // otherwise the screen stays open so the user can try again.
                if (wrap.getStatus_code() == 200) {
                    finish();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The dialog is dismissed and a fixed failure toast is shown, and the screen stays
                // open.
                super.onError(call, response, e);
                dismissLoadingDialog();
                MyToast.instance().show("请求失败");
            }
        });
    }

    @Override
    public Base_Presenter initPresenter() {
        // Returning null makes Base_Activity skip attachView and detachView.
        return null;
    }
}
