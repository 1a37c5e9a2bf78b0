/*
 * Pairs the required last successful login with the optional last failed one.
 */
package com.melsavia.bankpocztowy.settings.lastLoginInfo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LastLoginResponse(
    val lastFailedLogInItem: LastLoginItem?,
    val lastSuccessfulLogInItem: LastLoginItem
)
