package app.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具: 透明(沉浸式)状态栏, 以及浅色页面上的深色状态栏图标
 */
public class ActivityHelper {

    /**
     * setupStatusBar选用的方式: 0 未设置, 1 半透明状态栏(Android 4.4), 2 深色状态栏底色(Android 5.x),
     * 3 Android M 深色图标(SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
     */
    public static int statusBarMode;

    /**
     * 透明状态栏, 内容延伸到状态栏下面
     */
    public static void setupSystemBars(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 浅色页面: 让状态栏图标可见, 并记下所用的方式
     */
    public static void setupStatusBar(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setDarkStatusBarIcons(window, true);
            statusBarMode = 3;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setStatusBarShade(window, true);
            statusBarMode = 2;
        } else {
            setTranslucentStatus(window, true);
            statusBarMode = 1;
        }
    }

    /**
     * 方式1: dark为true时使用系统的半透明状态栏, false时取消
     */
    public static void setTranslucentStatus(Window window, boolean dark) {
        if (dark) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 方式2: dark为true时给状态栏一层深色底色(白色图标可见), false时恢复透明
     */
    public static void setStatusBarShade(Window window, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(dark ? 0x33000000 : Color.TRANSPARENT);
        }
    }

    /**
     * 方式3(Android M): dark为true时状态栏图标为深色, false时为白色
     */
    public static void setDarkStatusBarIcons(Window window, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            int flags = decorView.getSystemUiVisibility();
            if (dark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }
}
