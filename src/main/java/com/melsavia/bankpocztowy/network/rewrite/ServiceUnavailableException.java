/*
 * Signals that the backend service is unavailable, with a message supplied by the caller.
 */
package com.melsavia.bankpocztowy.network.rewrite;

import com.melsavia.bankpocztowy.network.WsException;

public class ServiceUnavailableException extends WsException {
    public ServiceUnavailableException(String message) {
        super(message);
    }
}
