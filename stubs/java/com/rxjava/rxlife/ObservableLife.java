// Stand-in for RxLife's com.rxjava.rxlife.ObservableLife (the library isn't served here).
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

/**
 * An Observable bound to a Lifecycle: subscribing to it subscribes to the upstream, and the
 * subscription is disposed (without any further signal) once the lifecycle reaches the event.
 */
public class ObservableLife<T> {

    private final Observable<T> upstream;
    private final Lifecycle lifecycle;
    private final Lifecycle.Event event;

    ObservableLife(Observable<T> upstream, Lifecycle lifecycle, Lifecycle.Event event) {
        this.upstream = upstream;
        this.lifecycle = lifecycle;
        this.event = event;
    }

    public void subscribe(Observer<? super T> observer) {
        upstream.subscribe(new LifeObserver<T>(observer, lifecycle, event));
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete) {
        LambdaObserver<T> observer = new LambdaObserver<>(onNext, onError, onComplete, Functions.emptyConsumer());
        subscribe(observer);
        return observer;
    }

    /** Passes the signals on until disposed; watches the lifecycle from the main thread. */
    static final class LifeObserver<T> implements Observer<T>, Disposable, LifecycleEventObserver {

        private static final Handler MAIN = new Handler(Looper.getMainLooper());

        private final Observer<? super T> downstream;
        private final Lifecycle lifecycle;
        private final Lifecycle.Event event;
        private Disposable upstream;
        private volatile boolean disposed;

        LifeObserver(Observer<? super T> downstream, Lifecycle lifecycle, Lifecycle.Event event) {
            this.downstream = downstream;
            this.lifecycle = lifecycle;
            this.event = event;
        }

        @Override
        public void onSubscribe(Disposable d) {
            upstream = d;
            onMain(() -> {
                if (!disposed) {
                    lifecycle.addObserver(this);
                }
            });
            downstream.onSubscribe(this);
        }

        @Override
        public void onNext(T t) {
            if (!disposed) {
                downstream.onNext(t);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (!disposed) {
                disposed = true;
                onMain(() -> lifecycle.removeObserver(this));
                downstream.onError(e);
            }
        }

        @Override
        public void onComplete() {
            if (!disposed) {
                disposed = true;
                onMain(() -> lifecycle.removeObserver(this));
                downstream.onComplete();
            }
        }

        @Override
        public void dispose() {
            if (!disposed) {
                disposed = true;
                upstream.dispose();
                onMain(() -> lifecycle.removeObserver(this));
            }
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event e) {
            if (e == event) {
                dispose();
            }
        }

        private static void onMain(Runnable r) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                r.run();
            } else {
                MAIN.post(r);
            }
        }
    }
}
