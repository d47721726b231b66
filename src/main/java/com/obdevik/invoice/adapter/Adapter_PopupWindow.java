/*
 * A plain RecyclerView adapter for invoice-type options. Each row shows a type name from
 * item_popup_type, and a tap on the row's ll_cl layout reports the tapped position to the
 * registered OnClickListener. notifyData swaps in a new list, and a selected index can be set by
 * position or found by name. Each of these changes rebinds every row.
 */
package com.obdevik.invoice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdevik.R;
import com.obdevik.invoice.bean.BeanSelectDropDown;

import java.util.List;

public class Adapter_PopupWindow extends RecyclerView.Adapter<Adapter_PopupWindow.Holder> {


    private Context context;
    private List<BeanSelectDropDown.InvoiceTypeBean> types;
    /**
     * The selected index stays 0 unless the three-argument constructor, notifyData or setIndex
     * sets another.
     */
    private int index = 0;

    public Adapter_PopupWindow(Context context, List<BeanSelectDropDown.InvoiceTypeBean> types) {
        this.context = context;
        this.types = types;

    }

    public Adapter_PopupWindow(Context context, List<BeanSelectDropDown.InvoiceTypeBean> types, int index) {
        this.context = context;
        this.types = types;
        this.index = index;

    }

    public OnClickListener getListener() {
        return listener;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    OnClickListener listener;

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_popup_type, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {

        holder.name.setText(types.get(position).getName());
        // The click keeps the position bound at this time, and since every change here calls
        // notifyDataSetChanged, rows are rebound and the position stays current. With no listener
        // set, taps do nothing.
        holder.cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {

                    listener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView name;
        LinearLayout cl;

        public Holder(View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.popup_name);
            cl = itemView.findViewById(R.id.ll_cl);

        }
    }

    public interface OnClickListener {
        void onClick(int position);
    }

    public void notifyData(List<BeanSelectDropDown.InvoiceTypeBean> types, int index) {
        this.types = types;
        this.index = index;
        notifyDataSetChanged();
    }

    /**
     * Every matching name calls setIndex, so with duplicates the last match wins and the rows are
     * rebound once per match. If nothing matches, the index is unchanged.
     */
    public void setIndexSelect(String s) {
        for (int i = 0; i < types.size(); i++) {
            if (s.equals(types.get(i).getName()))
                setIndex(i);
        }
    }

    /**
     * Returns the last index whose name equals s, or 0 when none matches, so a miss looks the same
     * as a match at position 0.
     */
    public int getIndexSelect(String s) {
        int match = 0;
        for (int i = 0; i < types.size(); i++) {
            if (s.equals(types.get(i).getName()))
                match = i;
        }
        return match;
    }

    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }
}
