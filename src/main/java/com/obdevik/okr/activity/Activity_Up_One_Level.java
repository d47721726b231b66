/*
 * Shows the level above a given objective. It reads obj_id and parent_path from the intent and
 * asks the presenter for the data, passing the current user's id. The presenter answers through
 * getUpOneLevelSuccess, which fills in the owner's name, the parent objective and its key results.
 * It then builds one card per listed user, with that user's objectives, and each objective's key
 * results are in a group the user can fold open or shut. That same callback keeps the result in
 * bean, which the tree button needs before it does anything; the back button closes the screen and
 * the tips button shows a prompt.
 */
package com.obdevik.okr.activity;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welveto.base.Base_Activity;
import com.obdevik.ObdeVikApplication;
import com.obdevik.R;
import com.obdevik.mian.activity.WebActivity;
import com.obdevik.okr.bean.ResultNextOneLevelBean;
import com.obdevik.okr.bean.UpOneLevelBean;
import com.obdevik.okr.presenter.Presenter_Up_One_Level_Impl;
import com.obdevik.okr.view.View_Up_One_Level;
import com.obdevik.utils.dialog.adapter.MyDialog;

import java.util.List;

public class Activity_Up_One_Level extends Base_Activity<View_Up_One_Level, Presenter_Up_One_Level_Impl> implements View_Up_One_Level {
    private static final long CLICK_INTERVAL_TIME = 300;
    private static long lastClickTime;

