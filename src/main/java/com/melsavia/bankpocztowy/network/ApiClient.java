package com.melsavia.bankpocztowy.network;

import io.reactivex.rxjava3.core.Single;

import java.util.Map;

/**
 * Each call takes the response class to map into, passed raw.
 */
public interface ApiClient {
    Single post(String str, Object obj, Class cls);

    Single postForm(String str, Map map, Class cls);

    <T> Single<T> get(String str, Class<T> cls);
}
