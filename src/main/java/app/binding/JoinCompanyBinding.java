package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Inputs, labels and divider of one inflated tree. The constructor stores them without lookup.
 */
public final class FormPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText firstInput;

  @NonNull
  public final EditText secondInput;

  @NonNull
  public final TopBarBinding topBar;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final View dividerView;

  /**
   * Same-typed arguments are adjacent (two EditText, three TextView), so a swapped pair compiles
   * and binds the wrong view.
   */
  public FormPanelBinding(@NonNull ConstraintLayout rootView, @NonNull EditText firstInput,
      @NonNull EditText secondInput, @NonNull TopBarBinding topBar,
      @NonNull TextView firstLabel, @NonNull TextView secondLabel, @NonNull TextView thirdLabel,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.topBar = topBar;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
