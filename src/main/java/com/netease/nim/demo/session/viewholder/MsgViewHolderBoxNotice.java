/*
 * Shows a notice card for a box message and, when tapped, opens a web page with that notice's
 * details for the current user. Binding puts the notice title in the body and its source in the
 * type line, and sizes the card like the other box cards. onItemClick builds the detail URL from
 * the attachment's notice id and the user id returned by getUser. getUser parses a JSON user
 * record from shared preferences and caches it in mUser.
 */
package com.netease.nim.demo.session.viewholder;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.netease.nim.demo.R;
import com.netease.nim.demo.session.extension.BoxNoticeAttachment;
import com.netease.nim.uikit.business.session.UserBean;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.yunxin.kit.alog.ALog;

public class MsgViewHolderBoxNotice extends MsgViewHolderBase {
    private BoxNoticeAttachment attachment;
    private TextView tv_message_title;
    private TextView content;
    private TextView tv_message_type;
    private TextView tv_see_details;
    private LinearLayout ll_item;
    /**
     * Cached user parsed from shared preferences; it stays null until getUser finds a non-empty
     * stored value.
     */
    private UserBean mUser;

    public MsgViewHolderBoxNotice(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.box_notice_custom;
    }

    @Override
    public void inflateContentView() {
        tv_message_title = view.findViewById(R.id.tv_message_title);
        content = view.findViewById(R.id.content);
        tv_message_type = view.findViewById(R.id.tv_message_type);
        tv_see_details = view.findViewById(R.id.tv_see_details);
        ll_item = view.findViewById(R.id.ll_item);
    }

    @Override
    public void bindContentView() {
        attachment = (BoxNoticeAttachment) message.getAttachment();
        // Same 60% screen-width rule as the other box cards: a 1080 px wide screen gives a 648 px
        // card.
        setLayoutParams((int) (context.getResources().getDisplayMetrics().widthPixels * 0.6), ViewGroup.LayoutParams.WRAP_CONTENT, ll_item);
        content.setText(attachment.getTitle());
        tv_message_type.setText(attachment.getFrom());

        Drawable right = context.getDrawable(R.drawable.vipcenter_list_zhankai);
        right.setBounds(0,0,26,36);
        tv_see_details.setCompoundDrawables(null,null, right, null);
    }

    @Override
    public void onItemClick() {
        // The notice id and the current user's id are appended as query parameters, and the title
        // extra reuses the notice title, so the opened page matches the tapped notice.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("scheme://mainHost/main_Activity_Web?"));
        // notice detail page for the current user
        String noticeUrl = "http://www.box.example/api/notice/getNoticeDetails?notice_id=" +
                attachment.getNotice_id() +
                "&user_id=" + getUser().getId();
        ALog.e("aaa",noticeUrl);
        intent.putExtra("url",noticeUrl);
        intent.putExtra("title",attachment.getTitle());
        context.startActivity(intent);
    }

    public UserBean getUser(){
        // The preferences file is opened on every call, but JSON parsing happens only while mUser
        // is still null.
        SharedPreferences sp_cookie = context.getSharedPreferences("EzsvsEngineerLocalCooke", Context.MODE_PRIVATE);
        if (mUser == null) {
            String userJson = sp_cookie.getString("ObdevikUserInfo", null);
            // An absent or empty stored string leaves mUser null, so the method returns null and
            // the next call tries again.
            if(!TextUtils.isEmpty(userJson))mUser = new Gson().fromJson(userJson, UserBean.class);
        }
        return mUser;
    }
}
