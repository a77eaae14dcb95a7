/*
 * Wraps one row layout with an icon, a title, a content text and an arrow image; bind looks these
 * up under an existing root, and AboutBinding holds three such rows.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorreria.wulaila.R;

public final class SelfRvItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  public SelfRvItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowIcon,
      @NonNull ImageView iconView, @NonNull TextView contentText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.iconView = iconView;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Works on a view that is already inflated; it looks up children but inflates nothing.
   */
  @NonNull
  public static SelfRvItemBinding bind(@NonNull View rootView) {
    // Name of the first required view that is not found
    String missingName;
    // Lookups run in the order arrow, icon, content, title; each sets missingName before
    // searching, so the exception names the first one absent, e.g. only the title missing gives
    // "tvSelfRvItemTitle".
    missingId: {
      missingName = "ivSelfRvItemArrow";
      ImageView arrowIcon = rootView.findViewById(R.id.iv_self_rv_item_arrow);
      if (arrowIcon == null) {
        break missingId;
      }

      missingName = "ivSelfRvItemIcon";
      ImageView iconView = rootView.findViewById(R.id.iv_self_rv_item_icon);
      if (iconView == null) {
        break missingId;
      }

      missingName = "tvSelfRvItemContent";
      TextView contentText = rootView.findViewById(R.id.tv_self_rv_item_content);
      if (contentText == null) {
        break missingId;
      }

      missingName = "tvSelfRvItemTitle";
      TextView titleText = rootView.findViewById(R.id.tv_self_rv_item_title);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new SelfRvItemBinding((ConstraintLayout) rootView, arrowIcon, iconView, contentText,
          titleText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }

}
