/*
 * Binds the eight view fields of MoreDailogFragment from a root view and clears them again. The
 * constructor looks up each id and casts the view to the field's type through
 * Utils.findRequiredViewAsType, which treats every view as required. unbind nulls every field and
 * the stored target, so a second call throws IllegalStateException.
 */
package com.dalnorix.dalnorix.Carowner.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.dalnorix.R;

public class MoreDailogFragment_ViewBinding implements Unbinder {
  private MoreDailogFragment target;

  @UiThread
  public MoreDailogFragment_ViewBinding(MoreDailogFragment target, View source) {
    // The target is kept only so that unbind can later clear this same fragment's fields.
    this.target = target;

    target.custom_job = Utils.findRequiredViewAsType(source, R.id.custom_job, "field 'custom_job'", TextView.class);
    target.viewProfile = Utils.findRequiredViewAsType(source, R.id.view_profile, "field 'viewProfile'", TextView.class);
    target.Review = Utils.findRequiredViewAsType(source, R.id.Review, "field 'Review'", TextView.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", LinearLayout.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.lytAmount, "field 'amount'", LinearLayout.class);
    target.payment = Utils.findRequiredViewAsType(source, R.id.edtNumber, "field 'payment'", EditText.class);
    target.buttonPaynow = Utils.findRequiredViewAsType(source, R.id.btnPayNow, "field 'buttonPaynow'", Button.class);
    target.LytReview = Utils.findRequiredViewAsType(source, R.id.LytReview, "field 'LytReview'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreDailogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means each binding releases its fields exactly once.
    this.target = null;

    target.custom_job = null;
    target.viewProfile = null;
    target.Review = null;
    target.menu = null;
    target.amount = null;
    target.payment = null;
    target.buttonPaynow = null;
    target.LytReview = null;
  }
}
