/*
 * Finds the Btn_View_Pickup button in a Mechanic_Dashborad layout, stores it in the activity's
 * BtnViewPickup field and routes its clicks to viewPickupClick. unbind undoes both the field and
 * the listener.
 */
package com.dalnorix.dalnorix.Mechanic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnorix.dalnorix.R;

public class Mechanic_Dashborad_ViewBinding implements Unbinder {
  private Mechanic_Dashborad target;

  private View viewPickup;

  @UiThread
  public Mechanic_Dashborad_ViewBinding(Mechanic_Dashborad target) {
    // The window's decor view is used as the root, so the whole activity layout is searched for
    // the button.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Mechanic_Dashborad_ViewBinding(final Mechanic_Dashborad target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the given field and method, when the layout has no view with
    // this id.
    view = Utils.findRequiredView(source, R.id.Btn_View_Pickup, "field 'BtnViewPickup' and method 'viewPickupClick'");
    target.BtnViewPickup = Utils.castView(view, R.id.Btn_View_Pickup, "field 'BtnViewPickup'", Button.class);
    viewPickup = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewPickupClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Mechanic_Dashborad target = this.target;
    // A second call to unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.BtnViewPickup = null;

    // Removing the listener drops the anonymous class's hold on target.
    viewPickup.setOnClickListener(null);
    viewPickup = null;
  }
}
