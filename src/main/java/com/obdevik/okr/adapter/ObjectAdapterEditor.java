/*
 * Backs an editable, reorderable list of KR entries for an existing OKR, where each row edits one
 * item's objective and keyword text. The list passed in is the live store, and adds, deletes,
 * drags and typing all change it in place. A full bind fills the row from its item and wires its
 * listeners. Typed text flows back through watchers that exist only while a field has focus. Drags
 * start from the handle through OnDragStartListener, and onItemMove and onItemDismiss are the
 * ItemTouchHelperAdapter side that reorders or removes items.
 */
package com.obdevik.okr.adapter;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obdevik.R;
import com.obdevik.okr.bean.BeanOKREstablish;
import com.obdevik.okr.bean.TipsBean;
import com.obdevik.utils.StringUtils;
import com.obdevik.utils.helper.ItemTouchHelperAdapter;
import com.obdevik.utils.helper.ItemTouchHelperViewHolder;

import java.util.List;
import java.util.Random;

/**
 * 编辑OKR的KR项
 */
public class ObjectAdapterEditor extends RecyclerView.Adapter<ObjectAdapterEditor.ItemViewHolder> implements ItemTouchHelperAdapter {

    /**
     * Source of random hint texts; addList reads its KR tips, so it must be set before any add.
     */
    TipsBean.DataBean tipsBean;
    /**
     * Same object the constructor received, not a copy, so the caller sees every add, removal,
     * move and edit.
     */
    private List<BeanOKREstablish.ObjectivesBean.KrListBean> list;
    private final OnDragStartListener mDragStartListener;
    /**
     * Zero hides the keyword field in every row; any other value shows it.
     */
    private int show_num = 0;

