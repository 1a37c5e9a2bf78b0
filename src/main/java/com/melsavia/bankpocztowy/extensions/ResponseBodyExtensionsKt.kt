package com.melsavia.bankpocztowy.extensions

import io.reactivex.Single
import okhttp3.ResponseBody

fun ResponseBody.readBytesAsSingle(): Single<ByteArray?> {
    return Single.fromCallable {
        // Unknown (-1) or zero length emits null; otherwise the bytes are read and the body is
        // closed.
        if (contentLength() > 0) {
            use {
                with(it) {
                    bytes()
                }
            }
        } else {
            null
        }
    }
}
