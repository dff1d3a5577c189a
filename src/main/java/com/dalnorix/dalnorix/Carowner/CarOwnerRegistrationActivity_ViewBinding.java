/*
 * Connects the registration activity to its layout. The constructor finds each required view under
 * a root view and stores it in a field of the activity. Two of those views also get click
 * listeners that call back into the activity. The one-argument constructor uses the window's decor
 * view as the root, so the content view must already be set. unbind undoes this: it clears every
 * field and both listeners, and it may run only once per binding.
 */
package com.dalnorix.dalnorix.Carowner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnorix.dalnorix.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class CarOwnerRegistrationActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, which is how a second unbind
   * is detected.
   */
  private CarOwnerRegistrationActivity target;

  /**
   * Kept only so unbind can remove the click listener from the last-service-date view.
   */
  private View lastServiceDateView;

  private View submitView;

  @UiThread
  public CarOwnerRegistrationActivity_ViewBinding(CarOwnerRegistrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarOwnerRegistrationActivity_ViewBinding(final CarOwnerRegistrationActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type. The
    // quoted string names the field in that error message.
    target.txtheading = Utils.findRequiredViewAsType(source, R.id.txtheading, "field 'txtheading'", TextView.class);
    target.edtFstName = Utils.findRequiredViewAsType(source, R.id.edtFstName, "field 'edtFstName'", MaterialEditText.class);
    target.edtLastName = Utils.findRequiredViewAsType(source, R.id.edtLastName, "field 'edtLastName'", MaterialEditText.class);
    target.edtAdress = Utils.findRequiredViewAsType(source, R.id.edtAdress, "field 'edtAdress'", MaterialEditText.class);
    target.edtMobileNum = Utils.findRequiredViewAsType(source, R.id.edtMobileNum, "field 'edtMobileNum'", MaterialEditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", MaterialEditText.class);
    target.spinnerCarBrand = Utils.findRequiredViewAsType(source, R.id.spinnerCarBrand, "field 'spinnerCarBrand'", Spinner.class);
    target.spinnerCarModel = Utils.findRequiredViewAsType(source, R.id.spinnerCarModel, "field 'spinnerCarModel'", Spinner.class);
    target.edtRegistrationNumber = Utils.findRequiredViewAsType(source, R.id.edtRegistrationNumber, "field 'edtRegistrationNumber'", MaterialEditText.class);
    // Fetched as a plain View first, so the same instance can be cast into the field and also
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.edtLastServiceDate, "field 'edtLastServiceDate' and method 'clicklastServiceDate'");
    target.edtLastServiceDate = Utils.castView(view, R.id.edtLastServiceDate, "field 'edtLastServiceDate'", MaterialEditText.class);
    lastServiceDateView = view;
    // A DebouncingOnClickListener drops a click that arrives before the previous one has been
    // posted back, so a rapid double tap calls clicklastServiceDate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clicklastServiceDate();
      }
    });
    target.edtLastServiceKms = Utils.findRequiredViewAsType(source, R.id.edtLastServiceKms, "field 'edtLastServiceKms'", MaterialEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", MaterialEditText.class);
    target.edtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edtConfirmPassword, "field 'edtConfirmPassword'", MaterialEditText.class);
    // Same pattern as the date field: one view is both the btnsubmit field and the source of
    // submitClick calls.
    view = Utils.findRequiredView(source, R.id.btnsubmit, "field 'btnsubmit' and method 'submitClick'");
    target.btnsubmit = Utils.castView(view, R.id.btnsubmit, "field 'btnsubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submitClick();
      }
    });
    // tvHeading holds the LinearLayout with id ModelHeading.
    target.tvHeading = Utils.findRequiredViewAsType(source, R.id.ModelHeading, "field 'tvHeading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarOwnerRegistrationActivity target = this.target;
    // Reading target into a local and nulling the member first keeps the fields below reachable,
    // while a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtheading = null;
    target.edtFstName = null;
    target.edtLastName = null;
    target.edtAdress = null;
    target.edtMobileNum = null;
    target.edtEmail = null;
    target.spinnerCarBrand = null;
    target.spinnerCarModel = null;
    target.edtRegistrationNumber = null;
    target.edtLastServiceDate = null;
    target.edtLastServiceKms = null;
    target.etPassword = null;
    target.edtConfirmPassword = null;
    target.btnsubmit = null;
    target.tvHeading = null;

    // The listeners are detached before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    lastServiceDateView.setOnClickListener(null);
    lastServiceDateView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
