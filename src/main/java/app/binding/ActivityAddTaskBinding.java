/*
 * Keeps final references to the views of one add-task layout, so callers reach each view through a
 * field instead of a lookup. The constructor only stores its arguments, and getRoot hands back the
 * ConstraintLayout root that the screen displays.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityAddTaskBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText customNameEdit;

  @NonNull
  public final EditText followUpEdit;

  /**
   * topBar is a nested binding, so the bar's own views are reached through topBar's fields, not
   * directly on this object.
   */
  @NonNull
  public final TopBarBinding topBar;

  @NonNull
  public final TextView addLocationText;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final TextView endTimeLabel;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final TextView seeObjectLabel;

  @NonNull
  public final TextView startTimeText;

  @NonNull
  public final TextView startTimeLabel;

  @NonNull
  public final View addLocationBackground;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  public ActivityAddTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText customNameEdit, @NonNull EditText followUpEdit,
      @NonNull TopBarBinding topBar, @NonNull TextView addLocationText,
      @NonNull TextView endTimeText, @NonNull TextView endTimeLabel, @NonNull TextView saveButton,
      @NonNull TextView seeObjectLabel, @NonNull TextView startTimeText,
      @NonNull TextView startTimeLabel, @NonNull View addLocationBackground, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull View line4) {
    this.rootView = rootView;
    this.customNameEdit = customNameEdit;
    this.followUpEdit = followUpEdit;
    this.topBar = topBar;
    this.addLocationText = addLocationText;
    this.endTimeText = endTimeText;
    this.endTimeLabel = endTimeLabel;
    this.saveButton = saveButton;
    this.seeObjectLabel = seeObjectLabel;
    this.startTimeText = startTimeText;
    this.startTimeLabel = startTimeLabel;
    this.addLocationBackground = addLocationBackground;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
