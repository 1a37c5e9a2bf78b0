package com.melsavia.bankpocztowy.network;

/**
 * Adds behaviour to network requests: decides which requests can be selected and is notified when a request
 * is selected, deselected or finished.
 */
public interface SelectionCallback {

    /**
     * @return true if given request should be selectable
     */
    boolean canSelect(CacheableRequest cacheableRequest);

    /**
     * Called when the request becomes part of the selection.
     */
    void onSelect(CacheableRequest cacheableRequest, BaseResponseHandler onApplySelection);

    /**
     * Called when the request was deselected.
     */
    void onDeselect(CacheableRequest cacheableRequest);

    /**
     * Called when the request resulted in a successful response.
     */
    boolean applySelection(CacheableRequest cacheableRequest, BaseResponseHandler onSuccess, boolean fromCache);

}
