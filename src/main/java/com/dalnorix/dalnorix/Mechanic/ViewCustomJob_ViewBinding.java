/*
 * Attaches the customViewRecycler and noData views to ViewCustomJob's fields under ButterKnife's
 * Unbinder contract, and clears them again on unbind.
 */
package com.dalnorix.dalnorix.Mechanic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.dalnorix.R;

public class ViewCustomJob_ViewBinding implements Unbinder {
  private ViewCustomJob target;

  @UiThread
  public ViewCustomJob_ViewBinding(ViewCustomJob target) {
    // Without an explicit source view, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewCustomJob_ViewBinding(ViewCustomJob target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.customViewRecycler, "field 'recyclerView'", RecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewCustomJob target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noData = null;
  }
}
