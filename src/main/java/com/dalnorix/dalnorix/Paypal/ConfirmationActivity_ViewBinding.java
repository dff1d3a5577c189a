/*
 * Connects ConfirmationActivity's five text views and its dashboard button to their fields by
 * resource id under ButterKnife's Unbinder contract. Unbind sets them all to null so the
 * activity's views are no longer held.
 */
package com.dalnorix.dalnorix.Paypal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.dalnorix.R;

public class ConfirmationActivity_ViewBinding implements Unbinder {
  private ConfirmationActivity target;

  @UiThread
  public ConfirmationActivity_ViewBinding(ConfirmationActivity target) {
    // With no explicit source view, lookups run against the activity window's decor view, which
    // holds the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmationActivity_ViewBinding(ConfirmationActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; otherwise the error raised names
    // the quoted field.
    target.paymentAmount = Utils.findRequiredViewAsType(source, R.id.paymentAmount, "field 'paymentAmount'", TextView.class);
    target.paymentstatus = Utils.findRequiredViewAsType(source, R.id.paymentStatus, "field 'paymentstatus'", TextView.class);
    target.paymentId = Utils.findRequiredViewAsType(source, R.id.paymentId, "field 'paymentId'", TextView.class);
    target.pickupDatePayment = Utils.findRequiredViewAsType(source, R.id.pickupDatePayment, "field 'pickupDatePayment'", TextView.class);
    target.pickupTimePayment = Utils.findRequiredViewAsType(source, R.id.pickupTimePayment, "field 'pickupTimePayment'", TextView.class);
    target.btnDashboard = Utils.findRequiredViewAsType(source, R.id.btnDashboard, "field 'btnDashboard'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmationActivity target = this.target;
    // target also serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paymentAmount = null;
    target.paymentstatus = null;
    target.paymentId = null;
    target.pickupDatePayment = null;
    target.pickupTimePayment = null;
    target.btnDashboard = null;
  }
}
