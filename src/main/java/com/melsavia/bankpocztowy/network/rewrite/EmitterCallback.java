/*
 * Bridges an asynchronous OkHttp call to an RxJava Single: any received response, whatever its
 * HTTP status, becomes the success value, and a transport IOException becomes the error.
 */
package com.melsavia.bankpocztowy.network.rewrite;

import io.reactivex.rxjava3.core.SingleEmitter;

import java.io.IOException;

import timber.log.Timber;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class EmitterCallback implements Callback {
    final SingleEmitter emitter;

    EmitterCallback(final SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onResponse(final Call call, final Response response) {
        // Error statuses are emitted as success too; RxOkWrapper's conversion decides later what
        // counts as a failure.
        emitter.onSuccess(response);
    }

    @Override
    public void onFailure(final Call call, IOException ioException) {
        // When emitter.tryOnError returns false, the exception is logged rather than passed on.
        if (!emitter.tryOnError(ioException)) {
            Timber.d(ioException, "Lost error due to early dispose");
        }
    }
}
