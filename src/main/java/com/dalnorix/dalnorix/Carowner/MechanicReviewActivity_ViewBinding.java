/*
 * Assigns MechanicReviewActivity's review list, rating bar and name view from its layout, and
 * unbind clears all of them. The one-argument constructor looks views up under the window's decor
 * view, so it must be called after setContentView.
 */
package com.dalnorix.dalnorix.Carowner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.dalnorix.R;

public class MechanicReviewActivity_ViewBinding implements Unbinder {
  private MechanicReviewActivity target;

  @UiThread
  public MechanicReviewActivity_ViewBinding(MechanicReviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MechanicReviewActivity_ViewBinding(MechanicReviewActivity target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the id is missing or the view has
    // another type.
    target.ReviewList = Utils.findRequiredViewAsType(source, R.id.ReviewList, "field 'ReviewList'", RecyclerView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingBar'", RatingBar.class);
    target.txtmechanicName = Utils.findRequiredViewAsType(source, R.id.MechanicName, "field 'txtmechanicName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MechanicReviewActivity target = this.target;
    // target is cleared first, so calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ReviewList = null;
    target.ratingBar = null;
    target.txtmechanicName = null;
  }
}
