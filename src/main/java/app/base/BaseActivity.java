/*
 * Base screen that ties a presenter and a view binding to the activity lifecycle. onCreate
 * registers with EventBus when EventBusHelper says so, pushes the activity onto the shared
 * ActivityStack, creates the presenter and attaches this activity to it, then calls
 * beforeInitView, createBinding, initView and afterInitView in that order. onDestroy undoes the
 * stack entry, the EventBus registration and the presenter's view link, and clears input-method
 * fields that still hold this activity's views. It also drops a repeated start of the same target
 * within one second, asks for a second back press on MainActivity, and reuses one toast and one
 * progress dialog.
 */
package app.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import app.util.CommonUtils;

import com.lorreria.wulaila.R;
import com.lorreria.wulaila.application.MyApplication;
import com.lorreria.wulaila.base.BasePresenter;
import com.lorreria.wulaila.view.activity.MainActivity;

import app.eventbus.EventBusHelper;
import app.dialog.ProgressDialog;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.Reference;
import java.lang.reflect.Field;
import java.util.Stack;

/**
 * Super Activity
 */
@SuppressLint("Registered")
public abstract class BaseActivity<V, T extends BasePresenter<V>, K extends ViewBinding> extends AppCompatActivity {
    //返回按钮监听
    public long lastBackTime;

    /**
     * Null when createPresenter returns null; onDestroy clears its view reference and then sets
     * this field to null.
     */
    public T presenter;

    public K binding;

    public ProgressDialog progressDialog;

    /**
     * Set on the first explicit start and cleared by resetTempParams one second later; with the
     * two fields below it records which target was started and when.
     */
    public boolean isStartingActivity = false;
    public long mActivityJumpTime;
    public String mTempTargetClassName = "";

    /**
     * May return null, in which case no view is attached and onDestroy skips the presenter
     * cleanup.
     */
    public abstract T createPresenter();

    public void beforeInitView() {
    }

    //创建布局
    public abstract K createBinding();

    /**
     * Called after setContentView, so binding is already set here unless createBinding returned
     * null.
     */
    public abstract void initView();

    public void afterInitView() {
    }

    /**
     * 跳转Activity（有bundle值）
     */
    public void startActivityWithBundle(Class<?> cls, Bundle bundle) {
        Intent mIntent = new Intent(this, cls);
        mIntent.putExtras(bundle);
        startActivity(mIntent);
    }

    /**
     * 统一Toast
     */
    public void showToast(String msg) {
        // One toast is held statically in CommonUtils and built on the application context; a
        // later message replaces the text of that toast instead of queuing a new one.
        if (CommonUtils.toast == null)
            CommonUtils.toast = Toast.makeText(MyApplication.instance, msg, Toast.LENGTH_SHORT);
        else
            CommonUtils.toast.setText(msg);

        CommonUtils.toast.show();
    }

    /*****************************************************************************************************
     * 生命周期
     ****************************************************************************************************/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with unregisterIfNeeded in onDestroy, so registering and unregistering follow the
        // same helper decision.
        if (EventBusHelper.needsRegistration(this)) {
            EventBus.getDefault().register(this);
        }

        //设置无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        //将此activity加入到文件栈中
        ActivityStack.getInstance();
        // The static stack is created here if still null, which lets onDestroy remove from it
        // without a null check.
        if (ActivityStack.activityStack == null) {
            ActivityStack.activityStack = new Stack<>();
        }
        ActivityStack.activityStack.add(this);

        //创建P层 将P与V层绑定
        presenter = createPresenter();
        // The cast to V is unchecked; the compiler does not verify that the subclass implements
        // the presenter's view type.
        if (null != presenter)
            presenter.attachView((V) this);

        //初始化ViewBinInit
        beforeInitView();
        // Runs after beforeInitView so that hook can prepare state the binding needs; a null
        // binding leaves no content view set.
        binding = createBinding();
        if (null != binding)
            setContentView(binding.getRoot());

        //初始化界面与数据
        initView();

        //初始化完成
        afterInitView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBusHelper.unregisterIfNeeded(this);

        //从文件栈中移除该Activity
        ActivityStack.getInstance();
        ActivityStack.activityStack.remove(this);

