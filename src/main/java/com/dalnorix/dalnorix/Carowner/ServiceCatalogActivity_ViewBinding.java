/*
 * Connects ServiceCatalogActivity's view fields to the views with matching ids in its layout, and
 * clears them again on unbind. The one-argument constructor searches from the window's decor view,
 * so the content view must already be set. Each lookup throws, naming the field, if the view is
 * missing or has the wrong type.
 */
package com.dalnorix.dalnorix.Carowner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.dalnorix.R;

public class ServiceCatalogActivity_ViewBinding implements Unbinder {
  private ServiceCatalogActivity target;

  @UiThread
  public ServiceCatalogActivity_ViewBinding(ServiceCatalogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceCatalogActivity_ViewBinding(ServiceCatalogActivity target, View source) {
    this.target = target;

    target.tablyt = Utils.findRequiredViewAsType(source, R.id.tabLyt, "field 'tablyt'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewpager'", ViewPager.class);
    target.TotalAmount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'TotalAmount'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.amountPanel = Utils.findRequiredViewAsType(source, R.id.bottomAmountpanel, "field 'amountPanel'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceCatalogActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablyt = null;
    target.viewpager = null;
    target.TotalAmount = null;
    target.btnConfirm = null;
    target.amountPanel = null;
  }
}
