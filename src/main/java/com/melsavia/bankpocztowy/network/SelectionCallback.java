package com.melsavia.bankpocztowy.network;

/**
 * Adds behaviour to network requests: decides which requests can be selected and is notified when a request
 * is selected, deselected or finished.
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
