package com.lorreria.wulaila.mvp;

import c.o.h_2;

import com.lorreria.wulaila.base.BasePresenter;

/**
 * Adds no members; it only forwards the lifecycle owner to BasePresenter.
 */
public abstract class BaseContract$AbstractPresenter  <V> extends BasePresenter<V> {

    public BaseContract$AbstractPresenter(h_2 lifecycleOwner) {
        super(lifecycleOwner);
    }
}
