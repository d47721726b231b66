/*
 * Shows one invoice's details. processLogic reads the "id" extra from the launching intent and
 * asks the presenter to load that invoice, and the presenter answers through the View_See_Details
 * callbacks. On success the bean is kept in details, its url is loaded into the image, the is_use
 * flag picks the status text, and its new_data rows fill the list. Tapping the image opens the url
 * and file name in TbsReaderActivity, and the back text closes the screen.
 */
package com.obdevik.invoice.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welveto.base.Base_Activity;
import com.bumptech.glide.Glide;
import com.obdevik.R;
import com.obdevik.cloud.tbs.ui.TbsReaderActivity;
import com.obdevik.invoice.adapter.Adapter_SeeDetails;
import com.obdevik.invoice.bean.BeanSeeDetails;
import com.obdevik.invoice.presenter.Presenter_See_Details_Impl;
import com.obdevik.invoice.view.View_See_Details;

/**
 * 查看详情
 */
public class Activity_See_Details extends Base_Activity<View_See_Details, Presenter_See_Details_Impl> implements View_See_Details {


    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.iv_piaojutupian)
    ImageView ivPiaojutupian;
    @BindView(R.id.tv_zhuangtai)
    TextView tvZhuangtai;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Built anew on each successful load, so a second result replaces the list instead of adding
     * to it.
     */
    private Adapter_SeeDetails adapter_seeDetails;
    /**
     * Overwritten in processLogic by the intent extra, which is null when the extra is absent, and
     * passed to the presenter as it is.
     */
    private String id = "";

    private BeanSeeDetails details;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity__see__details);
    }

    @Override
    protected void processLogic() {
        id = getIntent().getStringExtra("id");
        presenter.myInvoiceDetail(id);
        // Disabled until the invoice detail has been loaded
        ivPiaojutupian.setEnabled(false);
    }

    @Override
    @OnClick({R.id.tv_back, R.id.iv_piaojutupian})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_piaojutupian:
                // details is only set in myInvoiceDetailSuccsee, and this image is only enabled
                // there, so it is non-null by the time this click can arrive.
                TbsReaderActivity.showActivity(mContext, details.getUrl(),details.getFile_name());
                break;
        }
    }

    @Override
    public Presenter_See_Details_Impl initPresenter() {
        return new Presenter_See_Details_Impl();
    }

    /**
     * Left empty, so an expired-login message from the presenter has no effect on this screen.
     */
    @Override
    public void loginExpire(String msg) {

    }

    @Override
    public void myInvoiceDetailSuccsee(BeanSeeDetails details) {

        this.details = details;


        // Glide loads the url asynchronously, and if loading fails the iv_pdf drawable is shown
        // instead.
        Glide.with(this).load(details.getUrl()).error(R.mipmap.iv_pdf).into(ivPiaojutupian);

        // Only the exact string "0" counts as unused, and any other value, such as "1" or "",
        // shows the used label.
        if (details.getIs_use().equals("0")) {
            tvZhuangtai.setText("未使用");
        } else {
            tvZhuangtai.setText("已使用");
        }

        adapter_seeDetails = new Adapter_SeeDetails(details.getNew_data());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter_seeDetails);
        // This is enabled last, after details and the list are in place, so a tap never sees a
        // half-filled screen.
        ivPiaojutupian.setEnabled(true);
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


}
