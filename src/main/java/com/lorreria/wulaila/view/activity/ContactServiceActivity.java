/*
 * Displays a static contact-service screen with two images, tip texts and a copy button that puts
 * a fixed service id on the clipboard. No request is made, so there is no presenter, and initView
 * only wires the back button, the title and the copy action.
 */
package com.lorreria.wulaila.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.util.CommonUtils;

import com.lorreria.wulaila.R;
import com.lorreria.wulaila.base.BasePresenter;

import app.base.BaseActivity;
import app.binding.ContactServiceBinding;
import app.binding.TopBarBinding;
import app.util.ActivityHelper;

/**
 * All behaviour lives in the two click listeners set up in initView; the screen keeps no state of
 * its own.
 */
public class ContactServiceActivity extends BaseActivity {

    //手动绑定布局，缺少必需的视图时抛出异常
    @Override
    public ViewBinding createBinding() {
        // Inflated without a parent so the root can be cast to ConstraintLayout for the binding.
        View root = LayoutInflater.from(this).inflate(R.layout.activity_contact_service, null, false);
        View topBarView = root.findViewById(R.id.include_contact_service_topBar);
        String missingId;
        // Each check runs only if the one before it passed, so missingId is set exactly once, to
        // the first view that is absent.
        if (topBarView != null) {
            TopBarBinding topBar = TopBarBinding.bind(topBarView);
            ImageView publicCode = (ImageView) root.findViewById(R.id.iv_contact_service_publicCode);
            if (publicCode != null) {
                ImageView wxCode = (ImageView) root.findViewById(R.id.iv_contact_service_wxCode);
                if (wxCode != null) {
                    TextView copyButton = (TextView) root.findViewById(R.id.tv_contact_service_copyBtn);
                    if (copyButton != null) {
                        TextView tip1 = (TextView) root.findViewById(R.id.tv_contact_service_tip1);
                        if (tip1 != null) {
                            TextView tip2 = (TextView) root.findViewById(R.id.tv_contact_service_tip2);
                            if (tip2 != null) {
                                TextView wxNumberLabel = (TextView) root.findViewById(R.id.tv_contact_service_wxNumberLabel);
                                if (wxNumberLabel != null) {
                                    View line1 = root.findViewById(R.id.view_contact_service_line1);
                                    if (line1 != null) {
                                        View line2 = root.findViewById(R.id.view_contact_service_line2);
                                        if (line2 != null) {
                                            View wxNumberBg = root.findViewById(R.id.view_contact_service_wxNumberBg);
                                            if (wxNumberBg != null) {
                                                return new ContactServiceBinding((ConstraintLayout) root, topBar, publicCode, wxCode,
                                                        copyButton, tip1, tip2, wxNumberLabel, line1, line2, wxNumberBg);
                                            }
                                            missingId = "viewContactServiceWxNumberBg";
                                        } else {
                                            missingId = "viewContactServiceLine2";
                                        }
                                    } else {
                                        missingId = "viewContactServiceLine1";
                                    }
                                } else {
                                    missingId = "tvContactServiceWxNumberLabel";
                                }
                            } else {
                                missingId = "tvContactServiceTip2";
                            }
                        } else {
                            missingId = "tvContactServiceTip1";
                        }
                    } else {
                        missingId = "tvContactServiceCopyBtn";
                    }
                } else {
                    missingId = "ivContactServiceWxCode";
                }
            } else {
                missingId = "ivContactServicePublicCode";
            }
        } else {
            missingId = "includeContactServiceTopBar";
        }
        // For example, with the top bar and both images present but no copy button, the message
        // ends in "tvContactServiceCopyBtn".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public BasePresenter createPresenter() {
        // Returning null is allowed here because nothing in this class reads presenter.
        return null;
    }

    @Override
    public void initView() {
        // System and status bars are set up before the top bar is filled.
        ActivityHelper.setupSystemBars(this);
        ActivityHelper.setupStatusBar(this);
        ((ContactServiceBinding) binding).topBar.backButton.setOnClickListener((View.OnClickListener) v -> finish());
        ((ContactServiceBinding) binding).topBar.titleText.setText(CommonUtils.getString(R.string.Self_Label_ContactService));
        ((ContactServiceBinding) binding).copyButton.setOnClickListener((View.OnClickListener) v -> {
            // getSystemService can return null, which is why the copy reports failure in that case
            // instead of throwing.
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            if (cmb != null) {
                // "Label" is only the clip's description; the text pasted elsewhere is the fixed
                // service id.
                cmb.setPrimaryClip(ClipData.newPlainText("Label", "example_service_id"));
                showToast("复制成功");
            } else showToast("复制失败");
        });
    }
}