        //修复内存泄漏问题
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            String[] viewArr = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
            Field field;
            for (String filed : viewArr) {
                try {
                    field = imm.getClass().getDeclaredField(filed);
                    if (!field.isAccessible()) {
                        field.setAccessible(true);
                    }
                    Object obj_get = field.get(imm);
                    if (obj_get != null && obj_get instanceof View) {
                        View v_get = (View) obj_get;
                        //持有的View不属于本页面时不再处理
                        if (v_get.getContext() != this) {
                            // This ends the whole loop: once a field holds a view of another
                            // context, the names after it are not checked, e.g. a foreign
                            // mServedView leaves mNextServedView as it is.
                            break;
                        } else {
                            field.set(imm, null);
                        }
                    }
                } catch (Throwable t) {
                    // A field absent on some platform version, or refused access, is only printed,
                    // and the next name is tried.
                    t.printStackTrace();
                }
            }
        }


        if (null != presenter) {
            // The view reference is cleared and dropped before the presenter field, so the
            // presenter no longer reaches this activity through it.
            Reference viewRef = presenter.viewRef;
            if (viewRef != null) {
                viewRef.clear();
                presenter.viewRef = null;
            }
            presenter = null;
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        boolean check = true;

        CommonUtils.logD("startActivityCheck()");
        // Only intents with an explicit component are filtered; implicit intents always go
        // through.
        if (intent.getComponent() != null) {
            if (!isStartingActivity) {
                // First start: record the target and time, then post a reset 1000 ms later on the
                // calling thread's looper.
                isStartingActivity = true;
                mActivityJumpTime = System.currentTimeMillis();
                mTempTargetClassName = intent.getComponent().getClassName();

                CommonUtils.logD("startActivityCheck() isStartingActivity = " + isStartingActivity + "; mActivityJumpTime = " + mActivityJumpTime + "mTempTargetClassName = " + mTempTargetClassName);

                Handler handler = new Handler();
                handler.postDelayed(() -> resetTempParams(), 1000);
            } else {
                boolean compare = mTempTargetClassName.equals(intent.getComponent().getClassName());
                // A start is dropped only for the same class name within 1000 ms of the recorded
                // start. Example: target A at t=5000 and again at t=5600 gives 5000 >= 4600, so it
                // is dropped; target B at t=5600 passes but does not become the recorded target,
                // since isStartingActivity is still true.
                if (mActivityJumpTime != 0 && !TextUtils.isEmpty(mTempTargetClassName) && compare && mActivityJumpTime >= System.currentTimeMillis() - 1000) {
                    check = false;
                    CommonUtils.logD("startActivityCheck() 屏蔽快速点击");
                }
            }
        }

        // Activity.startActivity and the two-argument startActivityForResult end in this overload,
        // so the filter covers them too.
        if (check)
            super.startActivityForResult(intent, requestCode, options);
    }

    /**
     * Called by the runnable posted on the first start; being final, subclasses cannot change the
     * reset.
     */
    public final void resetTempParams() {
        CommonUtils.logD("initTempParam()");
        isStartingActivity = false;
        mActivityJumpTime = 0;
        mTempTargetClassName = "";
    }


    /*****************************************************************************************************
     * 双击退出
     ****************************************************************************************************/

    @Override
    public void onBackPressed() {
        if (this instanceof MainActivity) {
            // A second press within 2000 ms goes to BackHandler; e.g. presses at t=10000 and
            // t=11500 (gap 1500) pass it on, while a press at t=12500 (gap 2500) shows the tip
            // again and restarts the window.
            if (System.currentTimeMillis() - lastBackTime < 2000) {
                BackHandler.handleBack();
            } else {
                showToast(CommonUtils.getString(R.string.ExitTip));
                lastBackTime = System.currentTimeMillis();
            }
        } else {
            BackHandler.handleBack();
        }
    }

    public void toggleCenterProgressDialog(boolean isShow) {
        CommonUtils.logI("showCenterProgressDialog() isShow = " + isShow);
        try {
            if (isShow) {
                //这里要注意避免badtokenException
                if (isFinishing())
                    return;
                showCenterProgressDialog();
            } else {
                // Hiding does nothing when the dialog was never created or is not showing.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        } catch (Exception e) {
            // Any exception while showing or dismissing is logged and not rethrown to the caller.
            CommonUtils.logE("", e);
        }
    }

    /*****************************************************************************************************
     * inner
     ****************************************************************************************************/

    public final void showCenterProgressDialog() {
        // Created on the first show and then kept for the life of the activity, so later calls
        // reuse the same dialog.
        if (progressDialog == null) {
            CommonUtils.logI("initCenterProgressDialog()");
            if (progressDialog != null) {
                progressDialog = null;
                progressDialog = new ProgressDialog(this);
            } else {
                progressDialog = new ProgressDialog(this);
            }
        }

        // A dialog already on screen is not shown again, so repeated show requests still give one
        // dialog.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

}
