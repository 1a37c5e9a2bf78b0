/*
 * Pairs each of three card modules with a fixed string code that getCode returns unchanged.
 */
package com.melsavia.bankpocztowy.domain.cards.data;

public enum CardModule {
    CREDIT("kk"),
    DEBIT("kd"),
    BOTH("");

    private final String code;

    CardModule(String code) {
        this.code = code;
    }

    public final String getCode() {
        return code;
    }
}
