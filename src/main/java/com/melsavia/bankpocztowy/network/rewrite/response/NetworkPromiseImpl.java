/*
 * Holds the one outcome of a network request and hands it to a lifecycle-aware observer on the
 * main thread. The Rx chain resolves it through accept. The response inside a ClassicApiException
 * is stored as SuccessResult, any other error as ErrorResult, and a normal reply as
 * ResponseResult. Whichever of observe and resolve comes second triggers notifyIfReady, which
 * posts delivery to the main looper. The Listener then waits until its owner is resumed, calls the
 * consumer once and unregisters.
 */
package com.melsavia.bankpocztowy.network.rewrite.response;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.melsavia.bankpocztowy.network.ApiResultState;
import com.melsavia.bankpocztowy.network.ResponseObserver;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.rewrite.ClassicApiException;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

public class NetworkPromiseImpl implements ResponseObserver, io.reactivex.rxjava3.functions.BiConsumer<BaseResponse<?>, Throwable> {

    private final AtomicReference<ApiResultState> result = new AtomicReference<>();
    private final AtomicReference<DisposableConsumer> listener = new AtomicReference<>();
    private final AtomicReference<io.reactivex.rxjava3.disposables.Disposable> disposable = new AtomicReference<>();

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void observe(LifecycleOwner owner, Consumer consumer) {
        DisposableConsumer newListener = new Listener(owner, consumer);
        // Only one listener is live: the previous one is disposed and drops any pending result,
        // while the new one still gets an existing result through notifyIfReady.
        DisposableConsumer lastDisposable = listener.getAndSet(newListener);
        if (lastDisposable != null) {
            lastDisposable.dispose();
        }
        notifyIfReady();
    }

    @Override
    public void accept(BaseResponse<?> baseResponse, Throwable throwable) {
        resolve(baseResponse, throwable);
    }

    public void resolve(BaseResponse<?> res, Throwable error) {
        if (error != null) {
            if (error instanceof ClassicApiException) {
                rejectWithResponse(((ClassicApiException) error).response);
            } else {
                fail(error);
            }
        } else {
            succeed(res);
        }
    }

    private void rejectWithResponse(BaseResponse<?> res) {
        // compareAndSet makes resolution one-shot even across threads; a second resolve throws
        // instead of overwriting.
        if (!result.compareAndSet(null, new ApiResultState.SuccessResult(res))) {
            throw new IllegalStateException("Promise already resolved");
        }

        notifyIfReady();
    }

    private void fail(Throwable res) {
        if (!result.compareAndSet(null, new ApiResultState.ErrorResult(res))) {
            throw new IllegalStateException("Promise already resolved");
        }

        notifyIfReady();
    }

    private void succeed(BaseResponse<?> res) {
        if (!result.compareAndSet(null, new ApiResultState.ResponseResult(res))) {
            throw new IllegalStateException("Promise already resolved");
        }

        notifyIfReady();
    }

    private void notifyIfReady() {
        DisposableConsumer l = listener.get();
        ApiResultState value = result.get();

        if (l != null && value != null) {
            // Posting keeps consumer calls and lifecycle checks on the main thread, whichever
            // thread resolved the promise.
            handler.post(() -> dispatch(l, value));
        }
    }

    private static void dispatch(DisposableConsumer disposableConsumer,
                          ApiResultState value) {
        disposableConsumer.accept(value);
    }

    private static final class Listener<T extends BaseResponse<?>> implements DisposableConsumer,
            DefaultLifecycleObserver {

        /**
         * Weak so a waiting promise does not keep the owner alive; only dispose reads it.
         */
        private final WeakReference ownerRef;
        private final AtomicBoolean resumed = new AtomicBoolean();
        private final AtomicReference<ApiResultState> pending = new AtomicReference<>();
        private final Consumer<ApiResultState> consumer;

        public Listener(LifecycleOwner owner, Consumer<ApiResultState> consumer) {
            // Adding the observer replays lifecycle events up to the owner's current state, so an
            // already resumed owner marks this listener resumed at once.
            owner.getLifecycle().addObserver(this);
            ownerRef = new WeakReference<>(owner);
            this.consumer = consumer;
        }

        @Override
        public void onResume(LifecycleOwner owner) {
            ApiResultState state = pending.get();

            // getAndSet delivers a pending result only on the transition into resumed; if resumed
            // is already true nothing is redelivered.
            if (!resumed.getAndSet(true) && state != null) {
                deliver(state);
            }
        }

        @Override
        public void onPause(LifecycleOwner owner) {
            resumed.set(false);
        }

        @Override
        public void onDestroy(LifecycleOwner owner) {
            dispose();
        }

        @Override
        public void dispose() {
            LifecycleOwner owner = (LifecycleOwner) ownerRef.get();

            if (owner != null) {
                owner.getLifecycle().removeObserver(this);
            }

            resumed.set(false);
            // A result held back while paused is dropped once the listener is disposed, as on
            // owner destruction.
            pending.set(null);
        }

        @Override
        public void accept(ApiResultState response) {
            deliver(response);
        }

        public void deliver(ApiResultState response) {
            // Each listener delivers at most once and then disposes itself; while not resumed, the
            // result waits in pending for onResume.
            if (resumed.get()) {
                consumer.accept(response);
                dispose();
            } else {
                pending.set(response);
            }
        }
    }

    private interface DisposableConsumer extends Consumer<ApiResultState> {
        void dispose();
    }

    public void setDisposable(io.reactivex.rxjava3.disposables.Disposable disposable) {
        this.disposable.set(disposable);
    }
}
