package com.lorreria.wulaila.mvp;

import androidx.lifecycle.LifecycleOwner;

import com.lorreria.wulaila.base.BasePresenter;

/**
 * Adds no members; it only forwards the lifecycle owner to BasePresenter.
 */
public abstract class BaseContract$AbstractPresenter  <V> extends BasePresenter<V> {

    public BaseContract$AbstractPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }
}
