/*
 * Holds the views of a detail layout whose root is a NestedScrollView rather than a
 * ConstraintLayout, so getRoot returns the scroll container that holds the whole tree. The
 * constructor assigns eighteen arguments to eighteen final fields in matching order.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;


public final class ActivityCustomDetailBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * infoCard is typed as a ConstraintLayout container, so callers can change its visibility or
   * children as one block.
   */
  @NonNull
  public final ConstraintLayout infoCard;

  @NonNull
  public final TopBarBinding topBar;

  /**
   * recordList is only referenced here, and no adapter or layout manager is set. A RecyclerView
   * lays out no items until the caller supplies both.
   */
  @NonNull
  public final RecyclerView recordList;

  @NonNull
  public final TextView addRecordBtn;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView jobName;

  @NonNull
  public final TextView qq;

  @NonNull
  public final TextView remark;

  @NonNull
  public final TextView serviceTip;

  @NonNull
  public final TextView useMobile;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView weChat;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View placeHolder;

  /**
   * Eleven TextView parameters run back to back, so a misordered pair such as email and jobName
   * compiles and binds the wrong views.
   */
  public ActivityCustomDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout infoCard, @NonNull TopBarBinding topBar,
      @NonNull RecyclerView recordList, @NonNull TextView addRecordBtn, @NonNull TextView address,
      @NonNull TextView companyName, @NonNull TextView email, @NonNull TextView jobName,
      @NonNull TextView qq, @NonNull TextView remark, @NonNull TextView serviceTip,
      @NonNull TextView useMobile, @NonNull TextView userName, @NonNull TextView weChat,
      @NonNull View line1, @NonNull View line2, @NonNull View placeHolder) {
    this.rootView = rootView;
    this.infoCard = infoCard;
    this.topBar = topBar;
    this.recordList = recordList;
    this.addRecordBtn = addRecordBtn;
    this.address = address;
    this.companyName = companyName;
    this.email = email;
    this.jobName = jobName;
    this.qq = qq;
    this.remark = remark;
    this.serviceTip = serviceTip;
    this.useMobile = useMobile;
    this.userName = userName;
    this.weChat = weChat;
    this.line1 = line1;
    this.line2 = line2;
    this.placeHolder = placeHolder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
