/*
 * Connects Fragment_Team_List to its inflated layout. The constructor looks up each view by id in
 * the source view and stores it in the fragment's matching field, and unbind sets those fields
 * back to null. findRequiredViewAsType fails when an id is missing or the view has another type,
 * and its description string names the field in that error.
 */
package com.obdevik.mian.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welveto.widget.ClearEditText;
import com.obdevik.R;

public class Fragment_Team_List_ViewBinding implements Unbinder {
    /**
     * Kept only until unbind; null means the bindings have been cleared.
     */
    private Fragment_Team_List target;

    public Fragment_Team_List_ViewBinding(Fragment_Team_List target, View source) {
        this.target = target;

        target.ivScanCode = Utils.findRequiredViewAsType(source, R.id.iv_scan_code, "field 'ivScanCode'", ImageView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.textSearch = Utils.findRequiredViewAsType(source, R.id.text_search, "field 'textSearch'", ClearEditText.class);
        target.organization = Utils.findRequiredViewAsType(source, R.id.organization, "field 'organization'", RecyclerView.class);
        target.tvAvatar = Utils.findRequiredViewAsType(source, R.id.tv_avatar, "field 'tvAvatar'", TextView.class);
        target.llTeam = Utils.findRequiredViewAsType(source, R.id.ll_team, "field 'llTeam'", LinearLayout.class);
        target.recyclerTeam = Utils.findRequiredViewAsType(source, R.id.recycler_team, "field 'recyclerTeam'", RecyclerView.class);
        target.linkman = Utils.findRequiredViewAsType(source, R.id.linkman, "field 'linkman'", RecyclerView.class);
        target.swipeContent = Utils.findRequiredViewAsType(source, R.id.swipe_content, "field 'swipeContent'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        Fragment_Team_List target = this.target;
        // A second unbind throws instead of doing nothing, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on the fragment's view fields are null, which is why setRefreshLoading checks
        // swipeContent before using it.
        target.ivScanCode = null;
        target.rlTitle = null;
        target.textSearch = null;
        target.organization = null;
        target.tvAvatar = null;
        target.llTeam = null;
        target.recyclerTeam = null;
        target.linkman = null;
        target.swipeContent = null;
    }
}
