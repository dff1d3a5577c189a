/*
 * Binds the seven annotated views of AddSubServiceDescriptionFragment from the fragment's root
 * view. Routes clicks on the submit button to SubmitDescription. Unbind nulls every bound field
 * and detaches the click listener. Only a constructor taking an explicit source view exists,
 * because a fragment's views live in the view it inflated rather than in an activity window.
 */
package com.dalnorix.dalnorix.Mechanic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnorix.dalnorix.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class AddSubServiceDescriptionFragment_ViewBinding implements Unbinder {
  private AddSubServiceDescriptionFragment target;

  /**
   * Keeps the submit button so unbind can remove the listener attached to it.
   */
  private View view2131361953;

  @UiThread
  public AddSubServiceDescriptionFragment_ViewBinding(final AddSubServiceDescriptionFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the inflated layout or the view has
    // another type; the quoted text names the field in that error.
    target.edtSSDEscription = Utils.findRequiredViewAsType(source, R.id.edtSubServiceDescription, "field 'edtSSDEscription'", MaterialEditText.class);
    target.edtSSCost = Utils.findRequiredViewAsType(source, R.id.edtCostOfSubService, "field 'edtSSCost'", MaterialEditText.class);
    target.addSubServiceLoading = Utils.findRequiredViewAsType(source, R.id.addSubServiceLoading, "field 'addSubServiceLoading'", LinearLayout.class);
    target.addSubServiceDescriptionLyt = Utils.findRequiredViewAsType(source, R.id.addSubServiceDescriptionLyt, "field 'addSubServiceDescriptionLyt'", LinearLayout.class);
    target.btmSheetHeadingSubservice = Utils.findRequiredViewAsType(source, R.id.btmSheetSubServiceName, "field 'btmSheetHeadingSubservice'", TextView.class);
    target.subServiceHeadingImage = Utils.findRequiredViewAsType(source, R.id.subServiceHeadingImage, "field 'subServiceHeadingImage'", ImageView.class);
    target.btmSheetHeadingService = Utils.findRequiredViewAsType(source, R.id.btmSheetServiceName, "field 'btmSheetHeadingService'", TextView.class);
    // A plain required lookup suffices here because only a click listener is attached, not a typed
    // field.
    view = Utils.findRequiredView(source, R.id.btnSubmitDescription, "method 'SubmitDescription'");
    view2131361953 = view;
    // ButterKnife's debouncing listener ignores further taps until the current click has been
    // handled, so a fast double tap does not run validation and the post twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SubmitDescription();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSubServiceDescriptionFragment target = this.target;
    // Unbinding twice throws, since the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSSDEscription = null;
    target.edtSSCost = null;
    target.addSubServiceLoading = null;
    target.addSubServiceDescriptionLyt = null;
    target.btmSheetHeadingSubservice = null;
    target.subServiceHeadingImage = null;
    target.btmSheetHeadingService = null;

    // Removing the listener stops the button from holding a reference to the fragment through the
    // anonymous class.
    view2131361953.setOnClickListener(null);
    view2131361953 = null;
  }
}
