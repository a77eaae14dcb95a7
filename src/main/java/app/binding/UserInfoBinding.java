/*
 * Holds the views of one inflated tree as final fields, including a nested TopBarBinding and a
 * TextImageView from the custom view package; getRoot returns the outer ConstraintLayout, not
 * subLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorreria.wulaila.view.custom.TextImageView;

public final class UserInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout subLayout;

  /**
   * Typed as another binding rather than a view, so the bar's own views are reached through this
   * field.
   */
  @NonNull
  public final TopBarBinding topBar;

  @NonNull
  public final TextImageView header;

  @NonNull
  public final ImageView rightArrow1;

  @NonNull
  public final ImageView rightArrow2;

  @NonNull
  public final TextView cancelAccountBtn;

  @NonNull
  public final TextView headerLabel;

  @NonNull
  public final TextView logoutBtn;

  @NonNull
  public final TextView nameContent;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final View colorBg;

  @NonNull
  public final View line2;

  public UserInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout subLayout,
      @NonNull TopBarBinding topBar, @NonNull TextImageView header, @NonNull ImageView rightArrow1,
      @NonNull ImageView rightArrow2, @NonNull TextView cancelAccountBtn,
      @NonNull TextView headerLabel, @NonNull TextView logoutBtn, @NonNull TextView nameContent,
      @NonNull TextView nameLabel, @NonNull View colorBg, @NonNull View line2) {
    this.rootView = rootView;
    this.subLayout = subLayout;
    this.topBar = topBar;
    this.header = header;
    this.rightArrow1 = rightArrow1;
    this.rightArrow2 = rightArrow2;
    this.cancelAccountBtn = cancelAccountBtn;
    this.headerLabel = headerLabel;
    this.logoutBtn = logoutBtn;
    this.nameContent = nameContent;
    this.nameLabel = nameLabel;
    this.colorBg = colorBg;
    this.line2 = line2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
