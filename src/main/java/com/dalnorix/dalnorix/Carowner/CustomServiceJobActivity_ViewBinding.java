/*
 * Connects CustomServiceJobActivity's annotated view fields to views in its layout and sends taps
 * on the post button to postCustomService. unbind undoes both: it clears the fields and removes
 * the click listener. The one-argument constructor looks views up under the window's decor view,
 * so it has to run after setContentView.
 */
package com.dalnorix.dalnorix.Carowner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnorix.dalnorix.R;

public class CustomServiceJobActivity_ViewBinding implements Unbinder {
  private CustomServiceJobActivity target;

  /**
   * Holds the post button so unbind can remove its click listener later.
   */
  private View view2131361950;

  @UiThread
  public CustomServiceJobActivity_ViewBinding(CustomServiceJobActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomServiceJobActivity_ViewBinding(final CustomServiceJobActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field if the id is absent or the view
    // has another type.
    target.place_etv = Utils.findRequiredViewAsType(source, R.id.place, "field 'place_etv'", EditText.class);
    target.jobtype = Utils.findRequiredViewAsType(source, R.id.jobTypeEt, "field 'jobtype'", EditText.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.job_description, "field 'description'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnPostCustomService, "field 'btn' and method 'postCustomService'");
    target.btn = Utils.castView(view, R.id.btnPostCustomService, "field 'btn'", Button.class);
    view2131361950 = view;
    // DebouncingOnClickListener ignores taps that come in quick succession, which limits how often
    // one burst of taps calls postCustomService.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postCustomService();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomServiceJobActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.place_etv = null;
    target.jobtype = null;
    target.description = null;
    target.btn = null;

    // Removing the listener stops the button from calling back into the activity.
    view2131361950.setOnClickListener(null);
    view2131361950 = null;
  }
}
