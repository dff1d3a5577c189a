/*
 * ButterKnife view binding for ChooseRole. The constructors find the mechanic and car-owner
 * buttons in the given view and store them in the activity's fields, and a missing view makes
 * binding throw. unbind nulls both fields, and calling it a second time throws.
 */
package com.dalnorix.dalnorix.ChooseRole;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.dalnorix.R;

public class ChooseRole_ViewBinding implements Unbinder {
  private ChooseRole target;

  @UiThread
  public ChooseRole_ViewBinding(ChooseRole target) {
    // The default source is the window's decor view, so the activity's layout must already be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseRole_ViewBinding(ChooseRole target, View source) {
    this.target = target;

    target.BtnMechanic = Utils.findRequiredViewAsType(source, R.id.btn_mechanic, "field 'BtnMechanic'", Button.class);
    target.BtnCarOwner = Utils.findRequiredViewAsType(source, R.id.btn_owner, "field 'BtnCarOwner'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseRole target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.BtnMechanic = null;
    target.BtnCarOwner = null;
  }
}
