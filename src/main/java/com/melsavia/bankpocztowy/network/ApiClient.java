/*
 * Reactive HTTP client contract that returns RxJava Singles for JSON posts, form posts and typed
 * gets.
 */
package com.melsavia.bankpocztowy.network;

import io.reactivex.rxjava3.core.Single;

import java.util.Map;

public interface ApiClient {
    /**
     * Raw Single and Class: the caller casts the emitted value to the response type it asked for.
     */
    Single post(String url, Object body, Class responseType);

    Single postForm(String url, Map formFields, Class responseType);

    <T> Single<T> get(String url, Class<T> responseType);
}
