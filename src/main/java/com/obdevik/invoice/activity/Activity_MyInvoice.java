/*
 * Shows the user's invoices in a list and lets the user narrow it by invoice type, used/unused
 * status and month, through one shared popup anchored under llContent. processLogic wires the list
 * and its detail button, asks the presenter for the unfiltered list and builds the popup. Each
 * filter label then rebuilds the popup's contents for its filter through ShowPopuWindow. A choice
 * in the popup updates invoicetype, invoice_use or start_time/end_time and calls
 * presenter.myInvoiceList with all four values, so the filters combine. Results come back through
 * myInvoiceListSuccsee, which replaces the list that both the adapter and the detail click read
 * from.
 */
package com.obdevik.invoice.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welveto.base.Base_Activity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obdevik.R;
import com.obdevik.invoice.adapter.AdapterShaiXuanPop;
import com.obdevik.invoice.adapter.AdapterShaiXuanPop_Fu;
import com.obdevik.invoice.adapter.AdapterShaiXuanPop_Zi;
import com.obdevik.invoice.adapter.Adapter_MyInvoice;
import com.obdevik.invoice.bean.BeanMyInvoiceList;
import com.obdevik.invoice.bean.BeanSelectDropDown;
import com.obdevik.invoice.presenter.Presenter_MyInvoice_Impl;
import com.obdevik.invoice.view.View_MyInvoice;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Invoice list screen with three filters (type, usage status, month). The chosen type, status
 * and month live in invoicetype, invoice_use, start_time and end_time and are sent again with every
 * request.
 */
public class Activity_MyInvoice extends Base_Activity<View_MyInvoice, Presenter_MyInvoice_Impl> implements View_MyInvoice {

