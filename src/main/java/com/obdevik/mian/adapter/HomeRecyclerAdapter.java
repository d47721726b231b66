/*
 * Binds home-screen task-type rows: a title, a name and an icon with a count badge. Each view
 * holder builds its own badge, bound to the icon, once when it is created. convert chooses the
 * icon resource from the bean's icon string and sets the badge number from its count.
 */
package com.obdevik.mian.adapter;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdevik.R;
import com.obdevik.mian.bean.TaskTypeBean;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class HomeRecyclerAdapter extends BaseQuickAdapter<TaskTypeBean, HomeRecyclerAdapter.Helper> {

  private SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
  private SimpleDateFormat df1 = new SimpleDateFormat("HH:mm", Locale.CHINA);

  public HomeRecyclerAdapter(@Nullable List<TaskTypeBean> data) {
    super(R.layout.item_home_recycler, data);
  }

  @Override protected void convert(Helper helper, TaskTypeBean item) {
    helper.setText(R.id.content, item.getTitle());
    helper.setText(R.id.tv_message_title, item.getName());
    TextView tv_message_tiem = helper.getView(R.id.tv_message_tiem);
    // A String switch throws on a null icon. An icon string matching none of the six cases leaves
    // the previous row's icon and badge on the recycled view.
    switch (item.getIcon()) {
      case "message_icon_HR_default":
        helper.image_red.setImageResource(R.mipmap.message_icon_hr_default);
        // Every case sets the badge from getCount(), so rows differ only in the mipmap chosen.
        helper.badge.setBadgeNumber(item.getCount());
        break;
      case "message_icon_OA_default":
        helper.image_red.setImageResource(R.mipmap.message_icon_oa_default);
        helper.badge.setBadgeNumber(item.getCount());
        break;
      case "message_icon_okr_default":
        helper.image_red.setImageResource(R.mipmap.message_icon_okr_default);
        helper.badge.setBadgeNumber(item.getCount());
        break;
      case "message_icon_gongdan_default":
        helper.image_red.setImageResource(R.mipmap.message_icon_gongdan_default);
        helper.badge.setBadgeNumber(item.getCount());
        break;
      case "message_icon_buxian_default":
        helper.image_red.setImageResource(R.mipmap.message_icon_buxian_default);
        helper.badge.setBadgeNumber(item.getCount());
        break;
      case "message_icon_notice_default":
        helper.badge.setBadgeNumber(item.getCount());

        helper.image_red.setImageResource(R.mipmap.message_icon_notice_default);
        break;
    }
  }

  /**
   * Used as the adapter's holder type, so each row view gets one badge, configured once and reused
   * when the view is recycled. As an inner class it can reach the adapter's getContext().
   */
  public class Helper extends BaseViewHolder {
    public Badge badge;
    public ImageView image_red;

    public Helper(View view) {
      super(view);
      image_red = view.findViewById(R.id.image_red);
      // bindTarget attaches the badge to the icon view. END|TOP places it at the icon's trailing
      // top corner, with 10 sp text and no shadow.
      badge = new QBadgeView(getContext()).bindTarget(image_red);
      badge.setBadgeGravity(Gravity.END | Gravity.TOP);
      badge.setBadgeTextSize(10, true);
      badge.setShowShadow(false);
    }
  }
}
