// Stand-in for RxLife's com.rxjava.rxlife.RxLife (the library isn't served here).
package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.ObservableConverter;

public final class RxLife {

    private RxLife() {
    }

    /**
     * Turns an Observable into an ObservableLife whose subscription is disposed when the owner's
     * lifecycle reaches the given event.
     */
    public static <T> ObservableConverter<T, ObservableLife<T>> as(LifecycleOwner owner, Lifecycle.Event event) {
        return upstream -> new ObservableLife<>(upstream, owner.getLifecycle(), event);
    }
}
