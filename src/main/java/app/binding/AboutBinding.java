package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one inflated layout. All fields are final, so they belong to that single view
 * tree.
 */
public final class DetailLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested item bindings wrap included layouts, and their views are reached through these objects.
   */
  @NonNull
  public final SelfRvItemBinding secondItem;

  @NonNull
  public final SelfRvItemBinding thirdItem;

  @NonNull
  public final TopBarBinding topBar;

  @NonNull
  public final SelfRvItemBinding firstItem;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View footerView;

  @NonNull
  public final View emptyView;

  /**
   * Does no lookup. The caller must pass views already found in the same tree.
   */
  public DetailLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView valueText,
      @NonNull SelfRvItemBinding firstItem, @NonNull SelfRvItemBinding secondItem,
      @NonNull TextIconItemBinding thirdItemBinding, @NonNull SelfRvItemBinding thirdItem,
      @NonNull TopBarBinding topBar, @NonNull View dividerView, @NonNull View footerView,
      @NonNull View emptyView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.topBar = topBar;
    this.dividerView = dividerView;
    this.footerView = footerView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
