package com.melsavia.bankpocztowy.network;

import ij.q_2;

import java.util.Map;

/**
 * Each call takes the response class to map into, passed raw.
 */
public interface ApiClient {
    q_2 post(String str, Object obj, Class cls);

    q_2 getWithQuery(String str, Map map, Class cls);

    q_2 get(String str, Class cls);
}
