/*
 * Empty marker interface; PermissionGranted is the implementation shown alongside it.
 */
package com.melsavia.bankpocztowy.phonebook.permission;

public interface PermissionEvent {}
