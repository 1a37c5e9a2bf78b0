package com.melsavia.bankpocztowy.extensions

import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody

fun ResponseBody.readBytesAsSingle(): Single<ByteArray> {
    return Single.fromCallable {
        // Unknown (-1) or zero length gives no bytes, and the Single fails as it does for a null
        // callable result; otherwise the bytes are read. The body is closed either way.
        if (contentLength() > 0) {
            use {
                with(it) {
                    bytes()
                }
            }
        } else {
            close()
            throw NullPointerException("The callable returned a null value")
        }
    }
}
