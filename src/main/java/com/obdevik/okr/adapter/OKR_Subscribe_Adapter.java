/*
 * Lists subscribed users by name. A user with an avatar string gets a Glide image that is
 * center-cropped and given 16 px rounded corners. A user whose avatar string is empty gets a
 * surname label instead. The helper holder caches the three views convert uses.
 */
package com.obdevik.okr.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdevik.R;
import com.obdevik.okr.bean.OKR_Subscribe_Bean;
import com.obdevik.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class OKR_Subscribe_Adapter extends BaseQuickAdapter<OKR_Subscribe_Bean.DataBean.UsersBean, OKR_Subscribe_Adapter.helper> {

    private SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);//设置日期格式
    private SimpleDateFormat df1 = new SimpleDateFormat("HH:mm", Locale.CHINA);//设置日期格式

    public OKR_Subscribe_Adapter(List<OKR_Subscribe_Bean.DataBean.UsersBean> data) {
        super(R.layout.item_okr_subscribe, data);
    }

    @Override
    protected void convert(helper helper, OKR_Subscribe_Bean.DataBean.UsersBean item) {
        helper.setText(R.id.tv_name, item.name);

        // Which view shows is decided from the avatar string alone, before any load starts. Both
        // branches set both views, so a recycled row keeps no visibility from its previous item.
        if (StringUtils.isEmpty(item.avatar)) {
            helper.iv_icon.setVisibility(View.INVISIBLE);
            helper.tv_name_label.setVisibility(View.VISIBLE);
        } else {
            helper.iv_icon.setVisibility(View.VISIBLE);
            helper.tv_name_label.setVisibility(View.INVISIBLE);
        }
        // The label text is filled in either case, so it is ready whenever it is visible.
        helper.tv_name_label.setText(item.surname_lable);

        // A load is started for every row, and into() replaces any earlier request on the recycled
        // iv_icon, so a late image cannot land in the wrong row.
        Glide.with(getContext()).load(item.avatar).centerCrop().transform(new RoundedCorners(16)).into(helper.iv_icon);
    }


    public class helper extends BaseViewHolder {
        public ImageView iv_icon;
        public TextView tv_name;
        public TextView tv_name_label;


        public helper(View view) {
            super(view);
            iv_icon = view.findViewById(R.id.iv_icon);
            tv_name = view.findViewById(R.id.tv_name);
            tv_name_label = view.findViewById(R.id.tv_name_label);

        }

    }
}
