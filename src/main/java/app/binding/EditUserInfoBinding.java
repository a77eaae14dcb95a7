/*
 * Typed holder for a single-field edit screen: a top bar, an EditText for the content, a divider
 * and a placeholder view, with a ConstraintLayout root returned by getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class EditUserInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText contentInput;

  @NonNull
  public final TopBarBinding topBar;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View placeHolder;

  /**
   * Built only through this constructor, which keeps each argument unchanged.
   */
  public EditUserInfoBinding(@NonNull ConstraintLayout rootView, @NonNull EditText contentInput,
      @NonNull TopBarBinding topBar, @NonNull View dividerView, @NonNull View placeHolder) {
    this.rootView = rootView;
    this.contentInput = contentInput;
    this.topBar = topBar;
    this.dividerView = dividerView;
    this.placeHolder = placeHolder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
