/*
 * Binds OutLogActivity's views by id from a root view and routes tv_back clicks to its no-argument
 * onClick through a DebouncingOnClickListener. unbind clears the bound fields and the listener,
 * and a second call throws IllegalStateException.
 */
package com.obdevik.arcfacedemo.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdevik.R;

public class OutLogActivity_ViewBinding implements Unbinder {
    private OutLogActivity target;

    /**
     * Keeps tv_back so that unbind can detach its listener after the fields are cleared.
     */
    private View view7f09055f;

    /**
     * Looks views up from the window's decor view, so the layout must be set first.
     */
    @UiThread
    public OutLogActivity_ViewBinding(OutLogActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OutLogActivity_ViewBinding(final OutLogActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        view7f09055f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls onClick() rather than onClick(View), so this button never reaches the
                // empty onClick(View) override.
                target.onClick();
            }
        });
        target.reNoData = Utils.findRequiredViewAsType(source, R.id.re_no_data, "field 'reNoData'", RelativeLayout.class);
        target.recyclerVcards = Utils.findRequiredViewAsType(source, R.id.recycler_vcards, "field 'recyclerVcards'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OutLogActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBack = null;
        target.reNoData = null;
        target.recyclerVcards = null;

        view7f09055f.setOnClickListener(null);
        view7f09055f = null;
    }
}
