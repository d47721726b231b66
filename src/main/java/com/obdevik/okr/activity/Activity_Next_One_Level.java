/*
 * Shows a list of people, each with their objectives and each objective's key results, which the
 * presenter loads for the current user and the objective id in the intent's "obj_id" extra.
 * processLogic sends the first request. A pull-to-refresh or a successful delete sends the same
 * request again. Each result reaches getNextLevelSuccess, which throws away every row and rebuilds
 * the screen from the new list. Each objective row can fold its key results, open the objective
 * tree in a web page, or be deleted after a confirmation prompt. The swipe spinner is turned on
 * before each request from processLogic or refresh and turned off when the list arrives.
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

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welveto.base.Base_Activity;
import com.obdevik.ObdeVikApplication;
import com.obdevik.R;
import com.obdevik.mian.activity.WebActivity;
import com.obdevik.okr.adapter.AdapterNextOneLevel;
import com.obdevik.okr.bean.ResultNextOneLevelBean;
import com.obdevik.okr.bean.UpOneLevelBean;
import com.obdevik.okr.presenter.Presenter_Up_One_Level_Impl;
import com.obdevik.okr.view.View_Up_One_Level;
import com.obdevik.utils.dialog.adapter.MyDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view: the presenter reports back through showDialog, dismissDialog,
 * showNetWorkError, getNextLevelSuccess and deleteSuccess.
 */
