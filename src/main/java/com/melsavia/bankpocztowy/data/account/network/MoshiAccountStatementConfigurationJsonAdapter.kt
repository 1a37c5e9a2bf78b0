/*
 * Converts MoshiAccountStatementConfiguration to and from a JSON object with the keys email,
 * period, pickUpType and postalAddress. The constructor asks Moshi once for an adapter per field
 * type, and fromJson and toJson reuse those adapters on every call. Reading matches each key
 * against the options table by index and hands its value to the matching field adapter. Unknown
 * keys are skipped, and keys that never appear leave their field null. Writing emits all four keys
 * in a fixed order.
 */
package com.melsavia.bankpocztowy.data.account.network

import com.melsavia.bankpocztowy.domain.account.data.AccountStatementPeriod
import com.melsavia.bankpocztowy.domain.account.data.AccountStatementPickUpType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class MoshiAccountStatementConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiAccountStatementConfiguration>() {

    /**
     * The indexes here are the numbers of the when branches in fromJson: 0 email, 1 period, 2
     * pickUpType, 3 postalAddress. Reordering or adding a name needs the same change there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "email", "period", "pickUpType", "postalAddress"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "email"
    )

    private val accountStatementPeriodAdapter: JsonAdapter<AccountStatementPeriod?> = moshi.adapter(
        AccountStatementPeriod::class.java, emptySet(), "period"
    )

    private val accountStatementPickUpTypeAdapter: JsonAdapter<AccountStatementPickUpType?> = moshi.adapter(
        AccountStatementPickUpType::class.java, emptySet(), "pickUpType"
    )

    private val moshiPostalAddressAdapter: JsonAdapter<MoshiPostalAddress?> = moshi.adapter(
        MoshiPostalAddress::class.java, emptySet(), "postalAddress"
    )

    @Suppress("NullableProblems")
    override fun fromJson(reader: JsonReader): MoshiAccountStatementConfiguration? {
        reader.beginObject()

        var email: String? = null
        var period: AccountStatementPeriod? = null
        var pickUpType: AccountStatementPickUpType? = null
        var postalAddress: MoshiPostalAddress? = null

        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key that is not listed; a
            // repeated key is read again, and its later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> email = stringAdapter.fromJson(reader)
                1 -> period = accountStatementPeriodAdapter.fromJson(reader)
                2 -> pickUpType = accountStatementPickUpTypeAdapter.fromJson(reader)
                3 -> postalAddress = moshiPostalAddressAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // No field is required, so an empty object {} yields an instance with all four fields
        // null.
        return MoshiAccountStatementConfiguration(
            email,
            period,
            pickUpType,
            postalAddress
        )
    }

    @Suppress("RedundantNullableReturnType")
    override fun toJson(writer: JsonWriter, configuration: MoshiAccountStatementConfiguration?) {
        if (configuration == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, configuration.email)
        writer.name("period")
        accountStatementPeriodAdapter.toJson(writer, configuration.period)
        writer.name("pickUpType")
        accountStatementPickUpTypeAdapter.toJson(writer, configuration.pickUpType)
        writer.name("postalAddress")
        moshiPostalAddressAdapter.toJson(writer, configuration.postalAddress)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(56) {
            append("GeneratedJsonAdapter(")
            append("MoshiAccountStatementConfiguration")
            append(')')
        }
    }
}
