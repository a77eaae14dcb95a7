/*
 * Typed holder for a profile screen: a header ConstraintLayout with the userHead image and user
 * name, and a RecyclerView of items, under a ConstraintLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class SelfBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout topBg;

  @NonNull
  public final ImageView userHead;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView userName;

  /**
   * Built only through this constructor; each view is stored unchanged.
   */
  public SelfBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout topBg, @NonNull ImageView userHead,
      @NonNull RecyclerView itemList, @NonNull TextView userName) {
    this.rootView = rootView;
    this.topBg = topBg;
    this.userHead = userHead;
    this.itemList = itemList;
    this.userName = userName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
