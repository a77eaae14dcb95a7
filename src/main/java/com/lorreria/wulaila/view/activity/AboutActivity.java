/*
 * Shows app information, with rows for version, service time and contact, plus links to the two
 * protocol pages, and runs a manual update check. createBinding inflates activity_about and looks
 * up each required view, then builds an AboutBinding or throws if one is missing; initView fills
 * in the rows and click handlers. Tapping the update row shows a progress dialog and calls
 * BasePresentImpl.checkAppVersion. The reply comes back to onResult under interfaceName
 * appVersionUpdate, which hides the dialog and either marks the version as latest or opens an
 * UpgradeDialog; onError hides the dialog and toasts the message.
 */
package com.lorreria.wulaila.view.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

import app.util.CommonUtils;

import com.lorreria.wulaila.R;
import com.lorreria.wulaila.base.BasePresenter;
import com.lorreria.wulaila.bean.AppVersionBean;
import com.lorreria.wulaila.bean.BaseCallbackData;
import com.lorreria.wulaila.mvp.presenter.BasePresentImpl;

import app.base.BaseActivity;
import app.binding.AboutBinding;
import app.binding.SelfRvItemBinding;
import app.binding.LogoBinding;
import app.binding.TopBarBinding;
import app.listener.AboutUpgradeListener;
import app.dialog.UpgradeDialog;
import app.shared.BaseView;
import app.util.ActivityHelper;
import app.util.AppUtils;

/**
 * Implements BaseView itself, so the cast in BasePresentImpl.attachView succeeds when this
 * activity is passed as the view, and replies arrive in onResult and onError.
 */
