/*
 * Binds the payment fragment's payment input and Next button by id and clears them on unbind. A
 * missing view or wrong type throws during construction. unbind succeeds only once.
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

public class MechanicRegisterPaymentFragment_ViewBinding implements Unbinder {
  private MechanicRegisterPaymentFragment target;

  @UiThread
  public MechanicRegisterPaymentFragment_ViewBinding(MechanicRegisterPaymentFragment target,
      View source) {
    this.target = target;

    target.edtPayment = Utils.findRequiredViewAsType(source, R.id.edt_payment, "field 'edtPayment'", MaterialEditText.class);
    target.btnNext2 = Utils.findRequiredViewAsType(source, R.id.btn_next2, "field 'btnNext2'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MechanicRegisterPaymentFragment target = this.target;
    // target is nulled before the fields so that any later unbind call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPayment = null;
    target.btnNext2 = null;
  }
}
