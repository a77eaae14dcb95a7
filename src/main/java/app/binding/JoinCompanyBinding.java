/*
 * Typed holder for a two-field form: name and password EditTexts with their labels, a join button,
 * a divider and the top bar, under a ConstraintLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class JoinCompanyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText pwdInput;

  @NonNull
  public final TopBarBinding topBar;

  @NonNull
  public final TextView joinBtn;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView pwdLabel;

  @NonNull
  public final View dividerView;

  /**
   * The two EditText arguments are adjacent, as are the three TextView ones, so passing them in
   * the wrong order compiles and only sends input to the wrong field.
   */
  public JoinCompanyBinding(@NonNull ConstraintLayout rootView, @NonNull EditText nameInput,
      @NonNull EditText pwdInput, @NonNull TopBarBinding topBar,
      @NonNull TextView joinBtn, @NonNull TextView nameLabel, @NonNull TextView pwdLabel,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.nameInput = nameInput;
    this.pwdInput = pwdInput;
    this.topBar = topBar;
    this.joinBtn = joinBtn;
    this.nameLabel = nameLabel;
    this.pwdLabel = pwdLabel;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
