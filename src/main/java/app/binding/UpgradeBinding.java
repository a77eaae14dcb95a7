/*
 * Binds the views of one inflated tree (an icon, five text views and two plain views under a
 * ConstraintLayout root) to final fields so callers use them without lookup.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class UpgradeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  /**
   * The five TextView parameters from cancelBtn to versionText sit side by side, as do the two
   * View parameters, so a swapped pair compiles and binds the wrong view.
   */
  public UpgradeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView cancelBtn, @NonNull TextView confirmBtn, @NonNull TextView detailText,
      @NonNull TextView title, @NonNull TextView versionText, @NonNull View line1,
      @NonNull View line2) {
    this.rootView = rootView;
    this.icon = icon;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.detailText = detailText;
    this.title = title;
    this.versionText = versionText;
    this.line1 = line1;
    this.line2 = line2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
