/*
 * Shows and edits the users invited to align with one objective. The objective id and the starting
 * invited list arrive as intent extras, and the adapter renders the list. Row actions reach
 * onClickListenerType, where remind, delete and replace each ask for confirmation first. Adding
 * and replacing open Activity_Select_People for a result. onActivityResult then merges into or
 * rewrites the local list, refreshes the adapter and calls the presenter. The presenter's results
 * come back through the View_Align_Invitation callbacks as toasts. The local list is changed
 * without waiting for the presenter's reply.
 */
package com.obdevik.okr.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welveto.base.Base_Activity;
import com.welveto.utils.MyToast;
import com.obdevik.ObdeVikApplication;
import com.obdevik.R;
import com.obdevik.mian.activity.Activity_Select_People;
import com.obdevik.okr.adapter.Adapter_Align_Invitation;
import com.obdevik.okr.bean.BeanOKREstablish;
import com.obdevik.okr.presenter.Presenter_Align_Invitation_Impl;
import com.obdevik.okr.view.View_Align_Invitation;
import com.obdevik.utils.dialog.adapter.MyDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class Activity_Align_Invitation extends Base_Activity<View_Align_Invitation,Presenter_Align_Invitation_Impl> implements View_Align_Invitation, Adapter_Align_Invitation.OnItemsClickListener {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_tetle)
    TextView tvTetle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    private Adapter_Align_Invitation adapter_align_invitation;
    /**
     * Replaced by the "invited_users" extra in processLogic; the adapter is built on that same
     * list object.
     */
    private List<BeanOKREstablish.ObjectivesBean.InvitedUsersBean> invitedUsersBeans = new ArrayList<>();
    private String obj_id;
    /**
     * Request codes that tell onActivityResult whether a result belongs to the add flow or the
     * replace flow.
     */
    private int ALIGN_INVITATION = 2134;
    private int TIHUAN_INVITATION = 3214;
    /**
     * Org uid of the row being replaced; it is set when the replace picker is launched and read
     * when the picker's result returns.
     */
    private String from_org_uid;
    /**
     * Holds the current confirmation dialog so that its own button listeners can dismiss it.
     */
    private Dialog dialog;

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity__align__invitation);
    }

    @Override
    protected void processLogic() {
        obj_id = getIntent().getStringExtra("obj_id");
        invitedUsersBeans = (List<BeanOKREstablish.ObjectivesBean.InvitedUsersBean>) getIntent().getSerializableExtra("invited_users");
        adapter_align_invitation = new Adapter_Align_Invitation(this, invitedUsersBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter_align_invitation);
    }

    @OnClick({R.id.tv_back, R.id.rl_add})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.rl_add:
                // The "comefrom" extra tells the picker which flow it serves; its result returns
                // under ALIGN_INVITATION.
                startActivityForResult(new Intent(Activity_Align_Invitation.this, Activity_Select_People.class).putExtra("comefrom", "对齐邀请"), ALIGN_INVITATION);
                break;
        }
    }

    //按原有顺序去重
    public static List removeDuplicateWithOrder(List data) {
        // Each element's equals and hashCode decide what counts as a duplicate; set.add returns
        // false for one already seen, so [a, b, a, c] becomes [a, b, c].
        Set set = new HashSet();
        List newList = new ArrayList();
        for (Iterator iter = data.iterator(); iter.hasNext(); ) {
            Object element = iter.next();
            if (set.add(element))
                newList.add(element);
        }
        return newList;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that carry no data Intent are ignored for both request codes.
        if ((requestCode == ALIGN_INVITATION) && data != null) {
            List<BeanOKREstablish.ObjectivesBean.InvitedUsersBean> beanList = (List<BeanOKREstablish.ObjectivesBean.InvitedUsersBean>) data.getSerializableExtra("List");
            invitedUsersBeans.addAll(beanList);
            // For each i, the inner loop walks from the end down to i+1 and removes later entries
            // with the same org uid, keeping the first. Walking backwards keeps the indexes still
            // to be visited valid after a remove. Example with uids [u1, u2, u1, u3, u2]: i=0
            // removes index 2 to give [u1, u2, u3, u2], then i=1 removes index 3 to give [u1, u2,
            // u3].
            for (int i = 0; i < invitedUsersBeans.size(); i++) {
                for (int j = invitedUsersBeans.size() - 1; j > i; j--) {
                    if (invitedUsersBeans.get(i).getOrg_uid().equals(invitedUsersBeans.get(j).getOrg_uid())) {
                        invitedUsersBeans.remove(j);
                    }
                }
            }
            // removeDuplicateWithOrder returns a new list, and the adapter receives that list;
            // invitedUsersBeans was already deduplicated by org uid above.
            adapter_align_invitation.setList(removeDuplicateWithOrder(invitedUsersBeans));
            String to_org_uids = data.getStringExtra("to_org_uids");
            // The server call uses the picker's "to_org_uids" string rather than the merged list,
            // along with the current user's id and obj_id.
            presenter.aligmentInvite(ObdeVikApplication.getInstance().getUser_2().getId(), to_org_uids, "Y", "2021", obj_id);
        }
        if ((requestCode == TIHUAN_INVITATION) && data != null) {
            String to_org_uid = data.getStringExtra("to_org_uids");
            String name = data.getStringExtra("name");
            String sur = data.getStringExtra("surname_lable");
            String avatar = data.getStringExtra("image");
            // Every row whose org uid equals from_org_uid takes the picked user's avatar, name,
            // surname label and org uid in place, so the row keeps its position.
            for (int i = 0; i < invitedUsersBeans.size(); i++) {
                if (from_org_uid.equals(invitedUsersBeans.get(i).getOrg_uid())) {
                    invitedUsersBeans.get(i).setAvatar(avatar);
                    invitedUsersBeans.get(i).setName(name);
                    invitedUsersBeans.get(i).setSurname_lable(sur);
                    invitedUsersBeans.get(i).setOrg_uid(to_org_uid);
                }
            }
            adapter_align_invitation.notifyDataSetChanged();
            // The handover request carries both the old and the new org uid, and is sent after the
            // local rows are already updated.
            presenter.handover(from_org_uid, to_org_uid, obj_id);
        }
    }

    @Override
    public Presenter_Align_Invitation_Impl initPresenter() {
        return new Presenter_Align_Invitation_Impl();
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler through
        // Activity_Align_Invitation_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void loginExpire(String msg) {

    }

    @Override
    public void inviteSuccess(String msg) {
        MyToast.instance().show(msg);
    }

    @Override
    public void noInviteSuccess(String msg) {
        MyToast.instance().show(msg);
    }

    @Override
    public void handoverSuccess(String msg) {
        MyToast.instance().show(msg);
    }

    @Override
    public void onClickListenerType(String type, int position) {
        // The type strings are the adapter's action labels for remind, delete and replace; any
        // other label does nothing.
        switch (type) {
            case "提醒":
                //将会给xxx发送应用内提醒，确定继续？
                dialog = MyDialog.dialog_Prompt1(this, "提示", "将会给" + invitedUsersBeans.get(position).getName() + "发送应用内提醒，确定继续？", "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The remind request is sent only after confirmation, and position is read
                        // when the confirm button is pressed.
                        presenter.remind(invitedUsersBeans.get(position).getOrg_uid(), obj_id);
                    }
                });
                dialog.show();
                break;
            case "删除":
                dialog = MyDialog.dialog_Prompt1(this, "提示", "删除该人员，其对应我当前目标的子级目标，会同步删除，确定继续？", "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The un-invite request is sent and the row is removed locally at once,
                        // without waiting for the presenter's reply.
                        presenter.unInvite(invitedUsersBeans.get(position).getOrg_uid(), obj_id);
                        invitedUsersBeans.remove(position);
                        adapter_align_invitation.notifyDataSetChanged();
                    }
                });
                dialog.show();
                break;
            case "替换":
                //跳转到选择联系人页面
                dialog = MyDialog.dialog_Prompt1(this, "提示", "确定要替换" + invitedUsersBeans.get(position).getName() + "？", "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        startActivityForResult(new Intent(Activity_Align_Invitation.this, Activity_Select_People.class)
                                .putExtra("comefrom", "替换人员")
                                .putExtra("beitihuanren", invitedUsersBeans.get(position).getName())
                                , TIHUAN_INVITATION);
                        // Set right after startActivityForResult returns, which is before the
                        // picker's result can be delivered, so onActivityResult can read it.
                        from_org_uid = invitedUsersBeans.get(position).getOrg_uid();
                    }
                });
                dialog.show();
                break;
        }
    }
}
