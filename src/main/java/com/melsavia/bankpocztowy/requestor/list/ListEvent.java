/*
 * Empty marker interface implemented by the list event classes alongside it.
 */
package com.melsavia.bankpocztowy.requestor.list;

public interface ListEvent {}
