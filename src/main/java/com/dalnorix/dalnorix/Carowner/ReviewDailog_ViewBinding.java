/*
 * Binds the review text field of ReviewDailog to the EdtWriteHere view found under the dialog's
 * decor view, and clears it again on unbind. A second unbind throws IllegalStateException.
 */
package com.dalnorix.dalnorix.Carowner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.dalnorix.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ReviewDailog_ViewBinding implements Unbinder {
  private ReviewDailog target;

  @UiThread
  public ReviewDailog_ViewBinding(ReviewDailog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviewDailog_ViewBinding(ReviewDailog target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the view is missing or is not a
    // MaterialEditText, so review_dialog must contain it.
    target.edtWriteHere = Utils.findRequiredViewAsType(source, R.id.EdtWriteHere, "field 'edtWriteHere'", MaterialEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewDailog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtWriteHere = null;
  }
}
