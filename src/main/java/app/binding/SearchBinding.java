/*
 * Holds the views of one inflated search screen as typed fields, so callers reach the input,
 * buttons and list without looking each one up by ID. getRoot hands back the top ConstraintLayout,
 * which is the view a caller attaches or sets as content.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Search input, back button, refreshable list and search button of one inflated tree. The constructor
 * only stores them.
 */
public final class SearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView searchButton;

  /**
   * Typed as a plain View, so only View methods apply to it without a cast.
   */
  @NonNull
  public final View dividerView;

  public SearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText searchInput, @NonNull ImageView backButton,
      @NonNull RecyclerView resultList, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView searchButton, @NonNull View dividerView) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.backButton = backButton;
    this.resultList = resultList;
    this.refreshLayout = refreshLayout;
    this.searchButton = searchButton;
    this.dividerView = dividerView;
  }

  /**
   * Satisfies the ViewBinding contract by returning the stored root rather than any child.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
