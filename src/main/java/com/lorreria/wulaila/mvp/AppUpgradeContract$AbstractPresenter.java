package com.lorreria.wulaila.mvp;

import c.o.h_2;

import com.lorreria.wulaila.base.BasePresenter;

/**
 * Adds nothing to BasePresenter; the lifecycle owner is passed straight up.
 */
public abstract class AppUpgradeContract$AbstractPresenter<V> extends BasePresenter<V> {

    public AppUpgradeContract$AbstractPresenter(h_2 lifecycleOwner) {
        super(lifecycleOwner);
    }
}
