/*
 * Converts the savings details JSON object to and from MoshiSavingDetails by handing each of its
 * four fields to a nested adapter taken from the Moshi instance when this adapter is built.
 * Reading walks the object key by key and matches each name against a fixed table. Absent keys
 * stay null and unknown keys are skipped. Writing emits the same four names in a fixed order and
 * refuses a null root value.
 */
package com.melsavia.bankpocztowy.data.savings.details

import com.melsavia.bankpocztowy.data.account.network.MoshiAccountData
import com.melsavia.bankpocztowy.data.savings.common.MoshiInterestThreshold
import com.melsavia.bankpocztowy.domain.transfer.enums.AttributeFeature
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Generated adapter for [com.melsavia.bankpocztowy.data.savings.details.MoshiSavingDetails].
 */
class MoshiSavingDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<MoshiSavingDetails>() {
    /**
     * Nested adapters are resolved once here, so a missing adapter for any field type fails at
     * construction rather than mid-parse; the last argument only labels the field in that error.
     */
    private val nullableMoshiAccountDataAdapter = moshi.adapter<MoshiAccountData>(MoshiAccountData::class.java,
            emptySet(), "accountDetails")
    private val nullableMoshiSavingDataAdapter = moshi.adapter<MoshiSavingData>(MoshiSavingData::class.java,
            emptySet(), "savingData")
    /**
     * Types.newParameterizedType keeps the element type, which a bare List class literal would
     * lose.
     */
    private val nullableListOfMoshiInterestThresholdAdapter =
            moshi.adapter<List<MoshiInterestThreshold>?>(Types.newParameterizedType(List::class.java,
            MoshiInterestThreshold::class.java), emptySet(), "amountThresholdInterests")
    private val nullableListOfAttributeFeatureAdapter = moshi.adapter<List<AttributeFeature>?>(Types.newParameterizedType(List::class.java,
            AttributeFeature::class.java), emptySet(), "features")

    /**
     * Each name's position is the index selectName returns, so the when branches in fromJson must
     * keep this order.
     */
    private val options = JsonReader.Options.of("accountDetails", "savingData",
            "amountThresholdInterests", "features")

    override fun fromJson(reader: JsonReader): MoshiSavingDetails {
        var accountDetails: MoshiAccountData? = null
        var savingData: MoshiSavingData? = null
        var amountThresholdInterests: List<MoshiInterestThreshold>? = null
        var features: List<AttributeFeature>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields 0 to 3 for a known key and -1 otherwise; a repeated key overwrites
            // the earlier value.
            when (reader.selectName(options)) {
                0 -> accountDetails = nullableMoshiAccountDataAdapter.fromJson(reader)
                1 -> savingData = nullableMoshiSavingDataAdapter.fromJson(reader)
                2 -> amountThresholdInterests = nullableListOfMoshiInterestThresholdAdapter.fromJson(reader)
                3 -> features = nullableListOfAttributeFeatureAdapter.fromJson(reader)
                -1 -> {
                    // The name must be consumed before its value, so an unknown pair is dropped
                    // whole and parsing continues.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MoshiSavingDetails(
                accountDetails = accountDetails,
                savingData = savingData,
                amountThresholdInterests = amountThresholdInterests,
                features = features
        )
    }

    override fun toJson(writer: JsonWriter, value: MoshiSavingDetails?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four names are written even for null fields; whether null entries survive depends on
        // the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("accountDetails")
        nullableMoshiAccountDataAdapter.toJson(writer, value.accountDetails)
        writer.name("savingData")
        nullableMoshiSavingDataAdapter.toJson(writer, value.savingData)
        writer.name("amountThresholdInterests")
        nullableListOfMoshiInterestThresholdAdapter.toJson(writer, value.amountThresholdInterests)
        writer.name("features")
        nullableListOfAttributeFeatureAdapter.toJson(writer, value.features)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 40 is the exact length: 21 prefix characters, 18 for the class name and 1 for
        // the paren.
        return StringBuilder(40).append("GeneratedJsonAdapter(").append("MoshiSavingDetails").append(
                ')').toString()
    }
}
