/*
 * Typed holder for a list screen with a top bar, a RecyclerView and a SwipeRefreshLayout under a
 * ConstraintLayout root; with no inflate or bind method, instances come only from the constructor.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Same field set as ExpenseListBinding, but the two are separate types and cannot be used
 * in place of each other.
 */
public final class CompanyColleagueListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TopBarBinding topBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Stores each argument as given; nothing is looked up or checked.
   */
  public CompanyColleagueListBinding(@NonNull ConstraintLayout rootView, @NonNull TopBarBinding topBar,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
