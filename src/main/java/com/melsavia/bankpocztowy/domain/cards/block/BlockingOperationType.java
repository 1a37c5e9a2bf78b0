/*
 * Enumerates two blocking operations, BLOCK and UNBLOCK, with no attached data.
 */
package com.melsavia.bankpocztowy.domain.cards.block;

public enum BlockingOperationType {
    BLOCK, UNBLOCK
}
