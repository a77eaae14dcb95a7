/*
 * Typed holder for a web page screen: one ProgressWebView inside a RelativeLayout root, which
 * getRoot returns; it is built only through the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorreria.wulaila.view.custom.ProgressWebView;

public final class WebViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ProgressWebView webView;

  public WebViewBinding(@NonNull RelativeLayout rootView, @NonNull ProgressWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
