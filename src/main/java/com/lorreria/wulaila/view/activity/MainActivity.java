/*
 * Runs the app's main screen: three bottom tabs switch three fragments inside one container, and a
 * version check starts once the view is set up. createBinding inflates the layout into a
 * MainBinding. initView creates the fragments, wires each tab's click handler, clicks the home tab
 * to show the first page, then asks the BasePresentImpl presenter to check the app version. The
 * presenter answers through onResult, which may open an UpgradeDialog, or through onError.
 * currentFragment is the state shared by the tab handlers and showFragment: it records which
 * fragment is visible so the next switch can hide it.
 */
package com.lorreria.wulaila.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import app.util.CommonUtils;

import com.lorreria.wulaila.R;
import com.lorreria.wulaila.base.BasePresenter;
import com.lorreria.wulaila.bean.AppVersionBean;
import com.lorreria.wulaila.bean.BaseCallbackData;
import com.lorreria.wulaila.mvp.presenter.BasePresentImpl;

import app.base.BaseActivity;
import app.binding.MainBinding;
import app.shared.BaseView;
import app.dialog.UpgradeDialog;
import app.ui.fragment.CustomFragment;
import app.ui.fragment.HomeFragment;
import app.ui.fragment.SelfFragment;
import app.listener.MainUpgradeListener;
import app.util.AppUtils;
import app.util.PreferenceCache;
import app.eventbus.StatusEvent;
import app.util.ActivityHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：首页
 */
public class MainActivity extends BaseActivity implements BaseView {

    /**
     * Fragment now visible in the container; null until the first showFragment call, which comes
     * from the home tab click made at the end of initView.
     */
    public Fragment currentFragment;

    /**
     * One instance per tab, created once in initView and reused on every tab switch, so a page
     * keeps its state while hidden.
     */
    public HomeFragment homeFragment;
    public CustomFragment customFragment;
    public SelfFragment selfFragment;

    @Override
    public BasePresenter createPresenter() {
        // The presenter gets this activity as its BaseView, so checkAppVersion results come back
        // through onResult and onError.
        return new BasePresentImpl(this);
    }

