/*
 * Exposes the views of an expense form under a ConstraintLayout root with the nested top bar. It
 * holds three EditTexts, two Material TextInputLayout containers, a photo RecyclerView, four label
 * TextViews, a submit TextView and five dividers.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

public final class ExpenseReimbursementBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The EditText fields are in neither screen nor alphabetical order: expense, remark, then title.
   * The constructor repeats that order.
   */
  @NonNull
  public final EditText inputExpense;

  @NonNull
  public final EditText remarkInput;

  @NonNull
  public final EditText inputTitle;

  @NonNull
  public final TopBarBinding topBar;

  /**
   * photoContent gets no adapter or layout manager here, and a caller must set both before any
   * photo item is shown.
   */
  @NonNull
  public final RecyclerView photoContent;

  /**
   * A TextInputLayout is a Material container that can show hint and error text for the field
   * inside it. Callers set such messages on these layouts.
   */
  @NonNull
  public final TextInputLayout remarkLayout;

  @NonNull
  public final TextInputLayout titleLayout;

  @NonNull
  public final TextView expenseLabel;

  @NonNull
  public final TextView photoLabel;

  @NonNull
  public final TextView remarkLabel;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  /**
   * The three EditTexts, two TextInputLayouts and five TextViews come in same-typed runs, so order
   * within each run is unchecked.
   */
  public ExpenseReimbursementBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText inputExpense, @NonNull EditText remarkInput, @NonNull EditText inputTitle,
      @NonNull TopBarBinding topBar, @NonNull RecyclerView photoContent,
      @NonNull TextInputLayout remarkLayout, @NonNull TextInputLayout titleLayout,
      @NonNull TextView expenseLabel, @NonNull TextView photoLabel, @NonNull TextView remarkLabel,
      @NonNull TextView submitBtn, @NonNull TextView titleLabel, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull View line4, @NonNull View line5) {
    this.rootView = rootView;
    this.inputExpense = inputExpense;
    this.remarkInput = remarkInput;
    this.inputTitle = inputTitle;
    this.topBar = topBar;
    this.photoContent = photoContent;
    this.remarkLayout = remarkLayout;
    this.titleLayout = titleLayout;
    this.expenseLabel = expenseLabel;
    this.photoLabel = photoLabel;
    this.remarkLabel = remarkLabel;
    this.submitBtn = submitBtn;
    this.titleLabel = titleLabel;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