public class AboutActivity extends BaseActivity
        implements BaseView
{

    @Override
    public ViewBinding createBinding() {
        // Inflated without a parent; the root must be a ConstraintLayout, because it is cast when
        // AboutBinding is built.
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_about, null, false);
        String missingId;
        // Labeled block: each lookup that finds nothing records a name in missingId and breaks out
        // to the throw below. The return inside the block runs only when every lookup succeeds.
        check: {
            TextView copyrightContent = rootView.findViewById(R.id.actv_about_copyrightContent);
            if (copyrightContent == null) {
                missingId = "actvAboutCopyrightContent";
                break check;
            }
            TextView privacyProtocol = rootView.findViewById(R.id.actv_about_privacyProtocol);
            if (privacyProtocol == null) {
                missingId = "actvAboutPrivacyProtocol";
                break check;
            }
            TextView serviceProtocol = rootView.findViewById(R.id.actv_about_serviceProtocol);
            if (serviceProtocol == null) {
                missingId = "actvAboutServiceProtocol";
                break check;
            }
            View checkUpdate = rootView.findViewById(R.id.include_about_checkUpdate);
            if (checkUpdate == null) {
                missingId = "includeAboutCheckUpdate";
                break check;
            }
            // The same item binding type is reused for the email and service-time rows, each bound
            // only after its view is known to be non-null.
            SelfRvItemBinding checkUpdate1 = SelfRvItemBinding.bind(checkUpdate);
            View email = rootView.findViewById(R.id.include_about_email);
            if (email == null) {
                missingId = "includeAboutEmail";
                break check;
            }
            SelfRvItemBinding email1 = SelfRvItemBinding.bind(email);
            View logoContent = rootView.findViewById(R.id.include_about_logoContent);
            if (logoContent == null) {
                missingId = "includeAboutLogoContent";
                break check;
            }
            // appName and appIcon are searched within logoContent, not the whole root, so they
            // must be children of the included logo layout.
            AppCompatTextView appName = logoContent.findViewById(R.id.actv_welcome_appName);
            if (appName == null) {
                missingId = "actvWelcomeAppName";
                break check;
            }
            ImageView appIcon = logoContent.findViewById(R.id.iv_welcome_appIcon);
            if (appIcon == null) {
                missingId = "ivWelcomeAppIcon";
                break check;
            }
            // LogoBinding is assembled by hand from these two children, and the included view must
            // be a ConstraintLayout or this cast fails.
            LogoBinding logoContent1 = new LogoBinding((ConstraintLayout) logoContent, appName, appIcon);
            View serviceTime = rootView.findViewById(R.id.include_about_serviceTime);
            if (serviceTime == null) {
                missingId = "includeAboutServiceTime";
                break check;
            }
            SelfRvItemBinding serviceTime1 = SelfRvItemBinding.bind(serviceTime);
            View topBar = rootView.findViewById(R.id.include_about_topBar);
            if (topBar == null) {
                missingId = "includeAboutTopBar";
                break check;
            }
            TopBarBinding topBar1 = TopBarBinding.bind(topBar);
            View line1 = rootView.findViewById(R.id.view_about_line1);
            if (line1 == null) {
                missingId = "viewAboutLine1";
                break check;
            }
            View line2 = rootView.findViewById(R.id.view_about_line2);
            if (line2 == null) {
                missingId = "viewAboutLine2";
                break check;
            }
            View line3 = rootView.findViewById(R.id.view_about_line3);
            if (line3 == null) {
                missingId = "viewAboutLine3";
                break check;
            }
            return new AboutBinding((ConstraintLayout) rootView, copyrightContent,
                    privacyProtocol, serviceProtocol, checkUpdate1, email1, logoContent1,
                    serviceTime1, topBar1, line1, line2, line3);
        }
        // Reached only through break check, so missingId is always assigned here; if
        // view_about_line2 were absent, for example, the message would end with viewAboutLine2.
        throw new NullPointerException("Missing required view with ID: "
                .concat(missingId));
    }

    @Override
    public void initView() {
        ActivityHelper.setupSystemBars(this);
        ActivityHelper.setupStatusBar(this);
        ((AboutBinding) binding).topBar.backButton.setOnClickListener(v -> finish());
        ((AboutBinding) binding).topBar.titleText.setText(CommonUtils.getString(R.string.Self_Label_About));

        ((AboutBinding) binding).checkUpdateItem.titleText.setText(CommonUtils.getString(R.string.Main_Label_GetNewVersion));
        // Shows the prefix plus the installed version name until a check finds nothing newer and
        // replaces it with the already-latest string.
        String label = "版本" + AppUtils.getAppVersionName(this);
        ((AboutBinding) binding).checkUpdateItem.contentText.setText(label);
        ((AboutBinding) binding).checkUpdateItem.contentText.setVisibility(View.VISIBLE);

        ((AboutBinding) binding).serviceTimeItem.titleText.setText("客服时间");
        ((AboutBinding) binding).serviceTimeItem.contentText.setText("服务时间9:00~17:30");
        ((AboutBinding) binding).serviceTimeItem.contentText.setVisibility(View.VISIBLE);
        ((AboutBinding) binding).serviceTimeItem.arrowIcon.setVisibility(View.GONE);

        ((AboutBinding) binding).emailItem.titleText.setText("联系邮箱");
        ((AboutBinding) binding).emailItem.contentText.setText("contact@mail.example");
        ((AboutBinding) binding).emailItem.contentText.setVisibility(View.VISIBLE);

        ((AboutBinding) binding).checkUpdateItem.rootView.setOnClickListener(v -> {
            // The spinner stays up until onResult() handles appVersionUpdate or onError() is called.
            toggleCenterProgressDialog(true);
            ((BasePresentImpl) presenter).checkAppVersion("WLLCustomManager");
        });
        //发送邮件
        ((AboutBinding) binding).emailItem.rootView.setOnClickListener(v -> AppUtils.sendEmail(this,((AboutBinding) binding).emailItem.contentText.getText().toString()));

        ((AboutBinding) binding).serviceProtocol.setOnClickListener(v -> {
            // Below API 23 the tap does nothing. serviceProtocol opens the protocol page with
            // sendProtocolType 1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //跳转
                Bundle bundle = new Bundle();
                bundle.putInt("sendProtocolType", 1);
                startActivityWithBundle(PrivacyProtocolActivity.class, bundle);
            }
        });

        ((AboutBinding) binding).privacyProtocol.setOnClickListener(v -> {
            // Same guard as above; privacyProtocol passes sendProtocolType 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //跳转
                Bundle bundle = new Bundle();
                bundle.putInt("sendProtocolType", 0);
                startActivityWithBundle(PrivacyProtocolActivity.class, bundle);
            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        // initView and the click handlers cast presenter to BasePresentImpl, so that type must be
        // returned here.
        return new BasePresentImpl(this);
    }

    @Override
    public void onResult(int type, String interfaceName, Object arg) {
        // Only the appVersionUpdate reply is handled, compared ignoring case; other interface
        // names are ignored, so the progress dialog closes only here or in onError.
        if (AppUtils.equalsIgnoreCase("appVersionUpdate", interfaceName)) {
            toggleCenterProgressDialog(false);
            // type is the server code 2000 passed through by AppUpgradePresenterImpl; any other
            // code arrives as 2 and takes the else branch.
            if (type == 2000) {
                AppVersionBean appVersionBean = (AppVersionBean) arg;
                // A null reply or one without data is treated as no update.
                if (appVersionBean == null || appVersionBean.getData() == null) {
                    //当前版本是最新版本
                    ((AboutBinding) binding).checkUpdateItem.contentText.setText(CommonUtils.getString(R.string.Main_Label_AlreadyNewVersion));
                    return;
                }
                // The names are compared part by part (AppUtils.compareVersion): 1.1 is newer than
                // 1.0.0, and a suffix such as "-beta" is not counted.
                String currentAppVersionName = AppUtils.getAppVersionName(this);
                String newAppVersionName = appVersionBean.getData().getVersionName();
                String downloadUrl = appVersionBean.getData().getDownloadUrl();
                // A result of 0, meaning equal versions, also counts as already latest.
                if (AppUtils.compareVersion(newAppVersionName, currentAppVersionName) <= 0) {
                    //当前版本是最新版本
                    ((AboutBinding) binding).checkUpdateItem.contentText.setText(CommonUtils.getString(R.string.Main_Label_AlreadyNewVersion));
                } else {
                    //发现新版本
                    if (AppUtils.isEmpty(downloadUrl)) {
                        ((AboutBinding) binding).checkUpdateItem.contentText.setText(CommonUtils.getString(R.string.Main_Label_AlreadyNewVersion));
                        // A newer version with no download URL is shown as already latest, and no
                        // dialog opens.
                        return;
                    }
                    // From here the data is non-null, newer and has a URL.
                    AppVersionBean.DataBean maxVersionItem = appVersionBean.getData();
                    UpgradeDialog appUpdateDialogFragment = new UpgradeDialog();
                    String version = maxVersionItem.getVersionName();
                    String detail = maxVersionItem.getVersionDesc();
                    FragmentManager fm = getSupportFragmentManager();
                    // The listener receives this activity, the dialog and the full version data;
                    // the dialog itself gets only version, detail and this listener.
                    AboutUpgradeListener listener = new AboutUpgradeListener(this, appUpdateDialogFragment, maxVersionItem);
                    appUpdateDialogFragment.version = version;
                    appUpdateDialogFragment.detail = detail;
                    appUpdateDialogFragment.listener = listener;
                    // Shown on the support FragmentManager under the tag AppUpdateDialogFragment.
                    appUpdateDialogFragment.show(fm, "AppUpdateDialogFragment");
                }
            } else {
                // For type 2 the arg is the response that AppUpgradePresenterImpl forwarded, and
                // its msg is toasted.
                BaseCallbackData ba = (BaseCallbackData) arg;
                showToast(ba.getMsg());
            }
        }
    }

    @Override
    public boolean isActive() {
        // False once finishing has begun, which makes AppUpgradePresenterImpl.handleResult drop
        // the reply instead of calling onResult.
        return !isFinishing();
    }

    @Override
    public void onError(String arg) {
        // This is the exit path for a failed version check, so the progress dialog opened by the
        // update-row tap is closed before the message is toasted.
        toggleCenterProgressDialog(false);
        showToast(arg);
    }
}
