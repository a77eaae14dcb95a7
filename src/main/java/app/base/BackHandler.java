package app.base;

import android.app.Activity;

/**
 * 返回键处理: 关闭栈顶的Activity. On MainActivity, the last page of the app, this leaves the app.
 */
public class BackHandler {

    public static void handleBack() {
        if (ActivityStack.activityStack == null || ActivityStack.activityStack.isEmpty()) {
            return;
        }
        Activity activity = ActivityStack.activityStack.lastElement();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
