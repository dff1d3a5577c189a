/*
 * Binds the nine sign-up views of the info fragment, namely the eight text inputs and the Next
 * button, by id. unbind nulls the same fields. Each lookup throws if its view is absent from the
 * inflated layout or is not of the expected class, so layout ids and field types must stay in
 * step.
 */
package com.dalnorix.dalnorix.Mechanic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.dalnorix.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class MechanicRegisterInfoFragment_ViewBinding implements Unbinder {
  private MechanicRegisterInfoFragment target;

  @UiThread
  public MechanicRegisterInfoFragment_ViewBinding(MechanicRegisterInfoFragment target,
      View source) {
    this.target = target;

    // Every lookup passes a field description so that a missing view fails with a message naming
    // the field.
    target.inputFirstname = Utils.findRequiredViewAsType(source, R.id.input_firstname, "field 'inputFirstname'", MaterialEditText.class);
    target.inputLastname = Utils.findRequiredViewAsType(source, R.id.input_lastname, "field 'inputLastname'", MaterialEditText.class);
    target.inputShopname = Utils.findRequiredViewAsType(source, R.id.input_shopname, "field 'inputShopname'", MaterialEditText.class);
    target.inputMobile = Utils.findRequiredViewAsType(source, R.id.input_mobile, "field 'inputMobile'", MaterialEditText.class);
    target.inputAddress = Utils.findRequiredViewAsType(source, R.id.input_address, "field 'inputAddress'", MaterialEditText.class);
    target.inputEmail = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'inputEmail'", MaterialEditText.class);
    target.inputPassword = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'inputPassword'", MaterialEditText.class);
    target.inputConfirPassword = Utils.findRequiredViewAsType(source, R.id.input_confirmpassword, "field 'inputConfirPassword'", MaterialEditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MechanicRegisterInfoFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the fragment drop its view references after the view is destroyed.
    target.inputFirstname = null;
    target.inputLastname = null;
    target.inputShopname = null;
    target.inputMobile = null;
    target.inputAddress = null;
    target.inputEmail = null;
    target.inputPassword = null;
    target.inputConfirPassword = null;
    target.btnNext = null;
  }
}
