/*
 * Typed holder for a loading view: a ProgressBar and a text label under a ConstraintLayout root,
 * created only through the constructor; getRoot returns that root.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView loadingText;

  public LoadingBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