    /**
     * Both strings come from the intent extras in processLogic. They are passed unchanged to the
     * presenter request.
     */
    private String obj_id;
    private String parent_path;
    /**
     * Holds the prompt dialog so its button listener can dismiss it. Each tap on the tips button
     * replaces it with a new dialog.
     */
    private Dialog dialog;
    /**
     * Latest non-null result from the presenter. It stays null until the first success, and while
     * it is null the tree button does nothing.
     */
    private UpOneLevelBean bean;


    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_fenzhitu)
    TextView ivFenzhitu;
    @BindView(R.id.tv_objective)
    TextView tvObjective;
    @BindView(R.id.ll_kr_container)
    LinearLayout llKrContainer;
    @BindView(R.id.ll_next_container)
    LinearLayout llNextContainer;
    @BindView(R.id.rl_shuanji)
    RelativeLayout rlShuanji;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_up_one_level);
    }

    @Override
    protected void processLogic() {
        obj_id = getIntent().getStringExtra("obj_id");
        parent_path = getIntent().getStringExtra("parent_path");
        // The user id is taken from the application-wide user object returned by getUser_2.
        presenter.getUpLecelList(ObdeVikApplication.getInstance().getUser_2().getId(), obj_id, parent_path);
    }

    @OnClick({R.id.tv_back, R.id.iv_fenzhitu, R.id.tv_tips})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tips:
                // The dialog has to be assigned to the field before the button listener can run,
                // because the listener reads the field rather than a local variable.
                dialog = MyDialog.dialog_Prompt(this, "提示", "双击目标，可展开，再次双击，可收回！", "", "知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_fenzhitu:
                // bean is set only in getUpOneLevelSuccess; until a result has arrived there is no
                // tree to open.
                if (bean == null) {
                    break;
                }
                // Builds the query from the parent objective's id and the current user's id. For
                // example, parent id 42 and user id 7 give "...objectiveTree?obj_id=42&user_id=7",
                // opened in WebActivity with the title "OKR".
                WebActivity.actionStart(mContext, "http://www.objectives.example/objectiveTree?obj_id=" + bean.getParentObjective().getId() + "&user_id=" + ObdeVikApplication.getInstance().getUser_2().getId(), "OKR");
                break;
        }
    }


    @Override
    public Presenter_Up_One_Level_Impl initPresenter() {
        return new Presenter_Up_One_Level_Impl();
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
    public void loginExpire(String errorMessage) {

    }

    @Override
    public void getNextLevelSuccess(List<ResultNextOneLevelBean> bean) {

    }

    @Override
    public void getUpOneLevelSuccess(UpOneLevelBean upoLBean) {
        // A null result changes nothing: the previous content and the previous bean stay as they
        // were.
        if (upoLBean != null) {
            bean = upoLBean;
            tvName.setText(upoLBean.getParentObjective().getOrg_uname());
            tvObjective.setText(upoLBean.getParentObjective().getObjective());

            // Each container is emptied before it is filled, so a repeated result replaces the
            // earlier rows instead of adding to them.
            llKrContainer.removeAllViews();
            if (upoLBean.getParentObjective().getKr_list() != null && upoLBean.getParentObjective().getKr_list().size() > 0) {
                for (int i = 0; i < upoLBean.getParentObjective().getKr_list().size(); i++) {
                    // Inflating with a null parent means the item's root layout parameters are not
                    // applied. The row takes the container's default parameters when it is added.
                    View item_kr = LayoutInflater.from(this).inflate(R.layout.item_up_kr, null);
                    TextView tv_key = (TextView) item_kr.findViewById(R.id.tv_key);
                    TextView tv_value = (TextView) item_kr.findViewById(R.id.tv_value);
                    // The label is the key result's obj_type followed by its 1-based position. If
                    // getObj_type returns "KR", the first row reads "KR1" and the second "KR2".
                    tv_key.setText(upoLBean.getParentObjective().getKr_list().get(i).getObj_type() + String.valueOf(i + 1));
                    tv_value.setText(upoLBean.getParentObjective().getKr_list().get(i).getObjective());
                    llKrContainer.addView(item_kr);
                }
            }

            llNextContainer.removeAllViews();
            if (upoLBean.getUsers() != null && upoLBean.getUsers().size() > 0) {
                for (int i = 0; i < upoLBean.getUsers().size(); i++) {
                    // Builds one card per user. Inside it, each objective gets a row, and inside
                    // that row its key results go into ll_obj_kr_group, giving three levels of
                    // nesting.
                    View top_ren = LayoutInflater.from(this).inflate(R.layout.item_top_ren, null);
                    TextView tv_name = (TextView) top_ren.findViewById(R.id.tv_name);
                    LinearLayout ll_obj_group = (LinearLayout) top_ren.findViewById(R.id.ll_obj_group);
                    tv_name.setText(upoLBean.getUsers().get(i).getName());

                    ll_obj_group.removeAllViews();
                    if (upoLBean.getUsers().get(i).getObjectives() != null && upoLBean.getUsers().get(i).getObjectives().size() > 0) {
                        for (int n = 0; n < upoLBean.getUsers().get(i).getObjectives().size(); n++) {
                            View top_ren_obj = LayoutInflater.from(this).inflate(R.layout.item_top_ren_obj, null);
                            TextView tv_objective = (TextView) top_ren_obj.findViewById(R.id.tv_objective);
                            TextView tv_zhanlai = (TextView) top_ren_obj.findViewById(R.id.tv_zhanlai);
                            LinearLayout ll_obj_kr_group = (LinearLayout) top_ren_obj.findViewById(R.id.ll_obj_kr_group);
                            tv_objective.setText(upoLBean.getUsers().get(i).getObjectives().get(n).getObjective());
                            // Expands or collapses the key results of this objective
                            tv_zhanlai.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Only GONE counts as closed. Any other visibility, INVISIBLE
                                    // included, is treated as open and goes to the collapse
                                    // branch. The first state comes from the item layout.
                                    if (ll_obj_kr_group.getVisibility() == View.GONE) {
                                        ll_obj_kr_group.setVisibility(View.VISIBLE);
                                        Drawable img_up = getResources().getDrawable(R.mipmap.up_icon_shouhui_default);
                                        // setCompoundDrawables draws using the drawable's bounds,
                                        // so the bounds are set to its minimum size first. Without
                                        // them, the icon would have zero size.
                                        img_up.setBounds(0, 0, img_up.getMinimumWidth(), img_up.getMinimumHeight());
                                        tv_zhanlai.setCompoundDrawables(null, null, img_up, null);
                                    } else {
                                        Drawable img_down = getResources().getDrawable(R.mipmap.up_icon_zhankai_default);
                                        img_down.setBounds(0, 0, img_down.getMinimumWidth(), img_down.getMinimumHeight());
                                        tv_zhanlai.setCompoundDrawables(null, null, img_down, null);
                                        ll_obj_kr_group.setVisibility(View.GONE);
                                    }
                                }
                            });

                            ll_obj_kr_group.removeAllViews();
                            if (upoLBean.getUsers().get(i).getObjectives().get(n).getKr_list() != null && upoLBean.getUsers().get(i).getObjectives().get(n).getKr_list().size() > 0) {
                                for (int b = 0; b < upoLBean.getUsers().get(i).getObjectives().get(n).getKr_list().size(); b++) {
                                    View top_ren_obj_kr = LayoutInflater.from(this).inflate(R.layout.item_top_ren_obj_kr, null);
                                    TextView tv_key = (TextView) top_ren_obj_kr.findViewById(R.id.tv_key);
                                    TextView tv_value = (TextView) top_ren_obj_kr.findViewById(R.id.tv_value);
                                    // Uses the same label rule as the parent's key results,
                                    // numbered from 1 within this objective.
                                    tv_key.setText(upoLBean.getUsers().get(i).getObjectives().get(n).getKr_list().get(b).getObj_type() + String.valueOf(b + 1));
                                    tv_value.setText(upoLBean.getUsers().get(i).getObjectives().get(n).getKr_list().get(b).getObjective());
                                    ll_obj_kr_group.addView(top_ren_obj_kr);
                                }
                            }

                            // The objective row joins the user's card only after its key results
                            // are filled in. The card is added to the outer container once all its
                            // objectives are in place.
                            ll_obj_group.addView(top_ren_obj);
                        }
                    }
                    llNextContainer.addView(top_ren);
                }
            }
        }
    }

    @Override
    public void deleteSuccess(String msg) {

    }
}
