package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Four inputs and four separator lines of one inflated tree. The constructor only stores them.
 */
public final class EditFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final EditText addressInput;

  @NonNull
  public final EditText remarkInput;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final View lineOne;

  @NonNull
  public final View lineTwo;

  @NonNull
  public final View lineThree;

  @NonNull
  public final View lineFour;

  /**
   * Arguments of the same type are adjacent (four EditText, four View), so a swapped pair compiles
   * and binds the wrong view without error.
   */
  public EditFormBinding(@NonNull ConstraintLayout rootView, @NonNull EditText nameInput,
      @NonNull EditText phoneInput, @NonNull EditText addressInput, @NonNull EditText remarkInput,
      @NonNull TextView submitText, @NonNull View lineOne, @NonNull View lineTwo,
      @NonNull View lineThree, @NonNull View lineFour) {
    this.rootView = rootView;
    this.nameInput = nameInput;
    this.phoneInput = phoneInput;
    this.addressInput = addressInput;
    this.remarkInput = remarkInput;
    this.submitText = submitText;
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
