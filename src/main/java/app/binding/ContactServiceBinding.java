/*
 * References the views of a contact layout: two ImageViews, a copy TextView, two tips, a number
 * label with its background View and two dividers, plus the nested top bar.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;


public final class ContactServiceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TopBarBinding topBar;

  /**
   * publicCode and wxCode are plain ImageViews. Which image each one shows is decided by the
   * layout or by callers, not here.
   */
  @NonNull
  public final ImageView publicCode;

  @NonNull
  public final ImageView wxCode;

  @NonNull
  public final TextView copyButton;

  @NonNull
  public final TextView tip1;

  @NonNull
  public final TextView tip2;

  @NonNull
  public final TextView wxNumberLabel;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View wxNumberBg;

  /**
   * Parameters follow field order. The three trailing Views (line1, line2, wxNumberBg) are
   * interchangeable at compile time, so the caller must keep their order.
   */
  public ContactServiceBinding(@NonNull ConstraintLayout rootView, @NonNull TopBarBinding topBar,
      @NonNull ImageView publicCode, @NonNull ImageView wxCode, @NonNull TextView copyButton,
      @NonNull TextView tip1, @NonNull TextView tip2, @NonNull TextView wxNumberLabel,
      @NonNull View line1, @NonNull View line2, @NonNull View wxNumberBg) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.publicCode = publicCode;
    this.wxCode = wxCode;
    this.copyButton = copyButton;
    this.tip1 = tip1;
    this.tip2 = tip2;
    this.wxNumberLabel = wxNumberLabel;
    this.line1 = line1;
    this.line2 = line2;
    this.wxNumberBg = wxNumberBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
