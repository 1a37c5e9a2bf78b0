/*
 * Network-service exception; because it extends IOException, IOException handlers also catch it.
 */
package com.melsavia.bankpocztowy.network;

import java.io.IOException;

public class WsException extends IOException {

    public WsException(String message) {
        super(message);
    }

    /**
     * Wraps a lower-level cause, which keeps the original stack trace.
     */
    public WsException(Throwable cause) {
        super(cause);
    }
}
