/*
 * Binds a form of four EditTexts (address, mobile, name, password), each with a TextView label,
 * plus a confirm TextView, five divider Views and the nested top bar. Field names use the prefixes
 * et, tv and view for EditText, TextView and View, and the constructor stores the fields in its
 * own parameter order.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;


public final class CreateCompanyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The four inputs are ordered alphabetically by field name (Address, Mobile, Name, Pwd), which
   * need not match their order on screen.
   */
  @NonNull
  public final EditText etCreateCompanyAddressContent;

  @NonNull
  public final EditText etCreateCompanyMobileContent;

  @NonNull
  public final EditText etCreateCompanyNameContent;

  @NonNull
  public final EditText etCreateCompanyPwdContent;

  @NonNull
  public final TopBarBinding topBar;

  @NonNull
  public final TextView tvCreateCompanyAddressLabel;

  /**
   * This confirm control is a TextView. Any click handling is attached by callers, and nothing in
   * the binding makes it act as a button.
   */
  @NonNull
  public final TextView tvCreateCompanyConfirmAndChangeBtn;

  @NonNull
  public final TextView tvCreateCompanyMobileLabel;

  @NonNull
  public final TextView tvCreateCompanyNameLabel;

  @NonNull
  public final TextView tvCreateCompanyPwdLabel;

  @NonNull
  public final View viewCreateCompanyLine1;

  @NonNull
  public final View viewCreateCompanyLine2;

  @NonNull
  public final View viewCreateCompanyLine3;

  @NonNull
  public final View viewCreateCompanyLine4;

  @NonNull
  public final View viewCreateCompanyLine5;

  /**
   * Worked order: after rootView, the next four arguments go to the address, mobile, name and
   * password inputs in that order. A caller who passes the name field second stores it in
   * etCreateCompanyAddressContent. After topBar, the TextViews follow the same alphabetical order:
   * address label, confirm, mobile, name, password.
   */
  public CreateCompanyBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etCreateCompanyAddressContent,
      @NonNull EditText etCreateCompanyMobileContent, @NonNull EditText etCreateCompanyNameContent,
      @NonNull EditText etCreateCompanyPwdContent, @NonNull TopBarBinding topBar,
      @NonNull TextView tvCreateCompanyAddressLabel,
      @NonNull TextView tvCreateCompanyConfirmAndChangeBtn,
      @NonNull TextView tvCreateCompanyMobileLabel, @NonNull TextView tvCreateCompanyNameLabel,
      @NonNull TextView tvCreateCompanyPwdLabel, @NonNull View viewCreateCompanyLine1,
      @NonNull View viewCreateCompanyLine2, @NonNull View viewCreateCompanyLine3,
      @NonNull View viewCreateCompanyLine4, @NonNull View viewCreateCompanyLine5) {
    this.rootView = rootView;
    this.etCreateCompanyAddressContent = etCreateCompanyAddressContent;
    this.etCreateCompanyMobileContent = etCreateCompanyMobileContent;
    this.etCreateCompanyNameContent = etCreateCompanyNameContent;
    this.etCreateCompanyPwdContent = etCreateCompanyPwdContent;
    this.topBar = topBar;
    this.tvCreateCompanyAddressLabel = tvCreateCompanyAddressLabel;
    this.tvCreateCompanyConfirmAndChangeBtn = tvCreateCompanyConfirmAndChangeBtn;
    this.tvCreateCompanyMobileLabel = tvCreateCompanyMobileLabel;
    this.tvCreateCompanyNameLabel = tvCreateCompanyNameLabel;
    this.tvCreateCompanyPwdLabel = tvCreateCompanyPwdLabel;
    this.viewCreateCompanyLine1 = viewCreateCompanyLine1;
    this.viewCreateCompanyLine2 = viewCreateCompanyLine2;
    this.viewCreateCompanyLine3 = viewCreateCompanyLine3;
    this.viewCreateCompanyLine4 = viewCreateCompanyLine4;
    this.viewCreateCompanyLine5 = viewCreateCompanyLine5;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
