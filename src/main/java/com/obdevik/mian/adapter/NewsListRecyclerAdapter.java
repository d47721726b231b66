/*
 * Binds message rows showing short content, title, sender name and the creation date string as
 * given, plus a fixed notice icon with a read marker. As in HomeRecyclerAdapter, each holder
 * creates one badge on its icon when it is built and reuses it.
 */
package com.obdevik.mian.adapter;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdevik.R;
import com.obdevik.mian.bean.InformationListBean;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class NewsListRecyclerAdapter extends BaseQuickAdapter<InformationListBean, NewsListRecyclerAdapter.Helper> {

  private SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
  private SimpleDateFormat df1 = new SimpleDateFormat("HH:mm", Locale.CHINA);

  public NewsListRecyclerAdapter(@Nullable List<InformationListBean> data) {
    super(R.layout.item_news_details, data);
  }

  @Override protected void convert(Helper helper, InformationListBean item) {
    helper.setText(R.id.content,item.getShortContent());
    helper.setText(R.id.tv_message_title, item.getTitle());
    helper.setText(R.id.tv_message_type, item.getFrom_name());
    helper.setText(R.id.tv_message_tiem, item.getCreateDate());

    helper.image_red.setImageResource(R.mipmap.message_icon_notice_default);
    // In QBadgeView, 0 hides the badge and a negative number shows a bare dot. A read item
    // (is_read 1) therefore shows nothing, and any other value shows an unread dot.
    if (item.getIs_read()==1){
      helper.badge.setBadgeNumber(0);
    }else {
      helper.badge.setBadgeNumber(-1);
    }

  }

  public class Helper extends BaseViewHolder {
    public Badge badge;
    public ImageView image_red;

    public Helper(View view) {
      super(view);
      image_red = view.findViewById(R.id.image_red);
      // The badge is bound to image_red and placed at its trailing top corner with 10 sp text and
      // no shadow.
      badge = new QBadgeView(getContext()).bindTarget(image_red);
      badge.setBadgeGravity(Gravity.END | Gravity.TOP);
      badge.setBadgeTextSize(10, true);
      badge.setShowShadow(false);
    }
  }
}
