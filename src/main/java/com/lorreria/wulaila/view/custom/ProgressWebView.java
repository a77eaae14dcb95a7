/*
 * A WebView that carries its own horizontal progress bar as a child view. The constructor builds
 * the bar, pins it along the top edge, and installs a chrome client whose progress callback drives
 * it. The bar hides at 100 and comes back with the new value whenever a later load reports less.
 */
package com.lorreria.wulaila.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * 带加载进度条的WebView: 顶部一条横向进度条, 加载完成后隐藏
 */
public class ProgressWebView extends WebView {
    public ProgressBar progressBar;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Matches the 0 to 100 range that onProgressChanged reports, so the callback value can be
        // set unchanged.
        progressBar.setMax(100);
        // Three density-independent pixels in whole pixels: at density 2.0 this is 6, and at 1.5
        // it is 4.5, truncated to 4.
        int height = (int) (3 * getResources().getDisplayMetrics().density);
        // WebView extends AbsoluteLayout, so these params place the bar at x 0, y 0, full width,
        // over the page.
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, height, 0, 0));
        addView(progressBar);
        // 页面内的链接继续在本WebView中打开
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    // A new page started after a finished one finds the bar gone, so it is shown
                    // again before the progress is set.
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                // Passes the event on, so the base client's handling of it is kept.
                super.onProgressChanged(view, newProgress);
            }
        });
    }
}
