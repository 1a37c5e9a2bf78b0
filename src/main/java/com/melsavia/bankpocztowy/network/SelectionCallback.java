package com.melsavia.bankpocztowy.network;

/**
 * Runs a screen's network requests through the request manager and passes each answer to the
 * response handler given with the request.
 */
public interface SelectionCallback {

    /**
     * @return true if the request manager holds the request, pending or answered
     */
    boolean isCached(CacheableRequest cacheableRequest);

    /**
     * Runs the request even if the same cache key was started before.
     */
    void reload(CacheableRequest cacheableRequest, BaseResponseHandler handler);

    /**
     * Cancels the request and drops its answer from the request manager.
     */
    void cancel(CacheableRequest cacheableRequest);

    /**
     * Runs the request and passes its answer to the handler. Without forceReload, a request whose
     * cache key was already started is not run again.
     *
     * @return false when nothing was run
     */
    boolean execute(CacheableRequest cacheableRequest, BaseResponseHandler handler, boolean forceReload);

}
