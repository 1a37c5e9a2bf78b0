/*
 * Network loader whose subclasses give a URL and a cache key.
 */
package com.melsavia.bankpocztowy.network;

public abstract class CacheableRequest<T> extends NetworkDataLoader {

    public CacheableRequest(Class responseType) {
        super(responseType);
    }

    /**
     * The key is the runtime subclass's simple name, so all instances of one subclass share a key
     * unless overridden.
     */
    public String getCacheKey() {
        return getClass().getSimpleName();
    }

    public abstract String getUrl();
}
