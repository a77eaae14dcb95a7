package app.binding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of one tree. topBar is the nested binding of the included bar, so its views are reached
 * through it.
 */
public final class SearchBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TopBarBinding topBar;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View shadowView;

  /**
   * The two View arguments are adjacent and can be swapped silently.
   */
  public SearchBarBinding(@NonNull ConstraintLayout rootView, @NonNull EditText searchInput,
      @NonNull TopBarBinding topBar, @NonNull View dividerView, @NonNull View shadowView) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.topBar = topBar;
    this.dividerView = dividerView;
    this.shadowView = shadowView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
