/*
 * Shows a form for creating or editing a card. It reads a card entry, a blank form and a list of
 * templates from the launching intent, shows the templates in a horizontal picker, and inflates
 * one row per field group with one labelled input per field. If a card entry is passed, its groups
 * fill the form; otherwise the blank form's groups do. On save, checkEmpty writes each input's
 * text back into the matching field bean and collects key/value pairs for editable fields. The
 * presenter stores these with the chosen template string and id, and storeVcardseSuccess then
 * closes the screen.
 */
package com.obdevik.my.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welveto.base.Base_Activity;
import com.welveto.widget.ClearEditText;
import com.obdevik.R;
import com.obdevik.my.adapter.TemplateAdapter;
import com.obdevik.my.bean.VcardseBean;
import com.obdevik.my.bean.VcardseGroup;
import com.obdevik.my.presenter.Presenter_My_Card_Impl;
import com.obdevik.my.view.View_My_Card;

import java.util.ArrayList;
import java.util.List;

public class Activity_add_Card extends Base_Activity<View_My_Card, Presenter_My_Card_Impl> implements View_My_Card {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.btn_save)
    TextView btnSave;
    @BindView(R.id.template_recycler)
    RecyclerView templateRecycler;
    @BindView(R.id.ll_xinxi_container)
    LinearLayout llXinxiContainer;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Card being edited. Null means the form is built from formBean instead, and this same null
     * check decides which bean checkEmpty writes into.
     */
    private VcardseBean.ListBean vcardseBean;
    private VcardseBean.FormBean formBean;
    /**
     * Template choices from the intent; item 0 becomes the selection before any tap.
     */
    private List<VcardseBean.TemplatesBean> templatesBean;
    /**
     * Key/value pairs sent to the presenter on save; checkEmpty clears and refills it on each
     * save.
     */
    private List<VcardseGroup> vcardseGroups = new ArrayList<>();
    private TemplateAdapter templateAdapter;
    /**
     * Template string of the current selection, updated by the picker's click listener and passed
     * to storeVcards.
     */
    private String  templates="";
    /**
     * Passed unchanged to storeVcards; getStringExtra yields null when the intent has no "id"
     * extra.
     */
    private String id = "";

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_card);
    }

    @Override
    protected void processLogic() {
        // The unchecked casts assume the caller put exactly these types under these keys.
        vcardseBean = (VcardseBean.ListBean) getIntent().getSerializableExtra("vcardseBean");
        formBean = (VcardseBean.FormBean) getIntent().getSerializableExtra("formBean");
        templatesBean = (List<VcardseBean.TemplatesBean>) getIntent().getSerializableExtra("templatesBean");
        id = getIntent().getStringExtra("id");

        // Preselects the first template so a save without tapping still sends one; this needs
        // templatesBean to hold at least one item.
        templates = templatesBean.get(0).getTemplate();
        templateAdapter = new TemplateAdapter(templatesBean);
        // A tap records that template's string and the clicked position, then redraws every item
        // so they reflect the new position.
        templateAdapter.setOnItemClickListener((adapter, view, position) -> {
            templates = templatesBean.get(position).getTemplate();
            templateAdapter.setClickPosition(position);
            templateAdapter.notifyDataSetChanged();
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        templateRecycler.setLayoutManager(linearLayoutManager);
        templateRecycler.setAdapter(templateAdapter);

        // Starting empty keeps exactly one child per group in the container, which checkEmpty's
        // index walk relies on.
        llXinxiContainer.removeAllViews();
        if (vcardseBean != null) {

            tvTitle.setText("名片修改");

            if (vcardseBean.getGroup()!=null && vcardseBean.getGroup().size()>0){

                if (vcardseBean.getGroup() != null
                        && vcardseBean.getGroup().size() > 0) {
                    // Group i becomes one item_xinxi_list row whose ll_personal_group holds one
                    // item_group_xinxi per field j, so view position (i, j) maps back to
                    // getGroup().get(i).get(j).
                    for (int i = 0; i < vcardseBean.getGroup().size(); i++) {
                        View inflate = LayoutInflater.from(this).inflate(R.layout.item_xinxi_list, null);

                        TextView tv_zhanwei = inflate.findViewById(R.id.tv_zhanwei);

                        LinearLayout llPersonalGroup=inflate.findViewById(R.id.ll_personal_group);
                        llPersonalGroup.removeAllViews();

                        // The outer row is added even when the inner group is null or
                        // empty. This keeps row index i aligned with group index i for checkEmpty.
                        if (vcardseBean.getGroup().get(i)!=null && vcardseBean.getGroup().get(i).size()>0){
                            for (int j = 0; j < vcardseBean.getGroup().get(i).size(); j++) {
                                View inflate1 = LayoutInflater.from(this).inflate(R.layout.item_group_xinxi, null);
                                TextView tv_key = inflate1.findViewById(R.id.tv_key);
                                ClearEditText cet_input_value = inflate1.findViewById(R.id.cet_input_value);
                                tv_key.setText(vcardseBean.getGroup().get(i).get(j).getLabel());
                                cet_input_value.setText(vcardseBean.getGroup().get(i).get(j).getValue());
                                // Only the exact text "true" enables the input and gives it a hint
                                // built from the label; any other value keeps the shown value but
                                // disables editing.
                                if (vcardseBean.getGroup().get(i).get(j).getEditable().equals("true")){
                                    cet_input_value.setEnabled(true);
                                    cet_input_value.setHint("请输入"+vcardseBean.getGroup().get(i).get(j).getLabel());
                                }else {
                                    cet_input_value.setEnabled(false);
                                }
                                llPersonalGroup.addView(inflate1);
                            }
                        }
                        llXinxiContainer.addView(inflate);
                    }



                }
            }
        } else {
            // Same row layout built from the blank form when no card was passed, so formBean must
            // be non-null here.
            if (formBean.getGroup()!=null && formBean.getGroup().size()>0){
                for (int i = 0; i < formBean.getGroup().size(); i++) {
                    View inflate = LayoutInflater.from(this).inflate(R.layout.item_xinxi_list, null);
                    TextView tv_zhanwei = inflate.findViewById(R.id.tv_zhanwei);
                    LinearLayout llPersonalGroup=inflate.findViewById(R.id.ll_personal_group);
                    llPersonalGroup.removeAllViews();
                    if (formBean.getGroup().get(i)!=null && formBean.getGroup().get(i).size()>0){
                        for (int j = 0; j < formBean.getGroup().get(i).size(); j++) {
                            View inflate1 = LayoutInflater.from(this).inflate(R.layout.item_group_xinxi, null);
                            TextView tv_key = inflate1.findViewById(R.id.tv_key);
                            ClearEditText cet_input_value = inflate1.findViewById(R.id.cet_input_value);
                            tv_key.setText(formBean.getGroup().get(i).get(j).getLabel());
                            cet_input_value.setText(formBean.getGroup().get(i).get(j).getValue());
                            if (formBean.getGroup().get(i).get(j).getEditable().equals("true")){
                                cet_input_value.setEnabled(true);
                                cet_input_value.setHint("请输入"+formBean.getGroup().get(i).get(j).getLabel());
                            }else {
                                cet_input_value.setEnabled(false);
                            }
                            llPersonalGroup.addView(inflate1);
                        }
                    }
                    llXinxiContainer.addView(inflate);
                }
            }


        }
    }


    /**
     * Walks the rows by position, copies each input's text into the field bean at the same (i, j),
     * and adds a key/value pair for each editable field. Disabled fields are still written back
     * but not sent. It has no path that returns false, so a save click goes on to the presenter.
     */
    private boolean checkEmpty() {
        // Rebuild the list from the current form so repeated saves don't send duplicates
        vcardseGroups.clear();

        // Example: groups of three and one fields give two rows; the single input in row 1 updates
        // getGroup().get(1).get(0).
        for (int i = 0; i < llXinxiContainer.getChildCount(); i++) {
            View itemView = llXinxiContainer.getChildAt(i);

            LinearLayout llPersonalGroup=itemView.findViewById(R.id.ll_personal_group);

            for (int j = 0; j < llPersonalGroup.getChildCount(); j++) {
                View itemChildView = llPersonalGroup.getChildAt(j);
                TextView tv_key = itemChildView.findViewById(R.id.tv_key);
                ClearEditText cet_input_value = itemChildView.findViewById(R.id.cet_input_value);


                // Writes into the same bean that processLogic used to build the rows.
                if (vcardseBean!=null){

                    vcardseBean.getGroup().get(i).get(j).setValue(cet_input_value.getText().toString());

                    if (vcardseBean.getGroup().get(i).get(j).getEditable().equals("true")){
                        VcardseGroup vcardse=new VcardseGroup();
                        vcardse.key=vcardseBean.getGroup().get(i).get(j).getKey();
                        // Read back from the bean just updated, so this is the current input text.
                        vcardse.value=vcardseBean.getGroup().get(i).get(j).getValue();
                        vcardseGroups.add(vcardse);
                    }

                }else {

                    formBean.getGroup().get(i).get(j).setValue(cet_input_value.getText().toString());

                    if (formBean.getGroup().get(i).get(j).getEditable().equals("true")){
                        VcardseGroup vcardse=new VcardseGroup();
                        vcardse.key=formBean.getGroup().get(i).get(j).getKey();
                        vcardse.value=formBean.getGroup().get(i).get(j).getValue();
                        vcardseGroups.add(vcardse);
                    }

                }


            }
        }
        return true;
    }


    @Override
    @OnClick({R.id.tv_back, R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_save:
                // The screen stays open until the presenter calls storeVcardseSuccess.
                if (checkEmpty()) {
                    presenter.storeVcards(vcardseGroups, templates,id);
                }
                break;
        }
    }

    @Override
    public Presenter_My_Card_Impl initPresenter() {
        return new Presenter_My_Card_Impl();
    }

    /**
     * Login expiry, card load and delete results are left empty on this screen.
     */
    @Override
    public void loginExpire(String message) {

    }

    @Override
    public void getVcardseSuccess(VcardseBean vcardseBean) {

    }

    @Override
    public void storeVcardseSuccess(String message) {
        finish();
    }

    @Override
    public void deleteVcardseSuccess(String message) {

    }

    /**
     * Loading and network-error callbacks forward to Base_Activity helpers.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the annotated fields and click handlers; they stay null until this call.
        super.onCreate(savedInstanceState);
        //绑定初始化ButterKnife
        ButterKnife.bind(this);
    }
}
