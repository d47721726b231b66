/*
 * Wires Fragment_Cloud_MyCenter's fields to views in the inflated layout and clears them again.
 * The constructor fills every field at once and gives three clickable views a debouncing listener
 * that forwards to the fragment's onClick; unbind reverses this, nulling the fields and removing
 * those listeners. The three view references are kept only so unbind can detach the listeners.
 */
package com.obdevik.cloud.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdevik.R;

/**
 * Butter Knife binding. It looks up views by id, throws on a missing or mistyped view, and routes
 * back, search and add clicks to onClick.
 */
public class Fragment_Cloud_MyCenter_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null marks a binding that has already been
     * released.
     */
    private Fragment_Cloud_MyCenter target;
    private View viewTvBack;
    private View viewIvSearch;
    private View viewTvAdd;

    public Fragment_Cloud_MyCenter_ViewBinding(final Fragment_Cloud_MyCenter target, View source) {
        this.target = target;

        View view;
        // Each lookup throws at once if the id is missing or the view has another type, so the
        // fragment never sees a half-bound state.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        viewTvBack = view;
        // DebouncingOnClickListener drops a click that follows right after another, so a double
        // tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvTetle = Utils.findRequiredViewAsType(source, R.id.tv_tetle, "field 'tvTetle'", TextView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        viewIvSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
        target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
        viewTvAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        Fragment_Cloud_MyCenter target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvBack = null;
        target.tvTetle = null;
        target.swipeRefresh = null;
        target.ivSearch = null;
        target.rlTitle = null;
        target.tvAdd = null;

        // The anonymous listeners hold the fragment, so removing them lets the views stop keeping
        // it alive.
        viewTvBack.setOnClickListener(null);
        viewTvBack = null;
        viewIvSearch.setOnClickListener(null);
        viewIvSearch = null;
        viewTvAdd.setOnClickListener(null);
        viewTvAdd = null;
    }
}
