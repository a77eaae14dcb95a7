/*
 * Collects the views of one layout: an add ImageView, a user head view of the app's own
 * TextImageView type, a RecyclerView, five TextViews and three plain Views. Unlike most bindings
 * in this package, it has no nested top bar.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorreria.wulaila.view.custom.TextImageView;

public final class HomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView addBtn;

  /**
   * userHead is typed as TextImageView, so without a cast only that class's methods and those of
   * its supertypes are available.
   */
  @NonNull
  public final TextImageView userHead;

  /**
   * serviceTypeContent is only referenced here, and its adapter and layout manager must come from
   * callers.
   */
  @NonNull
  public final RecyclerView serviceTypeContent;

  @NonNull
  public final TextView addCustom;

  @NonNull
  public final TextView searchTip;

  @NonNull
  public final TextView serviceTip;

  @NonNull
  public final TextView taskProject;

  @NonNull
  public final TextView useName;

  @NonNull
  public final View line1;

  @NonNull
  public final View searchBg;

  @NonNull
  public final View topLayoutBg;

  /**
   * The five TextView arguments, addCustom through useName, sit together, so a swap among them
   * compiles silently.
   */
  public HomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addBtn,
      @NonNull TextImageView userHead, @NonNull RecyclerView serviceTypeContent,
      @NonNull TextView addCustom, @NonNull TextView searchTip, @NonNull TextView serviceTip,
      @NonNull TextView taskProject, @NonNull TextView useName, @NonNull View line1,
      @NonNull View searchBg, @NonNull View topLayoutBg) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.userHead = userHead;
    this.serviceTypeContent = serviceTypeContent;
    this.addCustom = addCustom;
    this.searchTip = searchTip;
    this.serviceTip = serviceTip;
    this.taskProject = taskProject;
    this.useName = useName;
    this.line1 = line1;
    this.searchBg = searchBg;
    this.topLayoutBg = topLayoutBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
