/*
 * Plain RecyclerView adapter for a popup list of strings that highlights one selected position.
 * The selection lives in index and is changed through setIndex, setIndexSelect or notifyData, each
 * of which redraws the whole list. A tap reports only the tapped position to the optional
 * listener, so the caller decides whether to move the highlight.
 */
package com.obdevik.okr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdevik.R;

import java.util.List;

public class Adapter_Popup extends RecyclerView.Adapter<Adapter_Popup.Holder> {

    private Context context;
    private List<String> strings;
    /**
     * The selected position; it defaults to 0, so the first row is highlighted until something
     * else is chosen.
     */
    private int index = 0;

    OnClickListener listener;


    public Adapter_Popup(Context context, List<String> strings) {
        this.context = context;
        this.strings = strings;
    }

    public Adapter_Popup(Context context, List<String> strings, int index) {
        this.context = context;
        this.strings = strings;
        this.index = index;
    }

    public OnClickListener getListener() {
        return listener;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_popup_work, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.name.setText(strings.get(position));
        // Only non-selected rows get their compound drawables cleared and their colour set to
        // gray; the selected row keeps whatever drawables its layout gives it.
        if (index == position){
            holder.name.setTextColor(context.getResources().getColor(R.color.main_color));
        }else{
            holder.name.setCompoundDrawables(null,null,null,null);
            holder.name.setTextColor(context.getResources().getColor(R.color.gray_71));
        }
        holder.cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    // This is the position captured at bind time, which stays correct because
                    // every data change goes through notifyDataSetChanged.
                    listener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return strings.size();
    }

    /**
     * Swaps in a new list and selection together, so the index always refers to the list it was
     * chosen against.
     */
    public void notifyData(List<String> strings, int index){
        this.strings = strings;
        this.index = index;
        notifyDataSetChanged();
    }

    /**
     * 选中文本与 s 相同的项
     */
    public void setIndexSelect(String s){
        // Every match calls setIndex, so the last match wins; for ["A","B","A"] and "A" the index
        // ends at 2. With no match the selection is left unchanged. s must not be null.
        for (int i=0;i<strings.size();i++) {
            if(s.equals(strings.get(i))){
                setIndex(i);
            }
        }
    }
    /**
     * 返回文本与 s 相同的最后一项的位置，没有则返回 0
     */
    public int getIndexSelect(String s){
        // Starting at 0 means "no match" and "match at position 0" give the same result.
        int lastMatch=0;
        for (int i=0;i<strings.size();i++) {
            if(s.equals(strings.get(i))){
                lastMatch=i;
            }
        }
        return lastMatch;
    }

    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    static class Holder extends RecyclerView.ViewHolder {

        TextView name;
        LinearLayout cl;

        public Holder(View view) {
            super(view);
            name = view.findViewById(R.id.popup_name);
            cl = view.findViewById(R.id.ll_cl);
        }
    }

    public interface OnClickListener{
        void onClick(int pos);
    }

}
