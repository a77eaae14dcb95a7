package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Stores views of one inflated tree. The constructor does no lookup, so every argument must come
 * from that tree.
 */
public final class ListContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyText;

  /**
   * Two ConstraintLayout arguments sit side by side, so swapping them compiles and binds the wrong
   * view.
   */
  public ListContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView emptyImage,
      @NonNull RecyclerView recyclerView, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.emptyImage = emptyImage;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
