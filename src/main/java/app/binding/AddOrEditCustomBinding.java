/*
 * Gathers the views of a form rooted in a NestedScrollView: nine EditText inputs with nine
 * matching label TextViews, save and delete TextViews, a city text and its select label, an arrow
 * ImageView, a ConstraintLayout Group and ten divider Views. Callers read and write the inputs
 * through these fields. The constructor takes thirty-six arguments and stores each one by
 * position, and getRoot returns the scroll container.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;


public final class AddOrEditCustomBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * The nine inputs are listed alphabetically by name, which need not match their order on screen.
   */
  @NonNull
  public final EditText companyNameInput;

  @NonNull
  public final EditText detailAddressInput;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final EditText jobNameInput;

  @NonNull
  public final EditText mobileInput;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText qqInput;

  @NonNull
  public final EditText remarkInput;

  @NonNull
  public final EditText weChatInput;

  @NonNull
  public final TopBarBinding topBar;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView companyNameLabel;

  @NonNull
  public final TextView deleteBtn;

  @NonNull
  public final TextView detailAddressLabel;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final TextView jobNameLabel;

  @NonNull
  public final TextView mobileLabel;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView qqLabel;

  @NonNull
  public final TextView remarkLabel;

  @NonNull
  public final TextView saveBtn;

  /**
   * cityText is a TextView, not an EditText, so the user cannot type into it and its text has to
   * be set from code.
   */
  @NonNull
  public final TextView cityText;

  @NonNull
  public final TextView selectAddressLabel;

  @NonNull
  public final TextView weChatLabel;

  /**
   * group is a ConstraintLayout Group, so a visibility set on it applies to every view it
   * references and can override visibility set on those views one by one.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final View line1;

  /**
   * line10 sits right after line1 because the names are sorted as strings, where "line10" comes
   * before "line2". The constructor follows the same order.
   */
  @NonNull
  public final View line10;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final View line6;

  @NonNull
  public final View line7;

  @NonNull
  public final View line8;

  @NonNull
  public final View line9;

  /**
   * Worked order: rootView is argument 1, the inputs are 2 to 10, topBar is 11, rightArrow is 12,
   * the TextViews are 13 to 25, group is 26, line1 is 27, line10 is 28 and line2 is 29. A caller
   * who passes dividers 1 to 10 in numeric order puts line2's view into line10 and shifts each
   * later divider by one.
   */
  public AddOrEditCustomBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText companyNameInput, @NonNull EditText detailAddressInput,
      @NonNull EditText emailInput, @NonNull EditText jobNameInput, @NonNull EditText mobileInput,
      @NonNull EditText nameInput, @NonNull EditText qqInput, @NonNull EditText remarkInput,
      @NonNull EditText weChatInput, @NonNull TopBarBinding topBar, @NonNull ImageView rightArrow,
      @NonNull TextView companyNameLabel, @NonNull TextView deleteBtn,
      @NonNull TextView detailAddressLabel, @NonNull TextView emailLabel,
      @NonNull TextView jobNameLabel, @NonNull TextView mobileLabel, @NonNull TextView nameLabel,
      @NonNull TextView qqLabel, @NonNull TextView remarkLabel, @NonNull TextView saveBtn,
      @NonNull TextView cityText, @NonNull TextView selectAddressLabel,
      @NonNull TextView weChatLabel, @NonNull Group group, @NonNull View line1,
      @NonNull View line10, @NonNull View line2, @NonNull View line3, @NonNull View line4,
      @NonNull View line5, @NonNull View line6, @NonNull View line7, @NonNull View line8,
      @NonNull View line9) {
    this.rootView = rootView;
    this.companyNameInput = companyNameInput;
    this.detailAddressInput = detailAddressInput;
    this.emailInput = emailInput;
    this.jobNameInput = jobNameInput;
    this.mobileInput = mobileInput;
    this.nameInput = nameInput;
    this.qqInput = qqInput;
    this.remarkInput = remarkInput;
    this.weChatInput = weChatInput;
    this.topBar = topBar;
    this.rightArrow = rightArrow;
    this.companyNameLabel = companyNameLabel;
    this.deleteBtn = deleteBtn;
    this.detailAddressLabel = detailAddressLabel;
    this.emailLabel = emailLabel;
    this.jobNameLabel = jobNameLabel;
    this.mobileLabel = mobileLabel;
    this.nameLabel = nameLabel;
    this.qqLabel = qqLabel;
    this.remarkLabel = remarkLabel;
    this.saveBtn = saveBtn;
    this.cityText = cityText;
    this.selectAddressLabel = selectAddressLabel;
    this.weChatLabel = weChatLabel;
    this.group = group;
    this.line1 = line1;
    this.line10 = line10;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.line7 = line7;
    this.line8 = line8;
    this.line9 = line9;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
