/*
 * A splash screen that fades its layout in over splashDelay milliseconds and then routes to the
 * main or login screen. If the stored "isAgreeProtocol" flag is false, it shows a ProtocolDialog
 * whose listener wraps this activity; otherwise checkLoginAndJump runs at once. jumpToActivity
 * posts the navigation with a delay chosen by whether the fade has ended, and finishes the splash
 * after starting the target.
 */
package com.lorreria.wulaila.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.viewbinding.ViewBinding;

import app.util.CommonUtils;

import com.lorreria.wulaila.base.BasePresenter;

import app.base.BaseActivity;
import app.binding.WelcomeBinding;
import app.dialog.ProtocolDialog;
import app.listener.WelcomeListener;
import app.util.AppUtils;
import app.util.PreferenceCache;

public class WelcomeActivity extends BaseActivity {

    /**
     * Set by the fade's onAnimationEnd. jumpToActivity reads it to choose the navigation delay.
     */
    public boolean animationFinished = false;
    public ProtocolDialog protocolDialog;
    /**
     * Milliseconds, used both as the fade duration and as the navigation delay while the fade is
     * still running.
     */
    public int splashDelay = 3000;

    @Override
    public void beforeInitView() {
        // 隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 不是任务栈的根且由桌面图标重新带到前台时，直接关闭
        boolean relaunchedFromLauncher = !isTaskRoot()
                && getIntent() != null && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && getIntent().getAction() != null && Intent.ACTION_MAIN.equals(getIntent().getAction())
                && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0;
        // Closes this extra copy when the launcher icon brings an existing task forward, so the
        // splash does not run on top of it.
        if (relaunchedFromLauncher) finish();
    }

    @Override
    public ViewBinding createBinding() {
        return WelcomeBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void initView() {
        CommonUtils.logI("initView()");
        WelcomeBinding welcomeBinding = WelcomeBinding.inflate(LayoutInflater.from(this));
        binding = welcomeBinding;
        setContentView(welcomeBinding.rootLayout);

        // 设置动画效果从透明到实心，3秒钟
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(splashDelay);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationFinished = true;
            }
        });
        ((WelcomeBinding) binding).welcomeLayout.setAnimation(anim);

        // 检查是否同意了协议
        checkIsAgreeProtocol();
    }

    private void checkIsAgreeProtocol() {
        CommonUtils.logI("checkIsAgreeProtocol()");
        boolean isAgreeProtocol = PreferenceCache.getInstance(this).preferences.getBoolean("isAgreeProtocol", false);
        if (!isAgreeProtocol) {
            // 显示协议框
            if (null == protocolDialog) {
                protocolDialog = new ProtocolDialog();
                // Not cancelable, so back presses and outside taps cannot dismiss the dialog.
                protocolDialog.setCancelable(false);
            }
            protocolDialog.listener = new WelcomeListener(this);
            protocolDialog.show(getSupportFragmentManager(),  "ProtocolDialogFragment");
        } else {
            // 已经同意了协议就直接检查token，并进行页面跳转
            checkLoginAndJump();
        }
    }

    public final void checkLoginAndJump() {
        CommonUtils.logI("judgeNeedJumpView()");
        if (AppUtils.isLoggedIn(this)) {
            // Loads the saved token into AppUtils.token before the main screen opens.
            AppUtils.token = PreferenceCache.getString(this, "saveToken");
            jumpToActivity(MainActivity.class);
        } else {
            jumpToActivity(LoginActivity.class);
        }
    }

    /**
     * 跳转到指定的Activity中
     */
    public final void jumpToActivity(final Class cls) {
        CommonUtils.logI("jump2MainActivity()");
        // 动画未完成时延迟跳转
        int delayed = animationFinished ? 0 : splashDelay;
        new Handler().postDelayed(() -> {
            startActivity(new Intent(WelcomeActivity.this, cls));
            finish();
        }, delayed);
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }

}
