/*
 * Lets the user pick an invoice type and photograph an invoice for verification. processLogic asks
 * the presenter for the dropdown options and builds the popup, and selectDropDownSuccsee stores
 * the options in beanSelectDropDown and shows their tips. Tapping tv_piaojushibie lists the types
 * in the popup; choosing one records ocrType and opens CameraActivity with a save path. When the
 * camera returns RESULT_OK, that path and ocrType go to invoiceVerification, whose message appears
 * in a prompt dialog. initPopuView must build the popup before ShowPopuWindow runs, and the
 * options must arrive before the popup can open.
 */
package com.obdevik.invoice.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welveto.base.Base_Activity;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.obdevik.R;
import com.obdevik.invoice.adapter.Adapter_PopupWindow;
import com.obdevik.invoice.bean.BeanSelectDropDown;
import com.obdevik.invoice.presenter.Presenter_Invoice_Folder_Impl;
import com.obdevik.invoice.view.View_Invoice_Folder;
import com.obdevik.utils.FileUtils;
import com.obdevik.utils.dialog.adapter.MyDialog;

public class Activity_Invoice_Folder extends Base_Activity<View_Invoice_Folder, Presenter_Invoice_Folder_Impl> implements View_Invoice_Folder {


    /**
     * Value of the type chosen in the popup; it is set before the camera starts and read back in
     * onActivityResult.
     */
    private String ocrType;
    /**
     * Request code passed to startActivityForResult and checked in onActivityResult to recognise
     * the camera's result.
     */
    private static final int REQUEST_CODE_CAMERA = 1010;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_my_bill)
    TextView tvMyBill;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    /**
     * Inflated once in initPopuView and reused by every ShowPopuWindow call.
     */
    private View popupContentView;
    private PopupWindow popupWindow;
    private Adapter_PopupWindow adapter_popupWindow;
    private Dialog dialog;
    /**
     * Stays null until selectDropDownSuccsee runs; onClick checks it before showing the popup.
     */
    private BeanSelectDropDown beanSelectDropDown;

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_invoice_folder);
    }

    @Override
    protected void processLogic() {
        // The options request starts here, but the popup is built at once without waiting for the
        // response.
        presenter.selectDropDown();

        initPopuView();
    }

    private void initPopuView() {
        // The popup is created only once; the null check keeps a later call from rebuilding it.
        if (popupWindow == null) {
            popupContentView = LayoutInflater.from(mContext).inflate(R.layout.popuplayout, null);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // Full screen width, with height wrapping its content.
            popupWindow = new PopupWindow(popupContentView, dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            // A background set together with outside touchable lets touches outside the popup
            // dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
            popupWindow.update();
        } else {
            // Already created: show it below the back button
            popupWindow.showAsDropDown(tvBack);
            popupWindow.update();
        }
    }


    @Override
    @OnClick({R.id.tv_back, R.id.tv_piaojushibie, R.id.tv_my_bill})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_piaojushibie:
                // The types come with the options response; until it has arrived (or after it
                // failed) a tap asks for the options again instead of opening an empty popup.
                if (beanSelectDropDown == null) {
                    presenter.selectDropDown();
                    break;
                }
                ShowPopuWindow();
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_my_bill:
                // beanSelectDropDown is passed as it stands, so it is null here if the options
                // have not arrived yet.
                startActivity(new Intent(this, Activity_MyInvoice.class).putExtra("beans", beanSelectDropDown));
                break;

        }
    }


    @Override
    public Presenter_Invoice_Folder_Impl initPresenter() {
        return new Presenter_Invoice_Folder_Impl();
    }

    private void ShowPopuWindow() {
        // popupContentView comes from initPopuView, so processLogic must have run before this.
        RecyclerView recyclerview_content = popupContentView.findViewById(R.id.recyclerview_content);
        // Requires beanSelectDropDown from selectDropDownSuccsee, which onClick checks first. A new
        // adapter is built on every show, so the list reflects the latest options.
        adapter_popupWindow = new Adapter_PopupWindow(mContext, beanSelectDropDown.getInvoice_type(), 1);

        recyclerview_content.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerview_content.setAdapter(adapter_popupWindow);

        // The v_outside view in the popup layout works as a tap-to-close area.
        popupContentView.findViewById(R.id.v_outside).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.showAsDropDown(tvBack);

        popupWindow.setContentView(popupContentView);

        adapter_popupWindow.setListener(new Adapter_PopupWindow.OnClickListener() {
            @Override
            public void onClick(int pos) {
                // pos indexes the same getInvoice_type list given to the adapter, so tapping the
                // third row (pos 2) takes the third type's value.
                ocrType = beanSelectDropDown.getInvoice_type().get(pos).getValue();
                Intent intent = new Intent(Activity_Invoice_Folder.this, CameraActivity.class);
                // The camera writes its photo to this path; onActivityResult rebuilds the path
                // with the same call instead of reading it from the result intent.
                intent.putExtra("outputFilePath",
                        FileUtils.getSaveFile(getApplication()).getAbsolutePath());
                intent.putExtra("contentType", "generalWU");

                startActivityForResult(intent, REQUEST_CODE_CAMERA);
                popupWindow.dismiss();
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera, or a result for another request code, sends nothing to verify.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CAMERA) {
            String filePath = FileUtils.getSaveFile(getApplicationContext()).getAbsolutePath();
            // ocrType is the type picked in the popup just before the camera was opened.
            presenter.invoiceVerification(ocrType, filePath);
        }
    }

    @Override
    public void invoiceVerificationSuccsee(String returnMsg) {
        // The field is assigned before the button can be tapped, so the click listener can dismiss
        // the dialog through it.
        dialog = MyDialog.dialog_Prompt(Activity_Invoice_Folder.this, "提示", returnMsg, "", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    @Override
    public void selectDropDownSuccsee(BeanSelectDropDown beanSelectDropDown) {
        // Storing the options here lets the popup open and gives tv_my_bill its extra.
        this.beanSelectDropDown = beanSelectDropDown;
        tvTips.setText(beanSelectDropDown.getTips());
    }


    /**
     * The next three calls hand presenter hooks to the loading dialog and network message helpers
     * inherited from Base_Activity.
     */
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

    /**
     * An expired login is ignored here: nothing is shown and the screen stays open.
     */
    @Override
    public void loginExpire(String msg) {

    }

}
