/*
 * Runs network requests tied to one Android lifecycle owner. The constructor registers the
 * instance as a lifecycle observer, and loads go through the RequestManager. Each returned
 * ResponseObserver is observed on that owner with a consumer that turns ApiResultState values into
 * BaseResponseHandler callbacks. A set of cache keys records each request started here, so execute
 * without forceReload starts nothing and returns false for a key seen before, while forced loads
 * and reload start the request again. On destroy the instance unregisters and disposes its
 * CompositeDisposable.
 */
package com.melsavia.bankpocztowy.network.rewrite.vm;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.melsavia.bankpocztowy.network.ApiResultState;
import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.RequestManager;
import com.melsavia.bankpocztowy.network.ResponseObserver;
import com.melsavia.bankpocztowy.network.SelectionCallback;
import com.melsavia.bankpocztowy.network.WsException;
import com.melsavia.bankpocztowy.network.rewrite.ServiceUnavailableException;
import com.melsavia.bankpocztowy.network.rewrite.UnauthorizedException;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public final class SpicerNew implements DefaultLifecycleObserver, SelectionCallback {

    // Cache keys of requests that have already been started
    private final Set cacheKeys;
    private final CompositeDisposable disposables;
    private final LifecycleOwner lifecycleOwner;
    private final RequestManager manager;

    public SpicerNew(RequestManager manager, LifecycleOwner lifecycleOwner) {
        this.disposables = new CompositeDisposable();
        // Nothing here removes keys, not even cancel, so a non-forced execute for a recorded key
        // is refused for the life of this instance.
        this.cacheKeys = new HashSet();
        this.lifecycleOwner = lifecycleOwner;
        this.manager = manager;
        // Registration happens during construction, so lifecycle events reach this instance from
        // the start; a null lifecycleOwner fails here with a NullPointerException.
        registerLifecycle();
    }

    private void registerLifecycle() {
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    @Override
    public final boolean isCached(CacheableRequest request) {
        return manager.isCached(request);
    }

    @Override
    public void reload(CacheableRequest request, BaseResponseHandler responseHandler) {
        // Always starts a new load because createCall ignores the key set; the boolean from
        // runCall is dropped.
        ResponseObserver call = createCall(request);
        runCall(call, responseHandler);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public void cancel(CacheableRequest request) {
        // Only the manager is told to cancel; the cache key stays recorded, so a later non-forced
        // execute of the same request still returns false.
        manager.cancel(request);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }

    @Override // com.melsavia.bankpocztowy.network.SelectionCallback
    public boolean execute(CacheableRequest request, BaseResponseHandler responseHandler, boolean forceReload) {
        // Example: execute(r, h, false) on a new key records it, loads and returns true; repeating
        // it returns false with no load; execute(r, h, true) then loads again and returns true.
        if (forceReload) {
           return runCall(createCall(request), responseHandler);
        } else {
            return runCall(createCallIfNotCached(request), responseHandler);
        }
    }

    public boolean runCall(ResponseObserver call, BaseResponseHandler handler) {
        // A null call, which createCallIfNotCached returns for a key already started, yields false
        // without touching the handler.
        if (call == null) {
            return false;
        }
        LifecycleOwner lifecycle = this.lifecycleOwner;
        if (lifecycle != null) {
            call.observe(lifecycle, new ResponseConsumer(handler));
            return true;
        }

        throw new IllegalStateException("WsManager not connected to the lifecycle component");
    }

    public ResponseObserver createCall(CacheableRequest req) {
        // The key is recorded even on the forced path, so later non-forced executes for this key
        // are refused.
        this.cacheKeys.add(req.getCacheKey());
        return manager.load(req);
    }

    public ResponseObserver createCallIfNotCached(CacheableRequest req) {
        if (cacheKeys.contains(req.getCacheKey())) {
            return null;
        }

        cacheKeys.add(req.getCacheKey());
        return manager.load(req);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // Unregistering stops further lifecycle callbacks to this instance before the disposables
        // are released.
        owner.getLifecycle().removeObserver(this);
        disposables.dispose();
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    /**
     * Adapts a BaseResponseHandler to the Consumer passed to ResponseObserver.observe, one
     * instance per started call.
     */
    private static final class ResponseConsumer implements Consumer<ApiResultState> {

        private final BaseResponseHandler callback;

        public ResponseConsumer(BaseResponseHandler callback) {
            this.callback = callback;
        }

        @Override 
        public void accept(ApiResultState response) {
            handleResponse(response);
        }

        public void handleResponse(ApiResultState state) {
            // beforeResult runs before and afterResult after every state, including types matched by none
            // of the branches below.
            callback.beforeResult();
            if (state instanceof ApiResultState.ResponseResult) {
                callback.onSuccess(((ApiResultState.ResponseResult) state).getResult());
            } else if (state instanceof ApiResultState.SuccessResult) {
                callback.handleError(((ApiResultState.SuccessResult) state).getResult());
            } else if (state instanceof ApiResultState.ErrorResult) {
                Throwable exc = ((ApiResultState.ErrorResult) state).getExc();
                // A ServiceUnavailableException only shows its message; no error or exception
                // callback runs for it.
                if (exc instanceof ServiceUnavailableException) {
                    callback.showMessage(exc.getMessage());
                } else if (exc instanceof UnauthorizedException) {
                    UnauthorizedException unauthorizedException = (UnauthorizedException) exc;
                    // The handler is asked about the error code first, and the exception's
                    // response goes to handleError only when shouldHandle returns false.
                    if (!callback.shouldHandle(unauthorizedException.errorCode)) {
                        callback.handleError(unauthorizedException.response);
                    }
                } else if (exc instanceof WsException) {
                    callback.onException((WsException) exc);
                } else {
                    // Any other Throwable is wrapped in a new WsException so onException always
                    // receives that type.
                    callback.onException(new WsException(exc));
                }
            }
            callback.afterResult();
        }
    }
}
