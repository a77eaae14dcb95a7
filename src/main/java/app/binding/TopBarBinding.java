/*
 * Wraps the top bar (title text, back button and right button area) that several screen bindings
 * reuse; bind finds the three views under an existing root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorreria.wulaila.R;

public final class TopBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RelativeLayout rightButton;

  public TopBarBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView titleText,
      @NonNull ImageView backButton, @NonNull RelativeLayout rightButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.backButton = backButton;
    this.rightButton = rightButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Applied to an included top bar view, as EmptyContainerBinding.inflate does; it inflates
   * nothing.
   */
  @NonNull
  public static TopBarBinding bind(@NonNull View rootView) {
    // Name of the first required view that is not found
    String missingName;
    // Each step records the name before its lookup and the first null breaks to the throw, so a
    // bar lacking only the right button fails with "rlRightBtn" even though the title and back
    // button were found.
    missingId: {
      missingName = "actvTitleContent";
      AppCompatTextView titleText = rootView.findViewById(R.id.actv_title_content);
      if (titleText == null) {
        break missingId;
      }

      missingName = "ivBackBtn";
      ImageView backButton = rootView.findViewById(R.id.iv_back_btn);
      if (backButton == null) {
        break missingId;
      }

      missingName = "rlRightBtn";
      RelativeLayout rightButton = rootView.findViewById(R.id.rl_right_btn);
      if (rightButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new TopBarBinding((ConstraintLayout) rootView, titleText, backButton, rightButton);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }

}
