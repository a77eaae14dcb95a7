/*
 * Inflates the empty-container layout and wraps its FrameLayout content slot and its included top
 * bar, so a screen gets a top bar plus a container for its own views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorreria.wulaila.R;

public final class EmptyContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final TopBarBinding topBar;

  public EmptyContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull TopBarBinding topBar) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and attachToRoot false, so the caller decides where the root goes
    // and its layout params are not resolved against a parent.
    View rootView = inflater.inflate(R.layout.activity_empty_container, null, false);
    // Name of the first required view that is not found
    String missingName;
    // Each lookup sets missingName first, so a null result breaks to the throw naming the first
    // absent view, e.g. a present container with a missing top bar gives
    // "includeEmptyContainerTopBar".
    missingId: {
      missingName = "flEmptyContainerContent";
      FrameLayout contentContainer = rootView.findViewById(R.id.fl_empty_container_content);
      if (contentContainer == null) {
        break missingId;
      }

      missingName = "includeEmptyContainerTopBar";
      View topBar = rootView.findViewById(R.id.include_empty_container_topBar);
      if (topBar == null) {
        break missingId;
      }
      TopBarBinding binding_topBar = TopBarBinding.bind(topBar);

      // The cast assumes the layout's root is a ConstraintLayout.
      return new EmptyContainerBinding((ConstraintLayout) rootView, contentContainer,
          binding_topBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }

}
