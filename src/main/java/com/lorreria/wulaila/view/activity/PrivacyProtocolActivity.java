/*
 * Shows the privacy policy or the service agreement in a ProgressWebView, chosen by an int extra
 * that is read before the view is built. beforeInitView stores the extra in protocolType,
 * createBinding wraps the inflated layout in a WebViewBinding, and initView loads the chosen page
 * from under AppConfig.docsUrl.
 */
package com.lorreria.wulaila.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.lorreria.wulaila.R;
import com.lorreria.wulaila.base.BasePresenter;
import com.lorreria.wulaila.view.custom.ProgressWebView;

import app.base.BaseActivity;
import app.binding.WebViewBinding;
import app.config.AppConfig;
import app.util.ActivityHelper;

/**
 * 功能：隐私保护协议、服务协议
 */
public class PrivacyProtocolActivity extends BaseActivity {

    /**
     * 0 selects the privacy policy and any other value selects the service agreement; 0 is kept
     * when no extras arrive.
     */
    public int protocolType = 0;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void beforeInitView() {
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            // getInt returns 0 for a missing key, so a missing sendProtocolType also shows the
            // privacy policy.
            protocolType = extras.getInt("sendProtocolType");

        }
    }

    @Override
    public ViewBinding createBinding() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_protocol, null, false);
        ProgressWebView webView = (ProgressWebView) view.findViewById(R.id.wv_protocol_content);
        if (webView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("wvProtocolContent"));
        }
        return new WebViewBinding((RelativeLayout) view, webView);
    }

    @Override
    public void initView() {
        ActivityHelper.setupSystemBars(this);
        ActivityHelper.setupStatusBar(this);
        if(protocolType == 0){
            //隐私保护协议
            ((WebViewBinding) binding).webView.loadUrl(AppConfig.docsUrl + "yinsixieyi.html");
        }else{
            //服务协议
            ((WebViewBinding) binding).webView.loadUrl(AppConfig.docsUrl + "fuwuxieyi.html");
        }
    }
}
