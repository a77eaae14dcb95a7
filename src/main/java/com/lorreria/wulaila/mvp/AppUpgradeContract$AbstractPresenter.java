package com.lorreria.wulaila.mvp;

import androidx.lifecycle.LifecycleOwner;

import com.lorreria.wulaila.base.BasePresenter;

/**
 * Adds nothing to BasePresenter; the lifecycle owner is passed straight up.
 */
public abstract class AppUpgradeContract$AbstractPresenter<V> extends BasePresenter<V> {

    public AppUpgradeContract$AbstractPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }
}
