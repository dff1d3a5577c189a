/*
 * ButterKnife binding used by ButterKnife.bind(this) in LoginActivity. It finds the two input
 * fields, the login and forgot-password buttons and two text views, assigns them to the activity's
 * fields, and routes login-button clicks to onLogin. A missing view makes binding throw. unbind
 * clears those fields and the click listener, and it can run only once.
 */
package com.dalnorix.dalnorix.Login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd.processbutton.iml.ActionProcessButton;
import com.dalnorix.dalnorix.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btnLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The default source is the activity's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.EdtEmailPhone = Utils.findRequiredViewAsType(source, R.id.etLoginMobile_Email, "field 'EdtEmailPhone'", MaterialEditText.class);
    target.EdtPassword = Utils.findRequiredViewAsType(source, R.id.etLoginPassword, "field 'EdtPassword'", MaterialEditText.class);
    // The raw view is kept in btnLoginView so that unbind can still remove its click listener
    // after the activity's field has been nulled.
    view = Utils.findRequiredView(source, R.id.BtnLogin, "field 'BtnLogin' and method 'onLogin'");
    target.BtnLogin = Utils.castView(view, R.id.BtnLogin, "field 'BtnLogin'", ActionProcessButton.class);
    btnLoginView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, which limits
    // duplicate onLogin requests from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin();
      }
    });
    target.BtnForgotPassword = Utils.findRequiredViewAsType(source, R.id.Btn_Forgot_Password, "field 'BtnForgotPassword'", Button.class);
    target.TxtDontHaveAccount = Utils.findRequiredViewAsType(source, R.id.Txt_Dont_Have_Account, "field 'TxtDontHaveAccount'", TextView.class);
    target.TxtCreateOne = Utils.findRequiredViewAsType(source, R.id.Txt_Create_One, "field 'TxtCreateOne'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // The first unbind nulls target, so a second call fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.EdtEmailPhone = null;
    target.EdtPassword = null;
    target.BtnLogin = null;
    target.BtnForgotPassword = null;
    target.TxtDontHaveAccount = null;
    target.TxtCreateOne = null;

    // Removing the listener stops the button's anonymous listener from keeping a reference to the
    // activity after unbinding.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
