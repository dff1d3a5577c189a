/*
 * Assigns MechanicListActivity's recycler and no-data image from its layout, and unbind sets both
 * fields back to null. The one-argument constructor searches under the window's decor view, so it
 * must run after setContentView.
 */
package com.dalnorix.dalnorix.Carowner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.dalnorix.R;

public class MechanicListActivity_ViewBinding implements Unbinder {
  private MechanicListActivity target;

  @UiThread
  public MechanicListActivity_ViewBinding(MechanicListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MechanicListActivity_ViewBinding(MechanicListActivity target, View source) {
    this.target = target;

    // Fails with a message naming the field if either view is absent or has another type.
    target.mechanicListRecycler = Utils.findRequiredViewAsType(source, R.id.MechanicListRecycler, "field 'mechanicListRecycler'", RecyclerView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.Imgnodata, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MechanicListActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mechanicListRecycler = null;
    target.imageView = null;
  }
}
