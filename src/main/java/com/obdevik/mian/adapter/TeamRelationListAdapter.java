/*
 * Lists team relation entries with name, post name and avatar. Glide loads the avatar. On failure
 * a text label with surname_lable replaces the image; on success the image replaces the label.
 */
package com.obdevik.mian.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdevik.R;
import com.obdevik.mian.bean.TeamListBean;

import java.util.List;

public class TeamRelationListAdapter extends BaseQuickAdapter<TeamListBean.RelationBean.ListBean, BaseViewHolder> {

  public TeamRelationListAdapter(@Nullable List<TeamListBean.RelationBean.ListBean> data) {
    super(R.layout.item_team_list_relation, data);
  }

  @Override protected void convert(BaseViewHolder helper, TeamListBean.RelationBean.ListBean data) {
    helper.setText(R.id.tvName, data.getName());
    // getPost() must be non-null, or binding this row throws.
    helper.setText(R.id.tv_zhiwei, data.getPost().getName());

    // Clears the previous request on the recycled view first, so an earlier entry's image cannot
    // land after rebinding.
    Glide.with(getContext()).clear((ImageView) helper.getView(R.id.iv_Avatar));
    Glide.with(getContext())
        .load(data.getAvatar())
        .listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                ((TextView) helper.getView(R.id.tv_avatar)).setVisibility(
                    View.VISIBLE);
                ((ImageView) helper.getView(R.id.iv_Avatar)).setVisibility(
                    View.INVISIBLE);
                ((TextView) helper.getView(R.id.tv_avatar))
                        .setText(data.getSurname_lable());
                // true marks the failure as handled, so Glide sets no error drawable. The
                // ImageView is INVISIBLE, not GONE, so the layout keeps its size while the label
                // shows.
                return true;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                ((TextView) helper.getView(R.id.tv_avatar))
                        .setVisibility(View.INVISIBLE);
                ((ImageView) helper.getView(R.id.iv_Avatar)).setVisibility(
                    View.VISIBLE);
                // false lets Glide go on to put the loaded drawable into iv_Avatar.
                return false;
            }
        })
        .into((ImageView) helper.getView(R.id.iv_Avatar));

  }
}
