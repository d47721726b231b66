/*
 * Shows a list of saved vcard images, each row with delete, download and edit actions that are
 * passed on to listeners the caller sets. Rows are inflated from item_vcards_list and bound by
 * loading each item's card_name through Glide. The holder also reports a fixed swipe width and the
 * view to slide, for swipe code built on SlideSwapAction. removeDataByPosition changes the shared
 * list and tells the RecyclerView in the same step.
 */
package com.obdevik.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obdevik.R;
import com.obdevik.my.bean.VcardseBean;
import com.obdevik.utils.slideswaphelper.SlideSwapAction;

import java.util.List;

public class Vcards_Adapter extends RecyclerView.Adapter<Vcards_Adapter.RecViewholder> {

    private Context context;
    /**
     * The caller's list is kept as given rather than copied, so removals here change that list,
     * and changes made elsewhere need a notify call before they show.
     */
    private List<VcardseBean.ListBean> beans;
    private LayoutInflater layoutInflater;

    /**
     * Each listener is optional; a click with no listener set does nothing.
     */
    private DeletedItemListener deletedItemListener;
    private XiazaiItemListener xiazaiItemListener;
    private EditItemListener editItemListener;

    public void setDeletedItemListener(DeletedItemListener deletedItemListener) {
        this.deletedItemListener = deletedItemListener;
    }

    public void setXiazaiItemListener(XiazaiItemListener xiazaiItemListener) {
        this.xiazaiItemListener = xiazaiItemListener;
    }

    public void setEditItemListener(EditItemListener editItemListener) {
        this.editItemListener = editItemListener;
    }

    public Vcards_Adapter(Context context, List<VcardseBean.ListBean> data) {
        this.context = context;
        this.beans = data;
        layoutInflater = LayoutInflater.from(this.context);
    }

    @Override
    public RecViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_vcards_list, parent, false);
        return new RecViewholder(view);
    }

    @Override
    public void onBindViewHolder(final RecViewholder holder, int position) {
        Glide.with(context).load(beans.get(position).getCard_name()).into(holder.ivVcards);
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deletedItemListener != null) {
                    // The position is read when the click happens rather than captured at bind
                    // time, so it stays right after rows above are removed; it can be NO_POSITION
                    // (-1) while a change is still pending.
                    deletedItemListener.deleted(holder.getAdapterPosition());
                }
            }
        });
        holder.tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (xiazaiItemListener != null) {
                    xiazaiItemListener.xiazai(holder.ivVcards, holder.getAdapterPosition());
                }
            }
        });
        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editItemListener != null) {
                    editItemListener.editVcards(holder.getAdapterPosition());
                }
            }
        });
    }

    public void removeDataByPosition(int position) {
        // Out-of-range positions, including -1, are ignored.
        if (position >= 0 && position < beans.size()) {
            beans.remove(position);
            notifyItemRemoved(position);
            // Rows after the removed one are rebound so their indices update; for example,
            // removing position 2 of 5 leaves 4 rows and rebinds positions 2 and 3.
            notifyItemRangeChanged(position, beans.size() - position);
        }
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * Holds one row's views, which ButterKnife binds in the constructor; as a SlideSwapAction it
     * reports how far the row can slide and which view moves.
     */
    public class RecViewholder extends RecyclerView.ViewHolder implements SlideSwapAction {

        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.tv_download)
        TextView tvDownload;
        @BindView(R.id.tv_edit)
        TextView tvEdit;
        @BindView(R.id.iv_vcards)
        ImageView ivVcards;
        @BindView(R.id.slide)
        LinearLayout slide;
        @BindView(R.id.slide_itemView)
        RelativeLayout slideItemView;


        RecViewholder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public float getActionWidth() {
            // 180 dp of hidden action space, for example 540 px at density 3.
            return dip2px(context, 180);
        }

        @Override
        public View ItemView() {
            return slideItemView;
        }
    }

    /**
     * Converts dp to pixels, rounding to the nearest value for non-negative input: at density 1.5,
     * 15 dp gives 22.5 + 0.5 = 23 after the int cast.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public interface DeletedItemListener {
        void deleted(int position);
    }

    public interface XiazaiItemListener {
        void xiazai(View view, int position);
    }

    public interface EditItemListener {
        void editVcards(int position);
    }

}
