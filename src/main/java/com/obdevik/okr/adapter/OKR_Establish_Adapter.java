/*
 * Shows objectives, each with its key results listed inline and three links: up one level, next
 * level and align invitation. Each link starts an activity and passes the objective id as a string
 * extra. The up link also passes parent_path, and the invitation link also passes the invited
 * users list.
 */
package com.obdevik.okr.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welveto.utils.MyToast;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdevik.R;
import com.obdevik.okr.activity.Activity_Align_Invitation;
import com.obdevik.okr.activity.Activity_Next_One_Level;
import com.obdevik.okr.activity.Activity_Up_One_Level;
import com.obdevik.okr.bean.BeanOKREstablish;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class OKR_Establish_Adapter extends BaseQuickAdapter<BeanOKREstablish.ObjectivesBean, BaseViewHolder> {

    private SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);//设置日期格式
    private SimpleDateFormat df1 = new SimpleDateFormat("HH:mm", Locale.CHINA);//设置日期格式

    public OKR_Establish_Adapter(List<BeanOKREstablish.ObjectivesBean> data) {
        super(R.layout.item_okr_establish, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanOKREstablish.ObjectivesBean item) {
        helper.setText(R.id.tv_objective, item.getObjective());

        LinearLayout ll = helper.getView(R.id.ll_kr_container);
        // Removes key-result views left over from a recycled row; without this, views from earlier
        // items would pile up.
        ll.removeAllViews();

        for (int i=0;i<item.getKr_list().size();i++){
            // Inflates one item_home_kr with no parent per key result, titled from the loop index:
            // index 0 gives KR1.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_home_kr, null);

            TextView tv_kr_title = view.findViewById(R.id.tv_kr_title);
            TextView tv_kr_value = view.findViewById(R.id.tv_kr_value);

            tv_kr_title.setText("KR" + (i + 1));
            tv_kr_value.setText(item.getKr_list().get(i).getObjective());

            ll.addView(view);
        }


        helper.getView(R.id.tv_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A top_level of 1 marks a company annual objective that has no parent, so a toast
                // says so and no activity starts. A null top_level throws here.
                if (item.getTop_level().intValue() == 1) {
                    MyToast.instance().show("该目标为公司的年度目标，无上一级目标");
                    return;
                }
                getContext().startActivity(new Intent(getContext(), Activity_Up_One_Level.class).putExtra("obj_id",String.valueOf(item.getId())).putExtra("parent_path",item.getParent_path()));
            }
        });
        helper.getView(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getContext().startActivity(new Intent(getContext(), Activity_Next_One_Level.class).putExtra("obj_id",String.valueOf(item.getId())));
            }
        });
        helper.getView(R.id.tv_align_invitation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The invited users travel as a Serializable extra, so the list's runtime class
                // must implement Serializable or the cast fails.
                getContext().startActivity(new Intent(getContext(), Activity_Align_Invitation.class).putExtra("invited_users",(Serializable) item.getInvited_users()).putExtra("obj_id",String.valueOf(item.getId())));
            }
        });
    }


}
