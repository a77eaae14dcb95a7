/*
 * Lazily builds one shared ActivityStack through double-checked locking; the static activityStack
 * field is never assigned here, so every reader has to check it for null first.
 */
package app.base;

import android.app.Activity;

import java.util.Stack;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Activity栈: BaseActivity在onCreate时入栈, onDestroy时出栈
 */
public class ActivityStack {
    public static volatile ActivityStack instance;
    public static Lock lock = new ReentrantLock();

    /**
     * 存活的Activity, 栈顶为当前页面. Created by BaseActivity when still null.
     */
    public static Stack<Activity> activityStack;

    public static ActivityStack getInstance() {
        if (instance == null) {
            lock.lock();
            try {
                // Rechecked under the lock so that two threads which both saw null build only one
                // instance.
                if (instance == null) {
                    instance = new ActivityStack();
                }
            } finally {
                lock.unlock();
            }
        }
        return instance;
    }
}
