/*
 * Holds the views of a sign-in layout with no top bar: account and password EditTexts, a privacy
 * CheckBox, login, register, forgot-password and two protocol TextViews, tip and joining labels,
 * and two dividers.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The binding keeps no checked state, so callers must read privacyCheckBox.isChecked() at the
   * moment they act on it.
   */
  @NonNull
  public final CheckBox privacyCheckBox;

  @NonNull
  public final EditText accountInput;

  /**
   * passwordInput is a plain EditText. Whether its text is masked depends on the input type set by
   * the layout or a caller.
   */
  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final TextView andLabel;

  @NonNull
  public final TextView forgetPwdBtn;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final TextView privacyProtocolBtn;

  @NonNull
  public final TextView privacyTip;

  @NonNull
  public final TextView registerAccountBtn;

  @NonNull
  public final TextView serviceProtocolBtn;

  @NonNull
  public final TextView welcomeTip;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  /**
   * Eight TextViews follow the two EditTexts in one run, so a swapped pair such as loginBtn and
   * forgetPwdBtn compiles and later listeners attach to the wrong view.
   */
  public LoginBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox privacyCheckBox,
      @NonNull EditText accountInput, @NonNull EditText passwordInput, @NonNull TextView andLabel,
      @NonNull TextView forgetPwdBtn, @NonNull TextView loginBtn,
      @NonNull TextView privacyProtocolBtn, @NonNull TextView privacyTip,
      @NonNull TextView registerAccountBtn, @NonNull TextView serviceProtocolBtn,
      @NonNull TextView welcomeTip, @NonNull View line1, @NonNull View line2) {
    this.rootView = rootView;
    this.privacyCheckBox = privacyCheckBox;
    this.accountInput = accountInput;
    this.passwordInput = passwordInput;
    this.andLabel = andLabel;
    this.forgetPwdBtn = forgetPwdBtn;
    this.loginBtn = loginBtn;
    this.privacyProtocolBtn = privacyProtocolBtn;
    this.privacyTip = privacyTip;
    this.registerAccountBtn = registerAccountBtn;
    this.serviceProtocolBtn = serviceProtocolBtn;
    this.welcomeTip = welcomeTip;
    this.line1 = line1;
    this.line2 = line2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
