/*
 * Empty abstract class with no members, so it can only be subclassed.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

public abstract class AccountTypeMarkerB {
}
