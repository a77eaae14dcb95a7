package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Header, search input, list and empty text of one inflated tree. The constructor stores them
 * without lookup.
 */
public final class SearchListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final View dividerView;

  /**
   * The two ConstraintLayout arguments are adjacent, so passing them in swapped order compiles and
   * binds the wrong view.
   */
  public SearchListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull EditText searchInput,
      @NonNull ImageView clearIcon, @NonNull RecyclerView recyclerView,
      @NonNull TextView emptyText, @NonNull View dividerView) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.searchInput = searchInput;
    this.clearIcon = clearIcon;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
