/*
 * Shows one member's address-book details: it reads a user id from the launching intent, asks the
 * presenter for that member's data, and fills the avatar, name, department and grouped detail rows
 * when getUserBaseInfoSuccess hands back a bean. The bean kept from that callback is the state
 * shared with the dial and mail buttons, so both do nothing until data has arrived. Dialing first
 * passes through the CALL_PHONE runtime permission, and onRequestPermissionsResult resumes the
 * dial when the permission is granted. View fields are filled by ButterKnife.bind in onCreate, and
 * the chat button opens a NIM peer-to-peer session with the same user id.
 */
package com.obdevik.mian.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welveto.base.Base_Activity;
import com.welveto.utils.statusbar.StatusUtil;
import com.welveto.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.obdevik.R;
import com.obdevik.mian.bean.BaseUserBean;
import com.obdevik.mian.bean.BeanGuanliyuan;
import com.obdevik.my.presenter.Presenter_Personal_Information_Impl;
import com.obdevik.my.view.View_Personal_Infomation;
import com.netease.nim.uikit.api.NimUIKit;

/**
 * 及时通讯系统部的通讯录详情
 */
public class Activity_Personal_Details extends Base_Activity<View_Personal_Infomation, Presenter_Personal_Information_Impl> implements View_Personal_Infomation {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.iv_telephone)
    TextView ivTelephone;
    @BindView(R.id.iv_duanxin)
    TextView ivDuanxin;
    @BindView(R.id.ll_members_container)
    LinearLayout llMembersContainer;

    /**
     * Read from the launching intent's "user_id" extra in processLogic. The same value goes to the
     * presenter and serves as the chat account in onClick. If the extra is missing, it is null and
     * is passed along unchanged.
     */
    private String user_id;
    /**
     * Stays null until getUserBaseInfoSuccess receives a non-null bean; call() and the mail branch
     * check it first and return without acting before then.
     */
    private BaseUserBean baseUserBean;
    public static Dialog dialog;

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_personal_details);
    }

    @Override
    protected void processLogic() {
        user_id = getIntent().getStringExtra("user_id");
        // Requests the member data at the "relation/getMemberData" path for this user; nothing on
        // screen is filled here, only in getUserBaseInfoSuccess.
        presenter.getUserBaseInfo("relation/getMemberData", user_id);
    }

    @Override
    public void getSystemUser(BeanGuanliyuan guanliyuan) {

    }

    /**
     * The binding class routes all four ids here. The call and mail branches read baseUserBean, so
     * they do nothing until getUserBaseInfoSuccess has delivered a non-null bean.
     */
    @Override
    @OnClick({R.id.tv_back, R.id.iv_telephone, R.id.iv_duanxin, R.id.iv_message})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            //电话
            case R.id.iv_telephone:
                // Dialing waits on the CALL_PHONE runtime permission. Request code 1 here must
                // match the case handled in onRequestPermissionsResult, which runs call() after a
                // grant.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                } else {
                    call();
                }
                break;
            case R.id.iv_duanxin://信息
                if (baseUserBean == null) {
                    break;
                }
                // ACTION_SENDTO with a mailto: Uri hands the member's email_lable value to a mail
                // app as the recipient.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:" + baseUserBean.getMembers_list().getEmail_lable()));
                startActivity(intent);
                break;
            case R.id.iv_message://对话
                // Keyed only by user_id, so unlike dialing and mail this works before baseUserBean
                // has arrived.
                NimUIKit.startP2PSession(this, user_id);
                break;
            default:
                break;
        }
    }

    @Override
    public Presenter_Personal_Information_Impl initPresenter() {
        return new Presenter_Personal_Information_Impl();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Builds a tel: Uri from the phone_lable value and opens it with ACTION_DIAL. It is reached
     * both from the button, when permission is already held, and from onRequestPermissionsResult
     * after a grant, so it repeats the null check itself.
     */
    private void call() {
        if (baseUserBean == null) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + baseUserBean.getMembers_list().getUser_phone_lable()));
            startActivity(intent);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // The length check keeps an empty result array from being indexed. Only the first
                // entry is read because exactly one permission was requested.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    call();
                } else {
                    // Any other outcome, an empty result included, only shows a short toast.
                    Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void getUserBaseInfoSuccess(BaseUserBean baseUserBean) {
        // A null bean is ignored, and any earlier bean and views stay as they were.
        if (baseUserBean != null){
            this.baseUserBean = baseUserBean;
            // Glide shows the default user image while loading and keeps it when loading fails.
            Glide.with(this).load(this.baseUserBean.getMembers_list().getAvatar_lable()).
                    placeholder(R.mipmap.addbook_detail_user_default).
                    error(R.mipmap.addbook_detail_user_default).into(ivAvatar);
            tvName.setText(this.baseUserBean.getMembers_list().getName_lable());
            tvPosition.setText(this.baseUserBean.getMembers_list().getOrg_department_id_lable());
            // Clearing first makes a second delivery rebuild the list rather than append to it.
            llMembersContainer.removeAllViews();
            // Builds one item_members_list view per member group, titled by group_name. Each
            // group's ll_personal_group gets one item_tongxunlu_xiangqing row per personal entry,
            // showing its name and lable_value. For example, groups with 3 and 1 entries give two
            // blocks of 3 and 1 rows. A null or empty members list leaves the container empty.
            if (this.baseUserBean.getMembers() != null && this.baseUserBean.getMembers().size() > 0){
                for (int i = 0;i < this.baseUserBean.getMembers().size();i++){
                    // Inflating with a null parent means the item root's layout_ attributes are
                    // not resolved against any container.
                    View itemView = LayoutInflater.from(this).inflate(R.layout.item_members_list,null);
                    TextView tvZhiji = itemView.findViewById(R.id.tv_zhiji);
                    LinearLayout ll_personal_group = itemView.findViewById(R.id.ll_personal_group);
                    tvZhiji.setText(this.baseUserBean.getMembers().get(i).getGroup_name());
                    ll_personal_group.removeAllViews();
                    if (this.baseUserBean.getMembers().get(i).getPersonal_group() != null &&
                            this.baseUserBean.getMembers().get(i).getPersonal_group().size() > 0){
                        for (int j = 0;j < this.baseUserBean.getMembers().get(i).getPersonal_group().size();j++){
                            View tv = LayoutInflater.from(this).inflate(R.layout.item_tongxunlu_xiangqing, null);
                            ImageView imageView = tv.findViewById(R.id.image_name);
                            TextView tv_name_key = tv.findViewById(R.id.tv_name_key);
                            TextView tv_name_value = tv.findViewById(R.id.tv_name_value);
                            tv_name_key.setText(this.baseUserBean.getMembers().get(i).
                                    getPersonal_group().get(j).getPersonal().getName());
                            tv_name_value.setText(this.baseUserBean.getMembers().get(i).
                                    getPersonal_group().get(j).getPersonal().getLable_value());
                            //添加icon
                            String icon = this.baseUserBean.getMembers().get(i).
                                    getPersonal_group().get(j).getPersonal().getIcon();
                            // Maps the icon name sent with each entry to a bundled mipmap; the
                            // email key loads the mail drawable. Any other name falls to default
                            // and keeps whatever image the row layout already shows.
                            switch (icon){
                                case "addbook_detail_add_default":
                                    imageView.setImageDrawable(getResources().getDrawable(R.mipmap.addbook_detail_add_default));
                                    break;
                                case "addbook_detail_bangong_default":
                                    imageView.setImageDrawable(getResources().getDrawable(R.mipmap.addbook_detail_bangong_default));
                                    break;
                                case "addbook_detail_bumen_default":
                                    imageView.setImageDrawable(getResources().getDrawable(R.mipmap.addbook_detail_bumen_default));
                                    break;
                                case "addbook_detail_date_default":
                                    imageView.setImageDrawable(getResources().getDrawable(R.mipmap.addbook_detail_date_default));
                                    break;
                                case "addbook_detail_dengluming_default":
                                    imageView.setImageDrawable(getResources().getDrawable(R.mipmap.addbook_detail_dengluming_default));
                                    break;
                                case "addbook_detail_email_default":
                                    imageView.setImageDrawable(getResources().getDrawable(R.mipmap.addbook_detail_mail_default));
                                    break;
                                case "addbook_detail_leader_default":
                                    imageView.setImageDrawable(getResources().getDrawable(R.mipmap.addbook_detail_leader_default));
                                    break;
                                case "addbook_detail_lizhi_default":
                                    imageView.setImageDrawable(getResources().getDrawable(R.mipmap.addbook_detail_lizhi_default));
                                    break;
                                case "addbook_detail_menjinka_default":
                                    imageView.setImageDrawable(getResources().getDrawable(R.mipmap.addbook_detail_menjinka_default));
                                    break;
                                case "addbook_detail_name_default":
                                    imageView.setImageDrawable(getResources().getDrawable(R.mipmap.addbook_detail_name_default));
                                    break;
                                case "addbook_detail_phone_default":
                                    imageView.setImageDrawable(getResources().getDrawable(R.mipmap.addbook_detail_phone_default));
                                    break;
                                case "addbook_detail_renyuanbianma_default":
                                    imageView.setImageDrawable(getResources().getDrawable(R.mipmap.addbook_detail_renyuanbianma_default));
                                    break;
                                case "addbook_detail_shouxia_default":
                                    imageView.setImageDrawable(getResources().getDrawable(R.mipmap.addbook_detail_shouxia_default));
                                    break;
                                case "addbook_detail_siren_default":
                                    imageView.setImageDrawable(getResources().getDrawable(R.mipmap.addbook_detail_siren_default));
                                    break;
                                case "addbook_detail_ssbm_default":
                                    imageView.setImageDrawable(getResources().getDrawable(R.mipmap.addbook_detail_ssbm_default));
                                    break;
                                case "addbook_detail_xb_default":
                                    imageView.setImageDrawable(getResources().getDrawable(R.mipmap.addbook_detail_xb_default));
                                    break;
                                case "addbook_detail_zaizhi_default":
                                    imageView.setImageDrawable(getResources().getDrawable(R.mipmap.addbook_detail_zaizhi_default));
                                    break;
                                case "addbook_detail_zhiji_default":
                                    imageView.setImageDrawable(getResources().getDrawable(R.mipmap.addbook_detail_zhiji_default));
                                    break;
                                case "addbook_detail_birth_default":
                                    imageView.setImageDrawable(getResources().getDrawable(R.mipmap.addbook_detail_birth_default));
                                    break;
                                default:
                                    break;
                            }
                            ll_personal_group.addView(tv);
                        }
                    }
                    // Each group block is attached only after all of its rows have been added.
                    llMembersContainer.addView(itemView);
                }
            }

        }
    }


    @Override
    protected void setStatusColor() {
        StatusUtil.setUseStatusBarColor(this, Color.TRANSPARENT);
    }

    @Override
    protected void setSystemInvadeBlack() {
        StatusUtil.setSystemStatus(this, true, true);//设置沉浸失效
    }

    ///手机号中间五位替换为****
    public static String hidePhoneNum(String phonenum){
        // Keeps the first and last three digits of an 11-digit run and swaps the middle five for
        // four asterisks, so "13812345678" becomes "138****678". A string with no such run comes
        // back unchanged, and a null argument throws NullPointerException.
        String regex="(\\d{3})\\d{5}(\\d{3})";
        return phonenum.replaceAll(regex, "$1****$2");
    }

    @Override
    public void loginExpire(String msg) {

    }

    @Override
    public void showDialog() {
        // This callback and the two below forward to Base_Activity's own loading-dialog and
        // network-message helpers.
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
        // Binding runs after super.onCreate and looks views up in the window's decor view. The
        // required lookups throw if a layout holding these ids has not been set by then.
        ButterKnife.bind(this);
    }
}
