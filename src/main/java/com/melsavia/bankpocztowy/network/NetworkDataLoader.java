/*
 * Base for loaders that each turn an ApiClient into an RxJava Single and report, through
 * getResultType, the class of result that Single emits.
 */
package com.melsavia.bankpocztowy.network;

import io.reactivex.rxjava3.core.Single;

public abstract class NetworkDataLoader {

    final protected Class<Object> resultType;


    protected NetworkDataLoader(Class  resultType) {
        this.resultType = resultType;
    }

    public abstract Single loadDataFromNetwork(ApiClient apiClient);


    public Class<Object> getResultType() {
        return resultType;
    }

}
