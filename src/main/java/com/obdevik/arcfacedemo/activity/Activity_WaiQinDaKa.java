/*
 * Screen for an off-site clock-in: it takes the attendance parameters handed over in its launch
 * Intent, lets the user type a remark of up to 500 characters and attach a photo from the camera
 * screen, and submits these through the presenter. When the presenter reports success through
 * tijiaoSuccess, the same parameters plus the remark go on to FaceLivenessExpActivity and this
 * screen closes. The photo path travels through the filePath field, which is set only in
 * onActivityResult and stays "" if no photo was taken. The other View_WaiQinDaKa callbacks map
 * loading and network states onto Base_Activity helpers or do nothing.
 */
package com.obdevik.arcfacedemo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welveto.base.Base_Activity;
import com.welveto.utils.MyToast;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.obdevik.R;
import com.obdevik.arcfacedemo.bean.OutLogBean;
import com.obdevik.arcfacedemo.presenter.Presenter_WaiQinDaKa_Impl;
import com.obdevik.arcfacedemo.view.View_WaiQinDaKa;
import com.obdevik.utils.FileUtils;

import java.util.List;

public class Activity_WaiQinDaKa extends Base_Activity<View_WaiQinDaKa, Presenter_WaiQinDaKa_Impl> implements View_WaiQinDaKa {
    /**
     * These defaults last only until processLogic; getStringExtra returns null for any key the
     * caller did not put, so each may become null rather than "".
     */
    private String address = "";
    private String types = "";
    private String longitude = "";
    private String latitude = "";
    private String range = "";
    private String facebind = "";
    private String bs_userid = "";
    private String is_out = "";
    private String separateStartTime = "";
    private String separateEndTime = "";
    private String EarlyBeOndutyTime = "";
    private String LatestBeOndutyTime = "";
    private String on_time = "";
    private String IntervalEndTime = "";
    private String EarlyBeOffdutyTime = "";
    private String on_date = "";
    private String laizi = "";
    private String filePath = "";
    /**
     * Passed to startActivityForResult for the camera screen and checked again in
     * onActivityResult; 7788 is used separately for the face check.
     */
    private static final int REQUEST_CODE_CAMERA = 1010;  // 调用照相机返回图片文件

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind builds Activity_WaiQinDaKa_ViewBinding, which fills the @BindView
        // fields and routes taps on the three ids in onClick's annotation to onClick.
        ButterKnife.bind(this);
    }

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity__wai_qin_da_ka);
    }

    @Override
    protected void processLogic() {
        //接收上一级传递进来的参数
        types = getIntent().getStringExtra("types");
        // Each extra is read by name, and tijiaoSuccess writes the same names again, so a renamed
        // key must change on both sides.
        address = getIntent().getStringExtra("address");
        longitude = getIntent().getStringExtra("longitude");
        latitude = getIntent().getStringExtra("latitude");
        range = getIntent().getStringExtra("range");
        facebind = getIntent().getStringExtra("facebind");
        bs_userid = getIntent().getStringExtra("bs_userid");
        is_out = getIntent().getStringExtra("is_out");
        separateStartTime = getIntent().getStringExtra("separateStartTime");
        separateEndTime = getIntent().getStringExtra("separateEndTime");
        EarlyBeOndutyTime = getIntent().getStringExtra("EarlyBeOndutyTime");
        LatestBeOndutyTime = getIntent().getStringExtra("LatestBeOndutyTime");
        on_time = getIntent().getStringExtra("on_time");
        IntervalEndTime = getIntent().getStringExtra("IntervalEndTime");
        EarlyBeOffdutyTime = getIntent().getStringExtra("EarlyBeOffdutyTime");
        on_date = getIntent().getStringExtra("on_date");
        laizi = getIntent().getStringExtra("laizi");
        tvLocation.setText(address);

        // Keeps the live character count in textView3 and holds the remark to 500 characters.
        editText1.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // temp is the whole current text, not just the changed span, so afterTextChanged
                // measures the full remark.
                temp = s;

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cursor and selection are read before any deletion moves them.
                selectionStart = editText1.getSelectionStart();
                selectionEnd = editText1.getSelectionEnd();
                textView3.setText(String.valueOf(temp.length()));
                // Over the limit, the character before the cursor, plus any selected text, is
                // removed: typing a 501st character at the end deletes index 500. setText then
                // runs this watcher again, which sees 500 characters, sets the counter to 500 and
                // deletes nothing.
                if (temp.length() > 500) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    editText1.setText(s);
                    editText1.setSelection(tempSelection);
                    MyToast.instance().show("你输入的字数已经超过上限！");
                }
            }
        });
    }

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_tetle)
    TextView tvTetle;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.editText1)
    EditText editText1;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.iv_tupian)
    ImageView ivTupian;
    @BindView(R.id.tv_tijiao)
    TextView tvTijiao;

    @Override
    @OnClick({R.id.iv_tupian,R.id.tv_back,R.id.tv_tijiao})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_tijiao:
                // filePath is "" unless a photo came back, and the remark is read at the moment of
                // the tap.
                presenter.createOutBills(filePath, types, range, address, editText1.getText().toString(), longitude, latitude);
                break;
            case R.id.iv_tupian:  // 照片上传
                Intent intent = new Intent(Activity_WaiQinDaKa.this, CameraActivity.class);
                // The camera screen writes its picture to the path from FileUtils.getSaveFile, the
                // same path onActivityResult reads back.
                intent.putExtra("outputFilePath", FileUtils.getSaveFile(getApplication()).getAbsolutePath());
                intent.putExtra("contentType", "generalWU");
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
                break;
            default:
                break;
        }
    }

    //重写回调返回照片
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled captures and results for other request codes, such as 7788, leave the preview
        // and filePath untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CAMERA) {
            String filePath = FileUtils.getSaveFile(getApplicationContext()).getAbsolutePath();
            // decodeFile returns null when the file cannot be decoded, which leaves the ImageView
            // empty.
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            ivTupian.setImageBitmap(bitmap);
            // Set only after a successful capture; the submit tap sends this value.
            this.filePath = filePath;
            Log.i("asdfg", filePath);
        }
    }

    @Override
    public void getOutCardListSuccess(List<OutLogBean> list) {
    }

    @Override
    public void getOutCardListFail(String msg) {
    }


    @Override
    public void showDialog() {
        showLoadingDialog();
    }

    @Override
    public void dismissDialog() {
        dismissLoadingDialog();
    }

    @Override
    public void showNetWorkError() {
        shownetmsg();
    }

    @Override
    public void loginExpire(String msg) {
    }

    @Override
    public Presenter_WaiQinDaKa_Impl initPresenter() {
        return new Presenter_WaiQinDaKa_Impl();
    }

    @Override
    public void tijiaoSuccess(String msg) {
        // Every launch parameter is passed on under its own key, with the remark text added as
        // "remark", so the face-check screen receives the full clock-in context.
        Intent intent = new Intent(mContext, FaceLivenessExpActivity.class);
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        intent.putExtra("bs_userid", bs_userid);
        intent.putExtra("types", types);
        intent.putExtra("facebind", facebind);
        intent.putExtra("range", range);
        intent.putExtra("remark", editText1.getText().toString());
        intent.putExtra("is_out", is_out);
        intent.putExtra("address", address);
        intent.putExtra("separateStartTime", separateStartTime);
        intent.putExtra("separateEndTime", separateEndTime);
        intent.putExtra("EarlyBeOndutyTime", EarlyBeOndutyTime);
        intent.putExtra("LatestBeOndutyTime", LatestBeOndutyTime);
        intent.putExtra("on_time", on_time);
        intent.putExtra("IntervalEndTime", IntervalEndTime);
        intent.putExtra("EarlyBeOffdutyTime", EarlyBeOffdutyTime);
        intent.putExtra("on_date", on_date);
        intent.putExtra("laizi", laizi);
        //调用相机识别人脸
        startActivityForResult(intent, 7788);
        // This screen is finished right after the face check starts, so leaving that screen does
        // not return here.
        finish();
    }
}
