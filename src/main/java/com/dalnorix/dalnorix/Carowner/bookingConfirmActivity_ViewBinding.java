/*
 * ButterKnife binding for bookingConfirmActivity, created by ButterKnife.bind(this) in onCreate
 * after setContentView. The constructor looks up each bound id in the activity's view tree and
 * assigns it to the activity's field. unbind clears those fields and throws if called twice. No
 * click handlers are bound here, because the forward button gets its listener in onCreate.
 */
package com.dalnorix.dalnorix.Carowner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.dalnorix.R;

public class bookingConfirmActivity_ViewBinding implements Unbinder {
  private bookingConfirmActivity target;

  @UiThread
  public bookingConfirmActivity_ViewBinding(bookingConfirmActivity target) {
    // For an activity the lookup root is the window's decor view, so setContentView must have run
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public bookingConfirmActivity_ViewBinding(bookingConfirmActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout without
    // one of these views fails at bind time.
    target.billNumber = Utils.findRequiredViewAsType(source, R.id.Tv_Bill_Number, "field 'billNumber'", TextView.class);
    target.finalBookingList = Utils.findRequiredViewAsType(source, R.id.finalServiceList, "field 'finalBookingList'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LinearLayout.class);
    target.totalAmount = Utils.findRequiredViewAsType(source, R.id.txt_totalAmount, "field 'totalAmount'", TextView.class);
    target.forward = Utils.findRequiredViewAsType(source, R.id.Btn_forward, "field 'forward'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    bookingConfirmActivity target = this.target;
    // A second call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to these views.
    target.billNumber = null;
    target.finalBookingList = null;
    target.loadingView = null;
    target.totalAmount = null;
    target.forward = null;
  }
}
