/*
 * Stateless permission event whose private constructor leaves INSTANCE as its only object.
 */
package com.melsavia.bankpocztowy.phonebook.permission;

public final class PermissionGranted implements PermissionEvent {
    public static final PermissionGranted INSTANCE = new PermissionGranted();

    private PermissionGranted() {}
}
