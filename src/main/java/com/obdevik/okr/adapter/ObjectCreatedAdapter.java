/*
 * Backs the KR list on the create-OKR screen, where each row edits one ObjectCreatedListBean's
 * text and intro. The list passed in is changed in place by adds, deletes, drags and typing, and
 * getList exposes it. A full bind copies item fields into the row and wires its listeners.
 * Watchers attached only while a field has focus copy typed text back to text_content and
 * text_content_intro. Drags start from the handle through OnDragStartListener, and
 * ItemTouchHelperAdapter calls onItemMove and onItemDismiss to reorder or remove items.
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
import com.obdevik.okr.bean.ObjectCreatedListBean;
import com.obdevik.okr.bean.TipsBean;
import com.obdevik.utils.StringUtils;
import com.obdevik.utils.helper.ItemTouchHelperAdapter;
import com.obdevik.utils.helper.ItemTouchHelperViewHolder;

import java.util.List;
import java.util.Random;

/**
 * 创建OKR
 */
public class ObjectCreatedAdapter extends RecyclerView.Adapter<ObjectCreatedAdapter.ItemViewHolder> implements ItemTouchHelperAdapter {

    /**
     * The caller's list itself, so changes made here are visible to the caller and vice versa.
     */
    private List<ObjectCreatedListBean> list;
    private final OnDragStartListener mDragStartListener;
    /**
     * Any nonzero value shows the intro field in all rows; zero, the default, hides it.
     */
    private int show_num = 0;
    /**
     * Supplies the KR tips that addList draws hints from; it must be non-null for addList.
     */
    private TipsBean.DataBean tipsBean;

    public ObjectCreatedAdapter(List<ObjectCreatedListBean> mItems, OnDragStartListener dragStartListener, TipsBean.DataBean tipsBean) {
        mDragStartListener = dragStartListener;
        this.list = mItems;
        this.tipsBean = tipsBean;
    }

    /**
     * Picks a random tip from tipsBean's KR list as the hint and appends the item. With five tips,
     * nextInt(5) yields 0 to 4; an empty tip list makes nextInt throw IllegalArgumentException.
     */
    public void addList(ObjectCreatedListBean objectiveItem) {
        List<TipsBean.DataBean.OBean> KR = tipsBean.getKR();
        int i = new Random().nextInt(KR.size());
        Log.e("addList: ",i+"" );
        objectiveItem.hint_content = KR.get(i).getTips();
        list.add(list.size(), objectiveItem);
        notifyDataSetChanged();
    }

    /**
     * Live list; read it to collect the entered text and intro.
     */
    public List<ObjectCreatedListBean> getList() {
        return list;
    }
    /**
     * Triggers a full rebind, since visibility is applied only on full binds.
     */
    public void setShow(int show) {
        show_num = show;
        notifyDataSetChanged();
    }

    /**
     * Full refresh so the rows after the removed one rebind and their KR numbers shift down by
     * one.
     */
    @Override
    public void onItemDismiss(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Full rebind for callers; moves alone leave KR labels as they were bound.
     */
    @Override
    public void onNotifyData() {
        notifyDataSetChanged();
    }

    /**
     * Removes and then reinserts at toPosition, where the view moves to, so moving from 0 to 1
     * puts the item at index 1.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        ObjectCreatedListBean data = list.remove(fromPosition);
        list.add(toPosition, data);
        // Partial notification only, so labels such as KR2 on moved rows stay until a full rebind.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public ObjectCreatedAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 实例化展示的view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.object_created_adapter_item, parent, false);
        // 实例化viewholder
        return new ObjectCreatedAdapter.ItemViewHolder(v);
    }
    /**
     * Empty because RecyclerView calls the payload overload below, which does the binding.
     */
    @Override
    public void onBindViewHolder(ObjectCreatedAdapter.ItemViewHolder holder, int position) {

    }

    /**
     * Empty payloads mean a full bind from list.get(position); non-empty payloads only move the
     * cursors to the end of the existing text.
     */
    @Override
    public void onBindViewHolder(@NonNull ObjectCreatedAdapter.ItemViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()){
            if (show_num != 0){
                holder.etKRIntro.setVisibility(View.VISIBLE);
            }else {
                holder.etKRIntro.setVisibility(View.GONE);
            }

            ObjectCreatedListBean objectiveItem = list.get(position);
            holder.etKR.setHint(objectiveItem.hint_content);
            // No watcher is attached to an unfocused field, so this setText does not overwrite the
            // item's stored text.
            holder.etKR.setText(objectiveItem.text_content);
            holder.etKRIntro.setText(objectiveItem.text_content_intro);


            // Places the cursor at the end of the restored text; empty fields are skipped.
            if (!StringUtils.isEmpty(holder.etKR.getText().toString())){
                holder.etKR.setSelection(holder.etKR.getText().toString().length());
            }
            if (!StringUtils.isEmpty(holder.etKRIntro.getText().toString())){
                holder.etKRIntro.setSelection(holder.etKRIntro.getText().toString().length());
            }

            // The display number is position plus one, so the first row reads KR1.
            holder.tvKRnum.setText("KR"+(position+1));

            //实现拖拽功能
            holder.ivMove.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // ACTION_DOWN on the handle asks the host to start a drag; returning false
                    // keeps the event unconsumed.
                    if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                        mDragStartListener.onDragStarted(holder);
                    }
                    return false;
                }
            });

            // Created on each full bind and tied to this holder; each edit resolves the item by
            // the holder's adapter position at that moment.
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
                    list.get(holder.getAdapterPosition()).text_content = s.toString();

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
                    // Intro counterpart of the text watcher, storing into text_content_intro.
                    list.get(holder.getAdapterPosition()).text_content_intro = s.toString();

                }
            };
            // Uses the position at click time, so an earlier move or deletion does not shift which
            // item is removed.
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //删除数据
                    onItemDismiss(holder.getAdapterPosition());
                }
            });

            // Watchers live only while the field has focus, so only typing in the focused field
            // reaches the list.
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
            // A payload bind keeps the text and puts the cursor back at its end.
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
     * Holds the row's views; onItemSelected and onItemClear switch the background between light
     * gray during selection and white.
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
     * Host callback given the holder whose drag handle was pressed.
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
