/*
 * Copies the nine views Confirm_Date_Time declares with @BindView into its package-private fields,
 * looking each up by id under a root view. Butter Knife's findRequiredViewAsType throws if an id
 * is missing or has the wrong view type, so the layout must contain all nine. unbind nulls every
 * field and can run only once.
 */
package com.dalnorix.dalnorix.Carowner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.dalnorix.R;

public class Confirm_Date_Time_ViewBinding implements Unbinder {
  private Confirm_Date_Time target;

  @UiThread
  public Confirm_Date_Time_ViewBinding(Confirm_Date_Time target) {
    // With no root given, the activity's window decor view is searched, so the content view must
    // already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Confirm_Date_Time_ViewBinding(Confirm_Date_Time target, View source) {
    this.target = target;

    target.TvBillNumber = Utils.findRequiredViewAsType(source, R.id.Tv_BillNumber, "field 'TvBillNumber'", TextView.class);
    target.TvCarNumber = Utils.findRequiredViewAsType(source, R.id.Tv_Car_Number, "field 'TvCarNumber'", TextView.class);
    target.TvBrandImage = Utils.findRequiredViewAsType(source, R.id.Tv_Brand_Image, "field 'TvBrandImage'", ImageView.class);
    target.TvModelName = Utils.findRequiredViewAsType(source, R.id.Tv_Model_Name, "field 'TvModelName'", TextView.class);
    target.TvPickupDate = Utils.findRequiredViewAsType(source, R.id.Tv_Pickup_Date, "field 'TvPickupDate'", EditText.class);
    target.TvPickTime = Utils.findRequiredViewAsType(source, R.id.Tv_Pickup_Time, "field 'TvPickTime'", EditText.class);
    target.TvTotalAmount = Utils.findRequiredViewAsType(source, R.id.Tv_Total_amount, "field 'TvTotalAmount'", TextView.class);
    target.BtnPay = Utils.findRequiredViewAsType(source, R.id.Btn_Pay, "field 'BtnPay'", Button.class);
    target.Tv_Pickup_Address = Utils.findRequiredViewAsType(source, R.id.Tv_Pickup_Address, "field 'Tv_Pickup_Address'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Confirm_Date_Time target = this.target;
    // A second unbind throws because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TvBillNumber = null;
    target.TvCarNumber = null;
    target.TvBrandImage = null;
    target.TvModelName = null;
    target.TvPickupDate = null;
    target.TvPickTime = null;
    target.TvTotalAmount = null;
    target.BtnPay = null;
    target.Tv_Pickup_Address = null;
  }
}
