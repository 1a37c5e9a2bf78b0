/*
 * Visibility flags for the permission screen; it starts loading with content hidden.
 */
package com.melsavia.bankpocztowy.phonebook.permission

data class ViewState(
    val loaderVisible: Boolean = true,
    val contentVisible: Boolean = false
)
