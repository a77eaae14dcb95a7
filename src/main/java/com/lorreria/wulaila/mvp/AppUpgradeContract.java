/*
 * Gives upgrade presenters an abstract base that only passes the lifecycle owner on to
 * BasePresenter.
 */
package com.lorreria.wulaila.mvp;

import androidx.lifecycle.LifecycleOwner;

import com.lorreria.wulaila.base.BasePresenter;

public interface AppUpgradeContract {

    abstract class AbstractPresenter<V> extends BasePresenter<V> {

        public AbstractPresenter(LifecycleOwner lifecycleOwner) {
            super(lifecycleOwner);
        }
    }
}
