/*
 * Presenter that takes version-check replies and passes them to its BaseView. The constructor
 * binds it to one AppUpgradeModelImpl shared by every instance, created on first use under
 * AppUpgradeModelImpl.lock. handleResult drops replies once the view reports inactive, and
 * otherwise forwards them with code 2000 kept and any other code reported as type 2.
 */
package com.lorreria.wulaila.mvp.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.lorreria.wulaila.bean.BaseCallbackData;
import com.lorreria.wulaila.mvp.AppUpgradeContract;

import app.shared.AppUpgradeModel;
import app.shared.BaseView;
import app.shared.lock.AppUpgradeModelImpl;

public class AppUpgradePresenterImpl extends AppUpgradeContract.AbstractPresenter<BaseView> {

    public AppUpgradeModel model;

    public AppUpgradePresenterImpl(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
        // lazily create the shared model instance (double-checked locking)
        if (AppUpgradeModelImpl.instance == null) {
            AppUpgradeModelImpl.lock.lock();
            try {
                // Checked again under the lock, so a thread that waited does not replace an
                // instance set in the meantime.
                if (AppUpgradeModelImpl.instance == null) {
                    AppUpgradeModelImpl.instance = new AppUpgradeModelImpl();
                }
            } finally {
                AppUpgradeModelImpl.lock.unlock();
            }
        }
        this.model = AppUpgradeModelImpl.instance;
    }

    /**
     * 监听Model层处理之后的数据
     */
    @Override
    public void handleResult(BaseCallbackData baseCallbackData) {
        if (!getView().isActive()) {
            return;
        }
        if (baseCallbackData.getCode() == 2000) {
            getView().onResult(baseCallbackData.getCode(), baseCallbackData.getInterfaceName(), baseCallbackData);
        } else {
            // For example, a reply with code 500 reaches the view as onResult(2, its
            // interfaceName, the reply).
            getView().onResult(2, baseCallbackData.getInterfaceName(), baseCallbackData);
        }
    }
}
