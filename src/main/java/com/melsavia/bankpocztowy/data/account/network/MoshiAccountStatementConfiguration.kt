/*
 * Carries an account statement configuration for JSON exchange; every field is nullable, so
 * MoshiAccountStatementConfigurationJsonAdapter leaves any absent key as null.
 */
package com.melsavia.bankpocztowy.data.account.network

import com.melsavia.bankpocztowy.domain.account.data.AccountStatementPeriod
import com.melsavia.bankpocztowy.domain.account.data.AccountStatementPickUpType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiAccountStatementConfiguration(
    val email: String?,
    val period: AccountStatementPeriod?,
    val pickUpType: AccountStatementPickUpType?,
    val postalAddress: MoshiPostalAddress?
)
