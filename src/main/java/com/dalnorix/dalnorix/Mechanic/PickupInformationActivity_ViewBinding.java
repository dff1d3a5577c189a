/*
 * Fills the ten annotated view fields of a PickupInformationActivity from its layout and sets them
 * back to null on unbind. The one-argument constructor searches the window's decor view, and the
 * two-argument constructor takes any root view. ButterKnife.bind in the activity's onCreate finds
 * and runs this class, so setContentView must come first.
 */
package com.dalnorix.dalnorix.Mechanic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.dalnorix.R;

public class PickupInformationActivity_ViewBinding implements Unbinder {
  private PickupInformationActivity target;

  @UiThread
  public PickupInformationActivity_ViewBinding(PickupInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickupInformationActivity_ViewBinding(PickupInformationActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view has a different
    // type. The layout must therefore contain all ten views.
    target.TvCustomerName = Utils.findRequiredViewAsType(source, R.id.Tv_Customer_Name, "field 'TvCustomerName'", TextView.class);
    target.TvAddress = Utils.findRequiredViewAsType(source, R.id.Tv_Address, "field 'TvAddress'", TextView.class);
    target.TvCustomerNumber = Utils.findRequiredViewAsType(source, R.id.Tv_Customer_Number, "field 'TvCustomerNumber'", TextView.class);
    target.TvCarNumber = Utils.findRequiredViewAsType(source, R.id.Tv_CarNumber, "field 'TvCarNumber'", TextView.class);
    target.TvBrandName = Utils.findRequiredViewAsType(source, R.id.Tv_Brand_Name, "field 'TvBrandName'", TextView.class);
    target.TvModelName = Utils.findRequiredViewAsType(source, R.id.TvModelName, "field 'TvModelName'", TextView.class);
    target.TvService = Utils.findRequiredViewAsType(source, R.id.Tv_Service, "field 'TvService'", TextView.class);
    target.BtnChat = Utils.findRequiredViewAsType(source, R.id.Btn_Chat, "field 'BtnChat'", FloatingActionButton.class);
    target.BtnRemove = Utils.findRequiredViewAsType(source, R.id.Img_Remove, "field 'BtnRemove'", FloatingActionButton.class);
    target.BtnDeliverCar = Utils.findRequiredViewAsType(source, R.id.Btn_Deliver_Car, "field 'BtnDeliverCar'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickupInformationActivity target = this.target;
    // A second call to unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are cleared here. This class sets no listeners, so there is nothing else to
    // release.
    target.TvCustomerName = null;
    target.TvAddress = null;
    target.TvCustomerNumber = null;
    target.TvCarNumber = null;
    target.TvBrandName = null;
    target.TvModelName = null;
    target.TvService = null;
    target.BtnChat = null;
    target.BtnRemove = null;
    target.BtnDeliverCar = null;
  }
}
