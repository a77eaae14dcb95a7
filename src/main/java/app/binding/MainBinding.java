/*
 * Typed holder for the main screen: a FrameLayout fragment container, a bottom bar RelativeLayout,
 * a RadioGroup with three tab buttons and a divider, under a RelativeLayout root that getRoot
 * returns.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MainBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RadioButton customTab;

  @NonNull
  public final RadioButton homeTab;

  @NonNull
  public final RadioButton selfTab;

  @NonNull
  public final RadioGroup tabGroup;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final View dividerView;

  /**
   * The two RelativeLayout arguments and the three RadioButton arguments are adjacent, so swapping
   * any of them compiles silently.
   */
  public MainBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull RadioButton customTab,
      @NonNull RadioButton homeTab, @NonNull RadioButton selfTab, @NonNull RadioGroup tabGroup,
      @NonNull RelativeLayout bottomBar, @NonNull View dividerView) {
    // Arguments are stored as given; rootView and bottomBar are both RelativeLayout (first and
    // seventh), so swapping them also compiles and getRoot would then return the bottom bar.
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.customTab = customTab;
    this.homeTab = homeTab;
    this.selfTab = selfTab;
    this.tabGroup = tabGroup;
    this.bottomBar = bottomBar;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
