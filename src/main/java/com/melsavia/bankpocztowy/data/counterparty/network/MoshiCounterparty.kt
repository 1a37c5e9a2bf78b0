/*
 * Describes the JSON form of a counterparty for Moshi. Each property is bound to the key of the
 * same name, and nested values are read as CounterpartyType, CustomerIdType and
 * MoshiEvneZaAddress. generateAdapter = true pairs the class with MoshiCounterpartyJsonAdapter.
 */
package com.melsavia.bankpocztowy.data.counterparty.network

import com.melsavia.bankpocztowy.domain.counterparty.data.CounterpartyType
import com.melsavia.bankpocztowy.domain.counterparty.data.CustomerIdType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every text and nested field is nullable and stays null when its key is missing. bim, isTrusted
 * and telekonto are plain Booleans that fall back to false, and they are the only parameters whose
 * defaults the adapter tracks when choosing a constructor.
 */
@JsonClass(generateAdapter = true)
data class MoshiCounterparty(
    @Json(name = "fullName") val fullName: String?,
    @Json(name = "defaultAccount") val defaultAccount: String?,
    @Json(name = "type") val type: CounterpartyType?,
    @Json(name = "address") val address: String?,
    @Json(name = "id") val id: String?,
    @Json(name = "channel") val channel: String?,
    @Json(name = "countryCode") val countryCode: String?,
    @Json(name = "customerIdType") val customerIdType: CustomerIdType?,
    @Json(name = "defaultAccountBankName") val defaultAccountBankName: String?,
    @Json(name = "defaultCurrency") val defaultCurrency: String?,
    @Json(name = "defaultTitle") val defaultTitle: String?,
    @Json(name = "idNumber") val idNumber: String?,
    @Json(name = "key") val key: String?,
    @Json(name = "nip") val nip: String?,
    @Json(name = "operator") val operator: String?,
    @Json(name = "phoneNumber") val phoneNumber: String?,
    @Json(name = "shortName") val shortName: String?,
    @Json(name = "swiftCode") val swiftCode: String?,
    @Json(name = "userId") val userId: String?,
    @Json(name = "operatorName") val operatorName: String?,
    @Json(name = "defaultAccountBankAddress") val defaultAccountBankAddress: MoshiEvneZaAddress?,
    @Json(name = "bim") val bim: Boolean = false,
    @Json(name = "isTrusted") val isTrusted: Boolean = false,
    @Json(name = "telekonto") val telekonto: Boolean = false
)
