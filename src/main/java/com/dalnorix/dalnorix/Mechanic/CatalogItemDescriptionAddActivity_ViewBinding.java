/*
 * Binds the recycler and heading views of CatalogItemDescriptionAddActivity to its fields and
 * clears them in unbind.
 */
package com.dalnorix.dalnorix.Mechanic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.dalnorix.R;

public class CatalogItemDescriptionAddActivity_ViewBinding implements Unbinder {
  private CatalogItemDescriptionAddActivity target;

  @UiThread
  public CatalogItemDescriptionAddActivity_ViewBinding(CatalogItemDescriptionAddActivity target) {
    // With no root given, the window's decor view is searched, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CatalogItemDescriptionAddActivity_ViewBinding(CatalogItemDescriptionAddActivity target,
      View source) {
    this.target = target;

    // Required lookups throw if the id is absent or the view has another type; the quoted text
    // names the field in that message.
    target.descriptionAddRecycler = Utils.findRequiredViewAsType(source, R.id.itemDescriptionAddRecycler, "field 'descriptionAddRecycler'", RecyclerView.class);
    target.subServiceActivityHeading = Utils.findRequiredViewAsType(source, R.id.SubServiceActivityHeading, "field 'subServiceActivityHeading'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CatalogItemDescriptionAddActivity target = this.target;
    // Unbind works only once; the cleared target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descriptionAddRecycler = null;
    target.subServiceActivityHeading = null;
  }
}
