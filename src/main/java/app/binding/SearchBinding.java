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
 * Search input, clear icon, refreshable list and empty text of one inflated tree. The constructor
 * only stores them.
 */
public final class SearchRefreshBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final View dividerView;

  /**
   * Every argument must come from the same tree, and the order must match the parameters because
   * nothing checks it.
   */
  public SearchRefreshBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText searchInput, @NonNull ImageView clearIcon,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView emptyText, @NonNull View dividerView) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.clearIcon = clearIcon;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.emptyText = emptyText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
