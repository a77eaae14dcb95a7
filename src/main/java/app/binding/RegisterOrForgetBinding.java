/*
 * Typed holder for an account form with four EditTexts (account, email, password, repeated
 * password), a confirm button and four separator lines under a ConstraintLayout root; it has no
 * top bar field.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RegisterOrForgetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText accountInput;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final EditText passwordAgainInput;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final View lineOne;

  @NonNull
  public final View lineTwo;

  @NonNull
  public final View lineThree;

  @NonNull
  public final View lineFour;

  /**
   * Four EditText arguments and four View arguments sit side by side, so mixing up, for example,
   * passwordInput and passwordAgainInput compiles and only shows at run time.
   */
  public RegisterOrForgetBinding(@NonNull ConstraintLayout rootView, @NonNull EditText accountInput,
      @NonNull EditText emailInput, @NonNull EditText passwordInput, @NonNull EditText passwordAgainInput,
      @NonNull TextView confirmBtn, @NonNull View lineOne, @NonNull View lineTwo,
      @NonNull View lineThree, @NonNull View lineFour) {
    this.rootView = rootView;
    this.accountInput = accountInput;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.passwordAgainInput = passwordAgainInput;
    this.confirmBtn = confirmBtn;
    this.lineOne = lineOne;
    this.lineTwo = lineTwo;
    this.lineThree = lineThree;
    this.lineFour = lineFour;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
