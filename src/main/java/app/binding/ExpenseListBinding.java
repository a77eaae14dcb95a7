/*
 * Typed holder for a refreshable list screen: top bar, RecyclerView and SwipeRefreshLayout under a
 * ConstraintLayout root, which getRoot returns.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Same field set as CompanyColleagueListBinding, but a separate type, so the two are not
 * interchangeable.
 */
public final class ExpenseListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TopBarBinding topBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * There is no inflate or bind factory; callers construct it from views they already hold, and
   * each is stored unchanged.
   */
  public ExpenseListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TopBarBinding topBar, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout) {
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
