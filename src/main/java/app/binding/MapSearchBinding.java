/*
 * Typed holder for a search screen whose root and inner search bar are both ConstraintLayout; the
 * bar holds the input and an icon, and a results RecyclerView, cancel button and divider sit
 * beside it.
 */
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
 * Search layout, search input, list and cancel button of one inflated tree. The constructor stores them
 * without lookup.
 */
public final class MapSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final View dividerView;

  /**
   * rootView and searchLayout share a type and come first and second, so swapping them compiles
   * and getRoot would return the inner search bar.
   */
  public MapSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout searchLayout, @NonNull EditText searchInput,
      @NonNull ImageView searchIcon, @NonNull RecyclerView resultList,
      @NonNull TextView cancelButton, @NonNull View dividerView) {
    this.rootView = rootView;
    this.searchLayout = searchLayout;
    this.searchInput = searchInput;
    this.searchIcon = searchIcon;
    this.resultList = resultList;
    this.cancelButton = cancelButton;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