    @Override
    public ViewBinding createBinding() {
        // Inflates with no parent; the root is later cast to RelativeLayout, so the layout root
        // must be a RelativeLayout.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_main, null, false);
        FrameLayout fragmentContainer = (FrameLayout) view.findViewById(R.id.fl_main_fragment_container);
        // Each required view is looked up in turn; the first one missing sets missingId and falls
        // through to the exception at the end, so a partial binding is never returned.
        String missingId;
        if (fragmentContainer != null) {
            RadioButton customTab = (RadioButton) view.findViewById(R.id.rb_main_bottom_tab_custom);
            if (customTab != null) {
                RadioButton homeTab = (RadioButton) view.findViewById(R.id.rb_main_bottom_tab_home);
                RadioButton selfTab = (RadioButton) view.findViewById(R.id.rb_main_bottom_tab_self);
                if (homeTab != null && selfTab != null) {
                    RadioGroup tabGroup = (RadioGroup) view.findViewById(R.id.rg_main_tabContent);
                    if (tabGroup != null) {
                        RelativeLayout contentLayout = (RelativeLayout) view.findViewById(R.id.rl_main_content);
                        if (contentLayout != null) {
                            View lineView = view.findViewById(R.id.view_main_line1);
                            if (lineView != null) {
                                return new MainBinding((RelativeLayout) view, fragmentContainer, customTab, homeTab,
                                        selfTab, tabGroup, contentLayout, lineView);
                            }
                            missingId = "viewMainLine1";
                        } else {
                            missingId = "rlMainContent";
                        }
                    } else {
                        missingId = "rgMainTabContent";
                    }
                } else {
                    // Both tabs are checked together, so if both are absent the home tab is the
                    // one reported.
                    missingId = homeTab == null ? "rbMainBottomTabHome" : "rbMainBottomTabSelf";
                }
            } else {
                missingId = "rbMainBottomTabCustom";
            }
        } else {
            missingId = "flMainFragmentContainer";
        }
        // Throwing here makes a layout mismatch fail as soon as the screen is created, naming the
        // binding field of the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void initView() {
        ActivityHelper.setupSystemBars(this);
        ActivityHelper.setupStatusBar(this);
        //初始化碎片
        if (homeFragment == null) {
            // Each fragment is created only while its field is still null, so calling initView
            // again keeps the existing instances; each gets an empty arguments Bundle.
            HomeFragment fragment = new HomeFragment();
            fragment.setArguments(new Bundle());
            homeFragment = fragment;
        }
        if (customFragment == null) {
            CustomFragment fragment = new CustomFragment();
            fragment.setArguments(new Bundle());
            customFragment = fragment;
        }
        if (selfFragment == null) {
            SelfFragment fragment = new SelfFragment();
            fragment.setArguments(new Bundle());
            selfFragment = fragment;
        }

        //首页选中
        ((MainBinding) binding).homeTab.setOnClickListener(v -> {
            // The home tab undoes the status-bar style picked by ActivityHelper.statusBarMode,
            // calling the matching helper with false; mode 0, and any value outside 0 to 3, leaves
            // the window unchanged.
            switch (ActivityHelper.statusBarMode){
                case 0:
                    break;
                case 1:
                    ActivityHelper.setTranslucentStatus(getWindow(), false);
                    break;
                case 2:
                    ActivityHelper.setStatusBarShade(getWindow(), false);
                    break;
                case 3:
                    ActivityHelper.setDarkStatusBarIcons(getWindow(), false);
                    break;
            }
            ((MainBinding) binding).bottomBar.setBackgroundColor(CommonUtils.getColor(R.color.main_theme_color_4B92FD));
            // Home paints the bottom bar in the theme colour while the other two tabs paint it
            // white, so each handler sets the colour before switching pages.
            showFragment(homeFragment);
        });
        //服务选中
        ((MainBinding) binding).customTab.setOnClickListener(v -> {
            // The other tabs re-apply the default status bar through setupStatusBar, reversing
            // what the home tab changed.
            ActivityHelper.setupStatusBar(this);
            ((MainBinding) binding).bottomBar.setBackgroundColor(Color.WHITE);
            showFragment(customFragment);
        });
        //我的选中
        ((MainBinding) binding).selfTab.setOnClickListener(v -> {
            ActivityHelper.setupStatusBar(this);
            ((MainBinding) binding).bottomBar.setBackgroundColor(Color.WHITE);
            showFragment(selfFragment);
        });
        ((MainBinding) binding).homeTab.performClick();

        ((BasePresentImpl) presenter).checkAppVersion("WLLCustomManager");
    }

    /**
     * 显示相应的Fragment
     * @param targetFragment fragment
     */
    public final void showFragment(Fragment targetFragment) {
        // Builds one transaction that hides the visible fragment and then shows or adds the
        // target, and commits it at the end.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // isAdded is true when an earlier call already put this fragment in the container; an
        // added target is only shown again, which keeps its views and state.
        if (targetFragment.isAdded()) {

            //如果该Fragment已经被添加到FragmentTransaction，则直接显示，将原来Fragment隐藏
            fragmentTransaction.hide(currentFragment);
            //显示操作
            fragmentTransaction.show(targetFragment);
        } else {
            //如果该Fragment未被添加到FragmentTransaction，则先将其添加，将原来Fragment隐藏
            if (currentFragment != null) {
                // currentFragment is null only on the first switch, when there is nothing to hide
                // yet.
                fragmentTransaction.hide(currentFragment);
            }
            fragmentTransaction.add(R.id.fl_main_fragment_container,  targetFragment);
        }
        //如果切换到另一个fragment，则将其设置为当前的currentFragment
        if (currentFragment == null || !currentFragment.getClass().getName().equals(targetFragment.getClass().getName())){
            // currentFragment changes only when the target's class differs from the current one;
            // each tab has its own fragment class, so this happens on every real switch, and
            // tapping the active tab again leaves it as is.
            currentFragment = targetFragment;
        }
        // commit schedules the transaction; the fragments change on a later main-thread pass, not
        // before commit returns.
        fragmentTransaction.commit();
    }

