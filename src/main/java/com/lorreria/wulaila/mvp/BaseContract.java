/*
 * An abstract presenter base that adds nothing to BasePresenter except the constructor that
 * forwards the lifecycle owner.
 */
package com.lorreria.wulaila.mvp;

import androidx.lifecycle.LifecycleOwner;

import com.lorreria.wulaila.base.BasePresenter;

public interface BaseContract {

    abstract class AbstractPresenter  <V> extends BasePresenter<V> {

        public AbstractPresenter(LifecycleOwner lifecycleOwner) {
            super(lifecycleOwner);
        }
    }
}
