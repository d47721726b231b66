/*
 * Binds Fragment_Word to its layout. The constructor finds each view by id and casts it into the
 * fragment's field; for title and iv_scan_code it also installs a click listener that forwards to
 * the fragment's onClick. unbind nulls the fields and removes those two listeners, so the views no
 * longer refer back to the fragment.
 */
package com.obdevik.mian.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdevik.R;
import com.youth.banner.Banner;

public class Fragment_Word_ViewBinding implements Unbinder {
    private Fragment_Word target;
    /**
     * The two clickable views are kept here because unbind must detach their listeners after the
     * fragment's fields are already null.
     */
    private View viewTitle;
    private View viewIvScanCode;

    public Fragment_Word_ViewBinding(final Fragment_Word target, View source) {
        this.target = target;

        View view;
        // Lookup and cast are split so the same view object can also receive the listener; the
        // error text names both the field and the method.
        view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onClick'");
        target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
        viewTitle = view;
        // DebouncingOnClickListener ignores clicks that follow the first before the main loop has
        // run again, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_scan_code, "field 'ivScanCode' and method 'onClick'");
        target.ivScanCode = Utils.castView(view, R.id.iv_scan_code, "field 'ivScanCode'", ImageView.class);
        viewIvScanCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
        target.llTypeContainer = Utils.findRequiredViewAsType(source, R.id.ll_type_container, "field 'llTypeContainer'", LinearLayout.class);
        target.swipeContent = Utils.findRequiredViewAsType(source, R.id.swipe_content, "field 'swipeContent'", SwipeRefreshLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    }

    @Override
    public void unbind() {
        Fragment_Word target = this.target;
        // Calling unbind twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.ivScanCode = null;
        target.rlTitle = null;
        target.mainLayout = null;
        target.llTypeContainer = null;
        target.swipeContent = null;
        target.banner = null;

        // Listeners are removed after the fields are nulled, using the views saved in the
        // constructor.
        viewTitle.setOnClickListener(null);
        viewTitle = null;
        viewIvScanCode.setOnClickListener(null);
        viewIvScanCode = null;
    }
}
