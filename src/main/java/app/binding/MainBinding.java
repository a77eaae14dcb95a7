package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The root is a RelativeLayout, not a ConstraintLayout, so getRoot callers get that type here.
 */
public final class RadioTabBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final RadioButton firstRadio;

  @NonNull
  public final RadioButton secondRadio;

  @NonNull
  public final RadioButton thirdRadio;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final View dividerView;

  /**
   * The two RelativeLayout arguments and the three RadioButton arguments are adjacent, so swapping
   * any of them compiles silently.
   */
  public RadioTabBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull RadioButton firstRadio,
      @NonNull RadioButton secondRadio, @NonNull RadioButton thirdRadio, @NonNull RadioGroup radioGroup,
      @NonNull RelativeLayout bottomBar, @NonNull View dividerView) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.thirdRadio = thirdRadio;
    this.radioGroup = radioGroup;
    this.bottomBar = bottomBar;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
