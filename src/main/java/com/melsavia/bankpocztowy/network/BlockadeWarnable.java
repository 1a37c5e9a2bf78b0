package com.melsavia.bankpocztowy.network;

/**
 * Returns a boxed Boolean, and null is read as no warning.
 */
public interface BlockadeWarnable {
    Boolean isBlockadeWarn();
}
