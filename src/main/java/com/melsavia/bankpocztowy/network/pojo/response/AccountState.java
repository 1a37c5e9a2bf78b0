/*
 * Enum of four constants with no fields or methods of its own.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

public enum AccountState {
	SAVER_EMPTY, SAVER_ACHIEVED, SAVER_NO_ACHIEVED, SAVER_AIM
}
