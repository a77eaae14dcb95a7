package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Label and icon of one inflated item. The constructor stores them without checking.
 */
public final class TextIconItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final ImageView icon;

  /**
   * The caller must pass views from the same tree.
   */
  public TextIconItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView label, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.label = label;
    this.icon = icon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
