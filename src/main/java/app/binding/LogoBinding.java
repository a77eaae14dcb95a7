/*
 * Typed holder for a logo block with the app name text and icon under a ConstraintLayout root;
 * AboutBinding's constructor takes one of these.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LogoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView appName;

  @NonNull
  public final ImageView appIcon;

  public LogoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView appName, @NonNull ImageView appIcon) {
    this.rootView = rootView;
    this.appName = appName;
    this.appIcon = appIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
