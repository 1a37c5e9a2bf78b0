package com.melsavia.bankpocztowy.phonebook.permission

/**
 * The permission is not granted yet; the screen asks the user for it.
 */
data class RequestPermissionEvent(val permission: String) : PermissionEvent
