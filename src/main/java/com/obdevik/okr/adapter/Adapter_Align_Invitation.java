/*
 * Binds the users invited to an objective into rows that show a name, an avatar and three action
 * buttons. Each button only reports a Chinese action label and the row's current position to the
 * listener given at construction, so the caller performs the action. Avatars load through Glide,
 * and a text label takes the avatar's place when the image fails to load.
 */
package com.obdevik.okr.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdevik.R;
import com.obdevik.okr.bean.BeanOKREstablish;

import java.util.List;

public class Adapter_Align_Invitation extends BaseQuickAdapter<BeanOKREstablish.ObjectivesBean.InvitedUsersBean, BaseViewHolder> {
    /**
     * Receives every button click from every row; it is set once in the constructor and is not
     * null-checked before use.
     */
    private OnItemsClickListener onItemsClickListener;

    public Adapter_Align_Invitation(OnItemsClickListener onItemsClickListener, List<BeanOKREstablish.ObjectivesBean.InvitedUsersBean> data) {
        super(R.layout.item_align_invitation, data);
        this.onItemsClickListener = onItemsClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanOKREstablish.ObjectivesBean.InvitedUsersBean data) {
        helper.setText(R.id.tvName, data.getName());
        // The position is looked up when the click happens rather than when the row is bound, so
        // it stays correct after earlier rows are removed or moved.
        helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The labels mean delete (删除), remind (提醒) and replace (替换); the listener tells
                // the actions apart by these exact strings.
                onItemsClickListener.onClickListenerType("删除", getItemPosition(data));
            }
        });
        helper.getView(R.id.tv_remind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemsClickListener.onClickListenerType("提醒", getItemPosition(data));
            }
        });
        helper.getView(R.id.tv_replace).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemsClickListener.onClickListenerType("替换", getItemPosition(data));
            }
        });


        // Clears any pending or finished request on this recycled ImageView so the previous user's
        // avatar cannot appear in this row.
        Glide.with(getContext()).clear((ImageView) helper.getView(R.id.iv_Avatar));
        Glide.with(getContext()).load(data.getAvatar())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(
                            GlideException e,
                            Object model,
                            Target<Drawable> target,
                            boolean isFirstResource
                    ) {
                        // On failure the initials label replaces the image, filled from the item's
                        // surname label.
                        helper.getView(R.id.tv_avatar).setVisibility(View.VISIBLE);
                        helper.getView(R.id.iv_Avatar).setVisibility(View.INVISIBLE);

                        ((TextView)helper.getView(R.id.tv_avatar)).setText(data.getSurname_lable());
                        // Returning true tells Glide the failure is handled, so it sets no error
                        // drawable on the target.
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(
                            Drawable resource,
                            Object model,
                            Target<Drawable> target,
                            DataSource dataSource,
                            boolean isFirstResource
                    ) {
                        helper.getView(R.id.tv_avatar).setVisibility(View.INVISIBLE);
                        helper.getView(R.id.iv_Avatar).setVisibility(View.VISIBLE);
                        // Returning false lets Glide put the drawable into iv_Avatar itself.
                        return false;
                    }
                })
                .into((ImageView) helper.getView(R.id.iv_Avatar));
    }

    /**
     * clickType is one of the three labels passed above; position is the item's index in the
     * adapter's data.
     */
    public interface OnItemsClickListener {
        public void onClickListenerType(String clickType, int position);
    }
}
