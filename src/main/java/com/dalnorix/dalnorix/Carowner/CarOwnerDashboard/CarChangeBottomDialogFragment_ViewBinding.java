/*
 * ButterKnife binding for CarChangeBottomDialogFragment, created by ButterKnife.bind(this, view)
 * in onCreateView. The constructor looks up each bound id in the inflated view, assigns it to the
 * fragment's field, and sends update-button clicks to UpdateCarModel. unbind clears those fields
 * and the click listener, and throws if it is called a second time.
 */
package com.dalnorix.dalnorix.Carowner.CarOwnerDashboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnorix.dalnorix.R;

public class CarChangeBottomDialogFragment_ViewBinding implements Unbinder {
  private CarChangeBottomDialogFragment target;

  /**
   * Kept so unbind can remove the click listener from the button.
   */
  private View btnUpdateCarModelView;

  @UiThread
  public CarChangeBottomDialogFragment_ViewBinding(final CarChangeBottomDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given type; the quoted text names the field in that error.
    target.changeCarBrand = Utils.findRequiredViewAsType(source, R.id.changeCarBrand, "field 'changeCarBrand'", Spinner.class);
    target.changeCarModel = Utils.findRequiredViewAsType(source, R.id.changeCarModel, "field 'changeCarModel'", Spinner.class);
    target.changeCarLoading = Utils.findRequiredViewAsType(source, R.id.ms_changeCar, "field 'changeCarLoading'", LinearLayout.class);
    target.maincontent = Utils.findRequiredViewAsType(source, R.id.mainFragmentContent, "field 'maincontent'", LinearLayout.class);
    // The description names both the field and the click method, because this one view serves
    // both.
    view = Utils.findRequiredView(source, R.id.btnUpdateCarModel, "field 'btnUpdateCarModel' and method 'UpdateCarModel'");
    target.btnUpdateCarModel = Utils.castView(view, R.id.btnUpdateCarModel, "field 'btnUpdateCarModel'", Button.class);
    btnUpdateCarModelView = view;
    // A debouncing listener ignores a click that arrives in the same burst as the previous one, so
    // a quick double tap sends one update, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.UpdateCarModel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarChangeBottomDialogFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changeCarBrand = null;
    target.changeCarModel = null;
    target.changeCarLoading = null;
    target.maincontent = null;
    target.btnUpdateCarModel = null;

    // Removing the listener keeps the button from reaching the fragment once the bindings are
    // cleared.
    btnUpdateCarModelView.setOnClickListener(null);
    btnUpdateCarModelView = null;
  }
}
