/*
 * Binds the catalog fragment's services text view and Next button from an inflated view, and
 * unbind clears them again. The constructor looks up each view by id and throws if one is missing
 * or has the wrong type.
 */
package com.dalnorix.dalnorix.Mechanic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.dalnorix.R;

public class MechanicRegisterCatalogFragment_ViewBinding implements Unbinder {
  private MechanicRegisterCatalogFragment target;

  @UiThread
  public MechanicRegisterCatalogFragment_ViewBinding(MechanicRegisterCatalogFragment target,
      View source) {
    this.target = target;

    target.txtViewServices = Utils.findRequiredViewAsType(source, R.id.txt_view_services, "field 'txtViewServices'", TextView.class);
    target.btnNext1 = Utils.findRequiredViewAsType(source, R.id.btn_next1, "field 'btnNext1'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MechanicRegisterCatalogFragment target = this.target;
    // Unbinding works once: the first call nulls target, so a second call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtViewServices = null;
    target.btnNext1 = null;
  }
}
