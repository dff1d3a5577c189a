/*
 * Connects the profile activity to its layout. The constructor looks up nine required views under
 * a root view and assigns them to the activity's fields, and unbind clears those fields again.
 * With the one-argument constructor the root is the window's decor view, so the content view must
 * already be set before binding.
 */
package com.dalnorix.dalnorix.Carowner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.dalnorix.R;

public class CarownerProfile_ViewBinding implements Unbinder {
  private CarownerProfile target;

  @UiThread
  public CarownerProfile_ViewBinding(CarownerProfile target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarownerProfile_ViewBinding(CarownerProfile target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view is of another type, naming the field in
    // the message.
    target.UserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'UserName'", TextView.class);
    target.Mobile = Utils.findRequiredViewAsType(source, R.id.txtMobileNumber, "field 'Mobile'", TextView.class);
    target.BrandName = Utils.findRequiredViewAsType(source, R.id.txtBrandName, "field 'BrandName'", TextView.class);
    target.ModelName = Utils.findRequiredViewAsType(source, R.id.txtModelName, "field 'ModelName'", TextView.class);
    target.Email = Utils.findRequiredViewAsType(source, R.id.txtEmail, "field 'Email'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.Background, "field 'frameLayout'", FrameLayout.class);
    target.brandLyt = Utils.findRequiredViewAsType(source, R.id.carbrand_lyt, "field 'brandLyt'", LinearLayout.class);
    target.modelLyt = Utils.findRequiredViewAsType(source, R.id.carModel_lyt, "field 'modelLyt'", LinearLayout.class);
    target.shopLyt = Utils.findRequiredViewAsType(source, R.id.shopname_lyt, "field 'shopLyt'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarownerProfile target = this.target;
    // A binding can be released only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer holds references to its views.
    target.UserName = null;
    target.Mobile = null;
    target.BrandName = null;
    target.ModelName = null;
    target.Email = null;
    target.frameLayout = null;
    target.brandLyt = null;
    target.modelLyt = null;
    target.shopLyt = null;
  }
}
