package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class AboutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SelfRvItemBinding emailItem;

  @NonNull
  public final SelfRvItemBinding serviceTimeItem;

  @NonNull
  public final TopBarBinding topBar;

  @NonNull
  public final SelfRvItemBinding checkUpdateItem;

  @NonNull
  public final TextView copyrightContent;

  @NonNull
  public final TextView privacyProtocol;

  @NonNull
  public final TextView serviceProtocol;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  /**
   * The LogoBinding argument has no matching field, so its views are reachable only through
   * rootView. Argument order differs from field order, and the three row bindings and three
   * TextViews share types, so a swap among them compiles.
   */
  public AboutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView copyrightContent,
      @NonNull TextView privacyProtocol, @NonNull TextView serviceProtocol,
      @NonNull SelfRvItemBinding checkUpdateItem, @NonNull SelfRvItemBinding emailItem,
      @NonNull LogoBinding logoContent, @NonNull SelfRvItemBinding serviceTimeItem,
      @NonNull TopBarBinding topBar, @NonNull View line1, @NonNull View line2,
      @NonNull View line3) {
    this.rootView = rootView;
    this.copyrightContent = copyrightContent;
    this.privacyProtocol = privacyProtocol;
    this.serviceProtocol = serviceProtocol;
    this.checkUpdateItem = checkUpdateItem;
    this.emailItem = emailItem;
    this.serviceTimeItem = serviceTimeItem;
    this.topBar = topBar;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
