/*
 * Binds the three annotated views of AddCatlogActivity to its fields and clears them again in
 * unbind.
 */
package com.dalnorix.dalnorix.Mechanic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.dalnorix.R;

public class AddCatlogActivity_ViewBinding implements Unbinder {
  private AddCatlogActivity target;

  @UiThread
  public AddCatlogActivity_ViewBinding(AddCatlogActivity target) {
    // With no root given, the window's decor view is used, so lookups search the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCatlogActivity_ViewBinding(AddCatlogActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is of another type; the quoted
    // text names the field in that error.
    target.progress = Utils.findRequiredViewAsType(source, R.id.ms_stepProgressBar, "field 'progress'", RelativeLayout.class);
    target.catloglist = Utils.findRequiredViewAsType(source, R.id.catlog_list, "field 'catloglist'", RecyclerView.class);
    target.Nodata = Utils.findRequiredViewAsType(source, R.id.Nodata, "field 'Nodata'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCatlogActivity target = this.target;
    // Bindings can be cleared once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
    target.catloglist = null;
    target.Nodata = null;
  }
}
