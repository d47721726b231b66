/*
 * Binds the back label, title and recycler view of Activity_Warning_List, and routes back-label
 * clicks to its onClick. unbind() clears the fields and removes the click listener.
 */
package com.obdevik.mian.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdevik.R;

public class Activity_Warning_List_ViewBinding implements Unbinder {
  private Activity_Warning_List target;

  /**
   * Held separately because target.tvBack is already null by the time unbind removes the listener.
   */
  private View tvBackView;

  public Activity_Warning_List_ViewBinding(Activity_Warning_List target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Warning_List_ViewBinding(final Activity_Warning_List target, View source) {
    this.target = target;

    View view;
    // A missing tv_back, or one that is not a TextView, throws here, naming both the field and the
    // onClick method.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // Further taps that arrive before the first one has been handled are ignored, so a double tap
    // finishes the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTetle = Utils.findRequiredViewAsType(source, R.id.tv_tetle, "field 'tvTetle'", TextView.class);
    // Binding recyclerView is required, and processLogic dereferences it right away to set the
    // layout manager and adapter.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Activity_Warning_List target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTetle = null;
    target.recyclerView = null;

    // Detaching here stops the back view's listener from keeping the unbound activity reachable.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