    /**
     * Created once by initPopuView and reused by every filter; its content view is
     * popupContentView, whose three RecyclerViews are shown or hidden per filter.
     */
    private PopupWindow popupWindow;
    private View popupContentView;
    private boolean isShijian = false;
    private boolean isRefresh = false;
    private List<BeanMyInvoiceList> mList;
    private Adapter_MyInvoice adapter_myInvoice;
    private List<String> strings = new ArrayList<>();
    private BeanSelectDropDown beans;
    /**
     * Selected type value, empty until a type is chosen; sent as the first argument of every
     * filtered request.
     */
    private String invoicetype = "";
    /**
     * Selected status: empty for all, "0" for the second option and "1" for the third, matching
     * the values of the status options built in ShowPopuWindow.
     */
    private String invoice_use = "";
    /**
     * First and last day of the chosen month, both empty while no month is chosen.
     */
    private String start_time = "";
    private String end_time = "";
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_shijian)
    TextView tvShijian;
    @BindView(R.id.tv_zhuangtai)
    TextView tvZhuangtai;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    private AdapterShaiXuanPop adapterShaiXuanPop;
    /**
     * Passed unchanged to every new year adapter and month adapter; nothing in this class changes
     * these two values.
     */
    private int fuposition = 13;
    private int ziposition = 13;
    private AdapterShaiXuanPop_Fu adapterShaiXuanPop_fu;
    private AdapterShaiXuanPop_Zi adapterShaiXuanPop_zi;
    private Dialog dialog;

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity__my_invoice);
    }

    @Override
    protected void processLogic() {
        // Type options passed in by the caller. They are null when the caller had none yet; the
        // type filter then offers "全部" alone.
        beans = (BeanSelectDropDown) getIntent().getSerializableExtra("beans");
        // mList is still null at this point; the adapter gets its rows later through setList in
        // myInvoiceListSuccsee.
        adapter_myInvoice = new Adapter_MyInvoice(mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter_myInvoice);
        // BaseQuickAdapter reports child clicks only for registered view ids, so the detail button
        // has to be registered for the listener below to see it.
        adapter_myInvoice.addChildClickViewIds(R.id.tv_chakanxiangqing);
        adapter_myInvoice.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_chakanxiangqing) {
                    // The position indexes mList, which myInvoiceListSuccsee keeps identical to
                    // the list given to the adapter, so the id belongs to the tapped row.
                    startActivity(new Intent(Activity_MyInvoice.this, Activity_See_Details.class).putExtra("id", mList.get(position).getId()));
                }

            }
        });
        // First load passes four empty strings, the same values the filter fields hold at start,
        // so it is an unfiltered request.
        presenter.myInvoiceList("", "", "", "");
        // Called while popupWindow is still null, so this builds the popup without showing it.
        initPopuView();
    }

    /**
     * Reloads with every filter empty, ignoring the stored invoicetype and invoice_use.
     */
    private void refresh() {
        isRefresh = true;
        presenter.myInvoiceList("", "", "", "");
    }

    /**
     * On the first call, builds the popup: full screen width, wrap-content height, focusable and
     * closed by an outside touch. On a later call, only shows the existing popup below llContent.
     */
    private void initPopuView() {
        if (popupWindow == null) {
            popupContentView = LayoutInflater.from(mContext).inflate(R.layout.shuanxian_popuplayout, null);
            //得到屏幕的宽度
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int w = dm.widthPixels;
            //设置popupWindow的宽和高
            popupWindow = new PopupWindow(popupContentView, w, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            //给PopupWindow设置一个背景，否则的话点击外面不会消失
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            //设置可以让popupWindow外面能够点击
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
            popupWindow.update();
        } else {
            popupWindow.showAsDropDown(llContent);
            popupWindow.update();
        }
    }

    @OnClick({R.id.tv_back, R.id.tv_type, R.id.tv_shijian, R.id.tv_zhuangtai})
    @Override
    public void onClick(View view) {
        // Filter codes are 1 for type, 2 for status and 3 for month; ShowPopuWindow switches on
        // the same numbers.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_type:
                ShowPopuWindow(1);
                break;
            case R.id.tv_shijian:
                ShowPopuWindow(3);
                break;
            case R.id.tv_zhuangtai:
                ShowPopuWindow(2);
                break;

        }
    }

    /**
     * Rebuilds the shared popup for one filter on each opening, so the options reflect the current
     * field values, then shows it under llContent. While the popup is open, the tapped label's
     * right icon is fd_mailboxdata; after a choice it is set to fd_mailboximage. The option list
     * and adapter are new on each call, and the listeners capture that call's list.
     */
    private void ShowPopuWindow(int filter) {
        // Options for filter 1 or 2; each call starts a fresh list, so check marks set during an
        // earlier opening do not carry over.
        List<BeanSelectDropDown.InvoiceTypeBean> beanSelectDropDown = new ArrayList<>();
        RecyclerView recyclerViewContent = popupContentView.findViewById(R.id.recyclerview_content);
        RecyclerView recyclerViewFather = popupContentView.findViewById(R.id.recyclerview_content_father);
        RecyclerView rvzi = popupContentView.findViewById(R.id.recyclerview_content_child);
        switch (filter) {
            case 1:
                // Type and status use the single flex list; the year and month columns are hidden.
                recyclerViewContent.setVisibility(View.VISIBLE);
                recyclerViewFather.setVisibility(View.GONE);
                rvzi.setVisibility(View.GONE);
                Drawable drawable_type = getResources().getDrawable(R.mipmap.fd_mailboxdata);
                drawable_type.setBounds(0, 0, drawable_type.getMinimumWidth(), drawable_type.getMinimumHeight());
                tvType.setCompoundDrawables(null, null, drawable_type, null);
                if (beans != null) {
                    // Types from the intent go after the "全部" entry inserted at index 0 below.
                    beanSelectDropDown.addAll(beans.getSelect_invoice_type());
                }
                BeanSelectDropDown.InvoiceTypeBean inv_type = new BeanSelectDropDown.InvoiceTypeBean();
                // "全部" shows as checked only while invoicetype is still empty.
                if (TextUtils.isEmpty(invoicetype)) {
                    inv_type.setCheckeds(true);
                } else {
                    inv_type.setCheckeds(false);
                }
                inv_type.setName("全部");
                // Choosing "全部" stores this "0" in invoicetype, not an empty string.
                inv_type.setValue("0");
                beanSelectDropDown.add(0, inv_type);
                adapterShaiXuanPop = new AdapterShaiXuanPop(beanSelectDropDown);
                FlexboxLayoutManager manager = new FlexboxLayoutManager(Activity_MyInvoice.this);
                // Rows wrap, so the option chips flow onto extra lines once they pass the popup's
                // width.
                manager.setFlexWrap(FlexWrap.WRAP);
                manager.setFlexDirection(FlexDirection.ROW);
                recyclerViewContent.setLayoutManager(manager);
                recyclerViewContent.setAdapter(adapterShaiXuanPop);
                adapterShaiXuanPop.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        popupWindow.dismiss();
                        // Every option is unchecked first, so the isCheckeds test below is false
                        // and the tapped option ends up checked, with its value stored in
                        // invoicetype.
                        for (int i = 0; i < beanSelectDropDown.size(); i++) {
                            beanSelectDropDown.get(i).setCheckeds(false);
                        }
                        if (beanSelectDropDown.get(position).isCheckeds()) {
                            beanSelectDropDown.get(position).setCheckeds(false);
                        } else {
                            invoicetype = beanSelectDropDown.get(position).getValue();
                            beanSelectDropDown.get(position).setCheckeds(true);
                        }
                        Drawable drawable_type = getResources().getDrawable(R.mipmap.fd_mailboximage);
                        drawable_type.setBounds(0, 0, drawable_type.getMinimumWidth(), drawable_type.getMinimumHeight());
                        tvType.setCompoundDrawables(null, null, drawable_type, null);
                        // The month already picked is sent again with the new type.
                        presenter.myInvoiceList(invoicetype, start_time, end_time, invoice_use);
                        adapter.notifyDataSetChanged();
                    }
                });
                break;
            case 2:
                recyclerViewContent.setVisibility(View.VISIBLE);
                recyclerViewFather.setVisibility(View.GONE);
                rvzi.setVisibility(View.GONE);
                Drawable drawable_status = getResources().getDrawable(R.mipmap.fd_mailboxdata);
                drawable_status.setBounds(0, 0, drawable_status.getMinimumWidth(), drawable_status.getMinimumHeight());
                tvZhuangtai.setCompoundDrawables(null, null, drawable_status, null);
                // The list is already new and empty here; the three status options are fixed and
                // built in the order that the click handler's positions assume.
                beanSelectDropDown.clear();
                BeanSelectDropDown.InvoiceTypeBean all = new BeanSelectDropDown.InvoiceTypeBean();
                // One option is checked to match the stored invoice_use: "" checks 全部, "0" checks
                // the second option and "1" checks the third.
                if (TextUtils.isEmpty(invoice_use)) {
                    all.setCheckeds(true);
                }
                all.setName("全部");
                all.setValue("");
                beanSelectDropDown.add(all);
                BeanSelectDropDown.InvoiceTypeBean no = new BeanSelectDropDown.InvoiceTypeBean();
                no.setName("未使用");
                no.setValue("0");
                if (invoice_use.equals("0")) {
                    no.setCheckeds(true);
                }
                beanSelectDropDown.add(no);
                BeanSelectDropDown.InvoiceTypeBean yes = new BeanSelectDropDown.InvoiceTypeBean();
                yes.setName("已使用");
                yes.setValue("1");
                if (invoice_use.equals("1")) {
                    yes.setCheckeds(true);
                }
                beanSelectDropDown.add(yes);

                adapterShaiXuanPop = new AdapterShaiXuanPop(beanSelectDropDown);
                FlexboxLayoutManager statusmanager = new FlexboxLayoutManager(Activity_MyInvoice.this);
                statusmanager.setFlexWrap(FlexWrap.WRAP);
                statusmanager.setFlexDirection(FlexDirection.ROW);
                recyclerViewContent.setLayoutManager(statusmanager);
                recyclerViewContent.setAdapter(adapterShaiXuanPop);
                adapterShaiXuanPop.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        popupWindow.dismiss();
                        // Position maps to a value by the order built above: 0 gives "", 1 gives
                        // "0" and 2 gives "1". Reordering the options needs this switch changed as
                        // well.
                        switch (position) {
                            case 0:
                                invoice_use = "";
                                beanSelectDropDown.get(0).setCheckeds(true);
                                beanSelectDropDown.get(1).setCheckeds(false);
                                beanSelectDropDown.get(2).setCheckeds(false);
                                break;
                            case 1:
                                invoice_use = "0";
                                beanSelectDropDown.get(0).setCheckeds(false);
                                beanSelectDropDown.get(1).setCheckeds(true);
                                beanSelectDropDown.get(2).setCheckeds(false);
                                break;
                            case 2:
                                invoice_use = "1";
                                beanSelectDropDown.get(0).setCheckeds(false);
                                beanSelectDropDown.get(1).setCheckeds(false);
                                beanSelectDropDown.get(2).setCheckeds(true);
                                break;
                        }
                        Drawable drawable_status = getResources().getDrawable(R.mipmap.fd_mailboximage);
                        drawable_status.setBounds(0, 0, drawable_status.getMinimumWidth(), drawable_status.getMinimumHeight());
                        tvZhuangtai.setCompoundDrawables(null, null, drawable_status, null);
                        // Type and month already chosen are sent again together with the new
                        // status.
                        presenter.myInvoiceList(invoicetype, start_time, end_time, invoice_use);
                        adapter.notifyDataSetChanged();
                    }
                });
                break;
            case 3:
                // The month filter uses two columns instead: years on the left, and the months of
                // the tapped year on the right.
                recyclerViewContent.setVisibility(View.GONE);
                recyclerViewFather.setVisibility(View.VISIBLE);
                rvzi.setVisibility(View.VISIBLE);
                Drawable drawable_time = getResources().getDrawable(R.mipmap.fd_mailboxdata);
                drawable_time.setBounds(0, 0, drawable_time.getMinimumWidth(), drawable_time.getMinimumHeight());
                tvShijian.setCompoundDrawables(null, null, drawable_time, null);
                SimpleDateFormat sf = new SimpleDateFormat("yyyy");
                // Years run from 2021 up to and including the current year: nextYear is this year
                // plus one and the loop stops before it, so in year Y the list reads 全部, 2021, …,
                // Y.
                int nextYear = Integer.valueOf(sf.format(new Date(System.currentTimeMillis()))) + 1;
                List<String> list = new ArrayList<>();
                list.add("全部");
                for (int i = 2021; i < nextYear; i++) {
                    list.add(String.valueOf(i));
                }
                adapterShaiXuanPop_fu = new AdapterShaiXuanPop_Fu(list, fuposition);
                recyclerViewFather.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerViewFather.setAdapter(adapterShaiXuanPop_fu);
                adapterShaiXuanPop_fu.addChildClickViewIds(R.id.popup_name);
                adapterShaiXuanPop_fu.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        if (view.getId() == R.id.popup_name) {
                            // Only the tapped year is highlighted; the others are redrawn plain.
                            adapterShaiXuanPop_fu.selectedPosition = position;
                            adapter.notifyDataSetChanged();
                            // Position 0 is "全部": it clears both month bounds, reloads and closes
                            // the popup. Any other year only fills the month column and keeps the
                            // popup open.
                            if (position == 0) {
                                popupWindow.dismiss();
                                start_time = "";
                                end_time = "";
                                presenter.myInvoiceList(invoicetype, start_time, end_time, invoice_use);
                                Drawable drawable_time = getResources().getDrawable(R.mipmap.fd_mailboximage);
                                drawable_time.setBounds(0, 0, drawable_time.getMinimumWidth(), drawable_time.getMinimumHeight());
                                tvShijian.setCompoundDrawables(null, null, drawable_time, null);
                            } else {
                                // 所选年份的 1-12 月
                                List<String> strings = new ArrayList<>();
                                for (int i = 1; i < 13; i++) {
                                    // Entries read year, dash, month with no zero padding, from
                                    // year + "-1" to year + "-12".
                                    strings.add(list.get(position) + "-" + i);
                                }
                                // A new month adapter is created on each year tap, so its click
                                // listener reads that year's strings.
                                adapterShaiXuanPop_zi = new AdapterShaiXuanPop_Zi(strings, ziposition);
                                rvzi.setLayoutManager(new LinearLayoutManager(mContext));
                                rvzi.setAdapter(adapterShaiXuanPop_zi);
                                adapterShaiXuanPop_zi.setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                        popupWindow.dismiss();
                                        // Sends the first to the last day of the chosen month. For
                                        // example, "2023-2" sends "2023-2-1" and "2023-2-28".
                                        Calendar calendar = Calendar.getInstance();
                                        // Calendar months start at 0, so list position p, which
                                        // holds month p+1, is Calendar month p. The day is set to
                                        // 1 so that getActualMaximum returns the length of that
                                        // month, including 29 for a leap-year February.
                                        calendar.set(Integer.parseInt(strings.get(position).split("-")[0]), position, 1);
                                        start_time = strings.get(position) + "-" + 1;
                                        end_time = strings.get(position) + "-" + calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                                        presenter.myInvoiceList(invoicetype, start_time, end_time, invoice_use);
                                        Drawable drawable_time = getResources().getDrawable(R.mipmap.fd_mailboximage);
                                        drawable_time.setBounds(0, 0, drawable_time.getMinimumWidth(), drawable_time.getMinimumHeight());
                                        tvShijian.setCompoundDrawables(null, null, drawable_time, null);

                                    }
                                });
                            }
                        }
                    }
                });
                break;
        }

        // Tapping v_outside inside the popup layout also closes the popup.
        popupContentView.findViewById(R.id.v_outside).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Shows the popup below the filter bar llContent; setContentView passes the same view the
        // window was built with.
        popupWindow.showAsDropDown(llContent);
        popupWindow.setContentView(popupContentView);
    }

    @Override
    public Presenter_MyInvoice_Impl initPresenter() {
        return new Presenter_MyInvoice_Impl();
    }


    @Override
    public void myInvoiceListSuccsee(List<BeanMyInvoiceList> mList) {
        // Keeping mList in step with the adapter lets the detail click index it by row position.
        this.mList = mList;
        adapter_myInvoice.setList(mList);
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and the onClick handler to this activity's window.
        ButterKnife.bind(this);
    }
}
