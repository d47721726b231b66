/*
 * Lists incoming OKR invitations. Each row shows the sender, the objective text, its year and
 * creation time, and a collapsible nested list of the objective's key results bound by
 * OKR_List_Item_Adapter. A toggle button flips the nested list between hidden and shown. The
 * Helper holder caches views and attaches a badge to a red marker image once per holder.
 */
package com.obdevik.okr.adapter;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdevik.R;
import com.obdevik.okr.bean.BeanOKREstablish;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class OKR_List_Adapter extends BaseQuickAdapter<BeanOKREstablish.InvitesBean, OKR_List_Adapter.Helper> {


    private SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);//设置日期格式
    private SimpleDateFormat df1 = new SimpleDateFormat("HH:mm", Locale.CHINA);//设置日期格式

    public OKR_List_Adapter(List<BeanOKREstablish.InvitesBean> iList) {
        super(R.layout.item_okr_list, iList);
    }

    @Override
    protected void convert(Helper helper, BeanOKREstablish.InvitesBean item) {

        // setCompoundDrawables only draws a drawable that has bounds, so they are set here to 20
        // by 36 pixels on every bind.
        Drawable drawable = getContext().getDrawable(R.mipmap.vipcenter_list_zhankai);
        drawable.setBounds(0, 0, 20, 36);
        helper.tv_see_details.setCompoundDrawables(null, null, drawable, null);

        helper.setText(R.id.content, item.getObjective().getObjective());
        helper.setText(R.id.tv_message_title, item.getFrom().getName());
        // Shows the year followed by 年度 ("annual").
        helper.setText(R.id.tv_message_type, item.getObjective().getYear() + "年度");
        helper.setText(R.id.tv_message_tiem, item.getObjective().getCreated_at());

        List<BeanOKREstablish.InvitesBean.ObjectiveBean.KrListBean> kr_list = item.getObjective().getKr_list();
        // A new nested adapter is built on each bind, so recycled rows never show another
        // invitation's key results.
        helper.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        OKR_List_Item_Adapter adapter = new OKR_List_Item_Adapter(kr_list);
        helper.recyclerView.setAdapter(adapter);
        // Each row starts folded and keeps its own state, even in a recycled holder.
        helper.recyclerView.setVisibility(View.GONE);
        helper.tv_open_close.setText("展开");
        helper.tv_open_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles on the current visibility so the label stays in step: GONE becomes
                // VISIBLE with 收起 (collapse), otherwise the list goes back to GONE with 展开
                // (expand).
                if (helper.recyclerView.getVisibility() == View.GONE) {
                    helper.recyclerView.setVisibility(View.VISIBLE);
                    helper.tv_open_close.setText("收起");
                } else {
                    helper.recyclerView.setVisibility(View.GONE);
                    helper.tv_open_close.setText("展开");
                }
            }
        });

    }

    /**
     * Created once per row view and reused as the view is recycled, so the work in its constructor
     * runs once rather than on every bind.
     */
    public class Helper extends BaseViewHolder {

        public TextView tv_see_details;
        public ImageView image_red;
        public RecyclerView recyclerView;
        public TextView tv_open_close;
        public Badge badge;

        public Helper(View view) {
            super(view);
            image_red = view.findViewById(R.id.image_red);
            tv_see_details = view.findViewById(R.id.tv_see_details);
            recyclerView = view.findViewById(R.id.item_recycler);
            tv_open_close = view.findViewById(R.id.tv_open_close);

            // The badge attaches to image_red at its top end, with text size 10 (the true flag
            // marks the size as sp) and no shadow.
            badge = new QBadgeView(getContext()).bindTarget(image_red);
            badge.setBadgeGravity(Gravity.TOP | Gravity.END);//设置提示数字位置
            badge.setBadgeTextSize(10, true);
            badge.setShowShadow(false);

        }


    }


}