public class Activity_Next_One_Level extends Base_Activity<View_Up_One_Level, Presenter_Up_One_Level_Impl> implements View_Up_One_Level {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.re_tietle)
    RelativeLayout reTietle;
    @BindView(R.id.ll_next_container)
    LinearLayout llNextContainer;
    @BindView(R.id.rl_kong)
    RelativeLayout rlKong;
    @BindView(R.id.swipe_content)
    SwipeRefreshLayout swipeContent;
    /**
     * Read once from the intent in processLogic, then reused unchanged by refresh and
     * deleteSuccess, so every reload asks for the same list.
     */
    private String obj_id;
    private AdapterNextOneLevel adapterNextOneLevel;
    /**
     * Set only by refresh and reset by the next getNextLevelSuccess; both branches there turn the
     * spinner off.
     */
    private boolean isRefresh = false;
    /**
     * Shared by the tips prompt and every delete prompt; each listener dismisses whatever dialog
     * the field holds when it runs, which is the one shown last.
     */
    private Dialog dialog;
    // 两次点击按钮之间的点击间隔（毫秒）
    private static final long CLICK_INTERVAL_TIME = 300;
    private static long lastClickTime;
    private UpOneLevelBean upOneLevelBean;

    /**
     * Replaced by reference with each result, so the delete handlers remove objectives from the
     * very lists the presenter handed over.
     */
    private List<ResultNextOneLevelBean> list = new ArrayList<>();

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_next_one_level);
    }

    @Override
    protected void processLogic() {
        // Turns the spinner on for the first load as well; getNextLevelSuccess turns it off.
        setRefreshLoading(true);
        obj_id = getIntent().getStringExtra("obj_id");
        // getUser_2() must return a user here, because getId is called on it directly.
        presenter.getNextLecelList(ObdeVikApplication.getInstance().getUser_2().getId(), obj_id);
        swipeContent.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }


    @Override
    @OnClick({R.id.tv_back, R.id.tv_tips})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_tips:
                // The prompt's single button closes it through the dialog field.
                dialog = MyDialog.dialog_Prompt(this, "提示",
                        "双击目标，可展开，再次双击，可收回！", "", "知道了",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                dialog.show();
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

    //刷新
    private void refresh() {
        // Set before the request goes out; getNextLevelSuccess resets it when the list arrives.
        isRefresh = true;
        //刷新数据
        presenter.getNextLecelList(ObdeVikApplication.getInstance().getUser_2().getId(), obj_id);
        setRefreshLoading(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and routes tv_back and tv_tips clicks to onClick, through
        // Activity_Next_One_Level_ViewBinding.
        ButterKnife.bind(this);

    }
    //设置刷新和加载标志
    private void setRefreshLoading(final boolean refresh) {
        // Posted to the view's queue, so the change runs on the main thread after work already
        // queued, with the value captured at call time.
        swipeContent.post(new Runnable() {
            @Override
            public void run() {
                swipeContent.setRefreshing(refresh);
            }
        });
    }

    @Override
    public void getUpOneLevelSuccess(UpOneLevelBean upOneLevelBean) {

    }

    /**
     * Stops the spinner, then rebuilds everything: for each person an item_next_ren view holding
     * their name, whose ll_obj_group gets one item_next_ren_obj view per objective, each with its
     * own ll_obj_kr_group of item_next_ren_obj_kr views, one per key result. A null or empty
     * result shows rlKong instead.
     */
    @Override
    public void getNextLevelSuccess(List<ResultNextOneLevelBean> result) {
        if (isRefresh) {
            isRefresh = false;
            setRefreshLoading(false);
        } else {
            setRefreshLoading(false);
        }
        if (list != null) {
            list.clear();
        }
        // The click listeners built below keep the objective of their own row.
        list = result;
        // Every old person view is dropped first, so a reload never appends to rows that are
        // already shown.
        llNextContainer.removeAllViews();

        if (list!=null&&list.size()>0){
            // Hidden as soon as one person is returned, even if that person has no objectives.
            rlKong.setVisibility(View.GONE);
            for (int i=0;i<list.size();i++){
                View next_ren_view = LayoutInflater.from(Activity_Next_One_Level.this).inflate(R.layout.item_next_ren, null);
                TextView tv_name=next_ren_view.findViewById(R.id.tv_name);
                LinearLayout ll_obj_group=next_ren_view.findViewById(R.id.ll_obj_group);
                tv_name.setText(list.get(i).getName());
                ll_obj_group.removeAllViews();
                // A person without objectives still gets a row, showing only the name.
                if (list.get(i).getObjectives()!=null&&list.get(i).getObjectives().size()>0){
                    for (int j=0;j<list.get(i).getObjectives().size();j++){
                        View obj_view = LayoutInflater.from(Activity_Next_One_Level.this).inflate(R.layout.item_next_ren_obj, null);
                        TextView tv_objective=obj_view.findViewById(R.id.tv_objective);
                        TextView tv_unfold=obj_view.findViewById(R.id.tv_unfold);
                        TextView tv_fenzhitu=obj_view.findViewById(R.id.tv_fenzhitu);
                        TextView tv_shanchu=obj_view.findViewById(R.id.tv_shanchu);
                        LinearLayout ll_obj_kr_group=obj_view.findViewById(R.id.ll_obj_kr_group);
                        tv_objective.setText(list.get(i).getObjectives().get(j).getObjective());
                        // Toggles this objective's key-result group between GONE and VISIBLE and
                        // swaps the arrow at the right of tv_unfold to match; the first tap
                        // depends on the visibility the layout gives the group.
                        tv_unfold.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (ll_obj_kr_group.getVisibility()==View.GONE){
                                    ll_obj_kr_group.setVisibility(View.VISIBLE);
                                    //上下左右
                                    Drawable drawable = getResources().getDrawable(R.mipmap.up_icon_shouhui_default);
                                    // setCompoundDrawables draws with the bounds already set, so
                                    // they are set to the drawable's minimum size first.
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    tv_unfold.setCompoundDrawables(null, null, drawable, null);

                                }else {
                                    Drawable drawable = getResources().getDrawable(R.mipmap.up_icon_zhankai_default);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    tv_unfold.setCompoundDrawables(null, null, drawable, null);


                                    ll_obj_kr_group.setVisibility(View.GONE);

                                }
                            }
                        });
                        // The row's own objective and its owner's list, not their indices: a delete
                        // taken out ahead of the reload shifts the indices of the rows after it.
                        final List<ResultNextOneLevelBean.ObjectivesBean> objectives = list.get(i).getObjectives();
                        final ResultNextOneLevelBean.ObjectivesBean objective = objectives.get(j);
                        tv_fenzhitu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // Both ids are read when tapped: the captured objective's id and
                                // the current user's id go into the query.
                                WebActivity.actionStart(mContext,"http://www.okr-host.example/objectiveTree?obj_id="+objective.getId()+"&user_id="+ObdeVikApplication.getInstance().getUser_2().getId(),"OKR");
                            }
                        });
                        tv_shanchu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Two-button prompt: the first listener only closes it, the second
                                // deletes.
                                dialog = MyDialog.dialog_Prompt1(Activity_Next_One_Level.this, "提示",
                                        "删除该目标，同时会删除它的子级目标，确定继续？", "取消", "确定",
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialog.dismiss();
                                            }
                                        },
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // The request is sent first. The objective is then
                                                // removed from the data, and its row from the
                                                // group, without waiting for the response.
                                                // deleteSuccess reloads everything afterwards.
                                                String org_uid=String.valueOf(objective.getOrg_uid());
                                                String obj_id=String.valueOf(objective.getId());
                                                presenter.deleteObjective(org_uid,obj_id);
                                                objectives.remove(objective);
                                                ll_obj_group.removeView(obj_view);
                                                dialog.dismiss();

                                            }
                                        });
                                dialog.show();
                            }
                        });

                        ll_obj_kr_group.removeAllViews();
                        // Each key-result row's label is its obj_type followed by a 1-based index:
                        // at k = 2 with type "A" it reads "A3".
                        if (list.get(i).getObjectives()!=null&&list.get(i).getObjectives().get(j).getKr_list().size()>0){
                           for (int k=0;k<list.get(i).getObjectives().get(j).getKr_list().size();k++){
                               View kr_view = LayoutInflater.from(Activity_Next_One_Level.this).inflate(R.layout.item_next_ren_obj_kr, null);
                               TextView tv_key=kr_view.findViewById(R.id.tv_key);
                               TextView tv_value=kr_view.findViewById(R.id.tv_value);
                               tv_key.setText(list.get(i).getObjectives().get(j).getKr_list().get(k).getObj_type()+String.valueOf(k+1));
                               tv_value.setText(list.get(i).getObjectives().get(j).getKr_list().get(k).getObjective());
                               ll_obj_kr_group.addView(kr_view);
                           }
                        }

                        // The objective row is added only after its key-result group has been
                        // filled.
                        ll_obj_group.addView(obj_view);
                    }
                }


                llNextContainer.addView(next_ren_view);
            }
        }else {
            // Shown for a null or empty result; llNextContainer was already emptied, so no old
            // rows stay on screen.
            rlKong.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public void deleteSuccess(String result) {
        // Ignores result and reloads the whole list for the same obj_id, so the rows removed
        // locally are replaced by what the server now returns.
        presenter.getNextLecelList(ObdeVikApplication.getInstance().getUser_2().getId(), obj_id);
    }

    @Override
    public void loginExpire(String error) {
    }
}
