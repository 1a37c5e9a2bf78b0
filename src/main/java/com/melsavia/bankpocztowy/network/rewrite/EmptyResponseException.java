/*
 * Raised when a successful reply yields no result object to emit.
 */
package com.melsavia.bankpocztowy.network.rewrite;

import com.melsavia.bankpocztowy.network.WsException;

public class EmptyResponseException extends WsException {

    public EmptyResponseException() {
        super("This response should have a body");
    }
}
