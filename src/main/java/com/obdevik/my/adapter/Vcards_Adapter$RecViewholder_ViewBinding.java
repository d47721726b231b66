/*
 * Wires the six views of a Vcards_Adapter row holder to its fields, and later clears them. The
 * constructor fills the holder's fields from the row view, and unbind sets them back to null, so a
 * binding can be undone only once.
 */
package com.obdevik.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdevik.R;

public class Vcards_Adapter$RecViewholder_ViewBinding implements Unbinder {
  private Vcards_Adapter.RecViewholder target;

  /**
   * Each lookup is required: a missing id, or a view of another type, makes construction fail with
   * the quoted field name in the message.
   */
  public Vcards_Adapter$RecViewholder_ViewBinding(Vcards_Adapter.RecViewholder target, View source) {
    this.target = target;

    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownload'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.ivVcards = Utils.findRequiredViewAsType(source, R.id.iv_vcards, "field 'ivVcards'", ImageView.class);
    target.slide = Utils.findRequiredViewAsType(source, R.id.slide, "field 'slide'", LinearLayout.class);
    target.slideItemView = Utils.findRequiredViewAsType(source, R.id.slide_itemView, "field 'slideItemView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    Vcards_Adapter.RecViewholder target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDelete = null;
    target.tvDownload = null;
    target.tvEdit = null;
    target.ivVcards = null;
    target.slide = null;
    target.slideItemView = null;
  }
}