    public ObjectAdapterEditor(List<BeanOKREstablish.ObjectivesBean.KrListBean> mItems, OnDragStartListener dragStartListener, TipsBean.DataBean tipsBean) {
        mDragStartListener = dragStartListener;
        this.list = mItems;
        this.tipsBean = tipsBean;
    }
    /**
     * Copies the given items into the held list rather than replacing it, so anyone holding the
     * old reference still sees the current rows.
     */
    public void setList(List<BeanOKREstablish.ObjectivesBean.KrListBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Gives the new item a random KR tip as its hint, then appends it. The KR list must be
     * non-empty, since nextInt(0) throws; with three tips, i is 0, 1 or 2.
     */
    public void addList(BeanOKREstablish.ObjectivesBean.KrListBean objectiveItem) {
        List<TipsBean.DataBean.OBean> KR = tipsBean.getKR();
        int i = new Random().nextInt(KR.size());
        Log.e("addList: ",i+"" );
        objectiveItem.hint_content = KR.get(i).getTips();
        // Index list.size() appends at the end, the same as add(objectiveItem).
        list.add(list.size(), objectiveItem);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, including text typed so far, since the watchers write into
     * these items.
     */
    public List<BeanOKREstablish.ObjectivesBean.KrListBean> getList() {
        return list;
    }
    /**
     * Rebinds all rows so the new visibility applies at once.
     */
    public void setShow(int show) {
        show_num = show;
        notifyDataSetChanged();
    }

    /**
     * Full refresh rather than notifyItemRemoved, so every remaining row rebinds and its KR label
     * renumbers.
     */
    @Override
    public void onItemDismiss(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Full rebind on request; this is what refreshes KR labels after moves, because onItemMove
     * only reports a move.
     */
    @Override
    public void onNotifyData() {
        notifyDataSetChanged();
    }

    /**
     * Removes and then reinserts at toPosition, where the view moves to, so moving from 1 to 2
     * puts the item at index 2.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        BeanOKREstablish.ObjectivesBean.KrListBean data = list.remove(fromPosition);
        list.add(toPosition, data);
        // Only a move is reported, so moved rows keep their bound contents and labels until a full
        // rebind.
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * attachToRoot is false so that RecyclerView adds the row to the parent itself.
     */
    @Override
    public ObjectAdapterEditor.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 实例化展示的view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.object_created_adapter_item, parent, false);

        // 实例化viewholder
        return new ObjectAdapterEditor.ItemViewHolder(v);
    }
    @Override
    public void onBindViewHolder(ObjectAdapterEditor.ItemViewHolder holder, int position) {
        // 数据绑定在带 payloads 的重载中完成
    }

    /**
     * With no payload, rebinds the row completely from list.get(position); with a payload, only
     * moves each field's cursor to the end of its text and leaves data and listeners as they were.
     */
    @Override
    public void onBindViewHolder(@NonNull ObjectAdapterEditor.ItemViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()){
            if (show_num != 0) {
                holder.etKRIntro.setVisibility(View.VISIBLE);
            }else {
                holder.etKRIntro.setVisibility(View.GONE);
            }

            BeanOKREstablish.ObjectivesBean.KrListBean objectiveItem = list.get(position);
            holder.etKR.setHint(objectiveItem.hint_content);
            // Setting text here does not write back into the item, because the watchers that copy
            // text into the list are attached only while a field has focus.
            holder.etKR.setText(objectiveItem.getObjective());
            holder.etKRIntro.setText(objectiveItem.getObj_keywords());
            // Puts the cursor after the last character; empty text is skipped.
            if (!StringUtils.isEmpty(holder.etKR.getText().toString())){
                holder.etKR.setSelection(holder.etKR.getText().toString().length());
            }
            if (!StringUtils.isEmpty(holder.etKRIntro.getText().toString())){
                holder.etKRIntro.setSelection(holder.etKRIntro.getText().toString().length());
            }

            // Labels are 1-based: position 0 shows KR1, position 2 shows KR3.
            holder.tvKRnum.setText("KR"+(position+1));

            //实现拖拽功能
            holder.ivMove.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only the initial press starts a drag; returning false leaves the event
                    // unconsumed.
                    if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                        mDragStartListener.onDragStarted(holder);
                    }
                    return false;
                }
            });
            // Consumes every touch that reaches the row view itself, so the row passes none of
            // them on.
            holder.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {


                    return true;
                }
            });

            // Fresh watchers are made on each full bind; they close over this holder and look up
            // the item by its adapter position at the moment of each edit.
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                // Writes into the item the row shows now, which a move may have changed since
                // this bind; a cleared field clears the item too.
                @Override
                public void afterTextChanged(Editable s) {
                    list.get(holder.getAdapterPosition()).setObjective(s.toString());

                }
            };
            TextWatcher textWatcher_intro = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Same lookup as the objective watcher, writing the keyword text instead.
                    list.get(holder.getAdapterPosition()).setObj_keywords(s.toString());

                }
            };
            // Deletes the item the row shows at click time, not the position it was bound at.
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //删除数据
                    onItemDismiss(holder.getAdapterPosition());
                }
            });

            // Adding the watcher on focus gain and removing it on loss limits write-back to typing
            // in the focused field.
            holder.etKR.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus){
                        holder.etKR.addTextChangedListener(textWatcher);
                    }else {
                        holder.etKR.removeTextChangedListener(textWatcher);
                    }
                }
            });
            holder.etKRIntro.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus){
                        holder.etKRIntro.addTextChangedListener(textWatcher_intro);
                    }else {
                        holder.etKRIntro.removeTextChangedListener(textWatcher_intro);
                    }
                }
            });


        }else {
            // Partial bind: the text stays as it is and only the cursor moves to the end.
            if (!StringUtils.isEmpty(holder.etKR.getText().toString())){
                holder.etKR.setSelection(holder.etKR.getText().toString().length());
            }
            if (!StringUtils.isEmpty(holder.etKRIntro.getText().toString())){
                holder.etKRIntro.setSelection(holder.etKRIntro.getText().toString().length());
            }
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }



    /**
     * Caches the row's child views; the drag callbacks tint the row light gray while it is
     * selected and restore white when it is cleared.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

        ImageView ivMove;
        TextView tvKRnum;
        ImageView ivDelete;
        EditText etKR;
        EditText etKRIntro;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ivMove = itemView.findViewById(R.id.iv_move);
            tvKRnum = itemView.findViewById(R.id.tv_kr_num);
            ivDelete = itemView.findViewById(R.id.iv_delete);
            etKR = itemView.findViewById(R.id.et_KR);
            etKRIntro = itemView.findViewById(R.id.et_KR_intro);
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Receives the holder whose handle got ACTION_DOWN; the implementer starts the drag.
     */
    public interface OnDragStartListener {
        /**
         * Called when a view is requesting a start of a drag.
         *
         * @param viewHolder The holder of the view to drag.
         */
        void onDragStarted(RecyclerView.ViewHolder viewHolder);
    }
}
