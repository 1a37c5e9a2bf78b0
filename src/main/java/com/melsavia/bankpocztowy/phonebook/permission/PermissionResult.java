/*
 * Abstract class with no members, usable only as a base type.
 */
package com.melsavia.bankpocztowy.phonebook.permission;

public abstract class PermissionResult {}