    /**
     * Reports the view as active until the activity starts finishing.
     */
    @Override
    public boolean isActive() {
        //判断Activity是否可用
        return !isFinishing();
    }

    @Override
    public void onError(String msg) {
        // The centre progress dialog is closed first so it is not left on screen with the error
        // toast.
        toggleCenterProgressDialog(false);
        showToast(msg);
    }

    /**
     * Runs on the main thread for each posted StatusEvent. Codes 105 and 106 both clear the stored
     * token, open LoginActivity and close this screen; any other code is ignored.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessageHandler(StatusEvent event){
        //退出登录并跳转到登录页
        int code = event.code;
        if (code == 105 || code == 106){
            AppUtils.clearToken(this);
            startActivity(new Intent(this, LoginActivity.class));
            // finish() follows startActivity so the main screen does not stay in the back stack
            // under the login screen.
            finish();
        }
    }

    /**
     * Only results whose method equals appVersionUpdate, ignoring case, are handled. Tag 2000
     * carries an AppVersionBean; any other tag carries a BaseCallbackData whose message is
     * toasted.
     */
    @Override
    public void onResult(int tag, String method, Object obj) {
        //关闭旧的加载框
        toggleCenterProgressDialog(false);
        if (AppUtils.equalsIgnoreCase("appVersionUpdate", method)){
            if (tag == 2000){
                AppVersionBean versionBean = (AppVersionBean) obj;
                // A missing bean or missing data ends the check silently.
                if (null == versionBean || null == versionBean.getData()) return;
                // Versions are compared part by part (AppUtils.compareVersion): 1.1 is newer than
                // 1.0.0, and a suffix such as "-beta" is not counted.
                String oldVersion = AppUtils.getAppVersionName(this);
                String newVersionName = versionBean.getData().getVersionName();
                String url = versionBean.getData().getDownloadUrl();
                // An upgrade is offered only when the server version is newer and a download URL
                // is present.
                if (AppUtils.compareVersion(newVersionName, oldVersion) > 0 && !AppUtils.isEmpty(url)){
                    //当前版本号小于新版本号，并且下载路径不为空
                    //显示新的升级弹窗
                    String ignoreVersion = PreferenceCache.getString(this, "ignoreVersion");
                    // The dialog is skipped only when the saved ignoreVersion equals the offered
                    // name exactly, so a later release is offered again. Example: with 2.0.1
                    // ignored and 2.0.2 offered, the dialog shows.
                    if (AppUtils.isEmpty(ignoreVersion) || !newVersionName.equals(ignoreVersion)){
                        //先判断是不是已经忽略本版本，如果没有忽略，则显示升级弹窗，否则不显示
                        AppVersionBean.DataBean dataBean = versionBean.getData();
                        UpgradeDialog upgradeDialog = new UpgradeDialog();
                        String versionName = dataBean.getVersionName();
                        String updateContent = dataBean.getVersionDesc();
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        // The listener receives the activity, the version data and the dialog
                        // itself, and is handed to the dialog below with the version name and
                        // description.
                        MainUpgradeListener listener = new MainUpgradeListener(this, dataBean, upgradeDialog);
                        upgradeDialog.version = versionName;
                        upgradeDialog.detail = updateContent;
                        upgradeDialog.listener = listener;
                        // Shown through the support FragmentManager under a fixed tag.
                        upgradeDialog.show(fragmentManager, "AppUpdateDialogFragment");
                    }
                }
            }else {
                BaseCallbackData errorBean = (BaseCallbackData) obj;
                showToast(errorBean.getMsg());
            }
        }
    }

}
