/*
 * Maps MoshiSplitPayment to and from a JSON object with six optional keys. Delegate adapters for
 * String, Boolean, BigDecimal and TaxPayerIdTypeData are looked up from Moshi once, at
 * construction. A type Moshi cannot handle therefore fails when the adapter is built rather than
 * on the first read. fromJson reads keys in any order and never throws for a missing field, and
 * toJson writes all six keys in declaration order.
 */
package com.melsavia.bankpocztowy.data.planned.standing.network

import com.melsavia.bankpocztowy.domain.transfer.enums.TaxPayerIdTypeData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.math.BigDecimal

class MoshiSplitPaymentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiSplitPayment>() {

    /**
     * These positions are what the when branches in fromJson rely on: 0 to 5 in this order.
     * Reordering the list without updating those branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "additionalInfo",
        "invoiceIdentifier",
        "splitPayment",
        "taxAmount",
        "taxpayerIdentity",
        "taxpayerIdentityTypeCode"
    )

    /**
     * One String adapter serves additionalInfo, invoiceIdentifier and taxpayerIdentity. The
     * "additionalInfo" name passed here only labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "additionalInfo"
    )

    /**
     * javaObjectType asks for the boxed Boolean, so a JSON null for splitPayment yields null
     * instead of failing.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType,
        emptySet(),
        "splitPayment"
    )

    private val bigDecimalAdapter: JsonAdapter<BigDecimal?> =
        moshi.adapter<BigDecimal?>(
            BigDecimal::class.java,
            emptySet(), "taxAmount"
        )

    private val taxpayerIdentityTypeAdapter: JsonAdapter<TaxPayerIdTypeData?> =
        moshi.adapter<TaxPayerIdTypeData?>(
            TaxPayerIdTypeData::class.java,
            emptySet(), "taxpayerIdentityTypeCode"
        )

    /**
     * The return type allows null, but this method always returns an object. An empty {} gives a
     * MoshiSplitPayment with all six fields null. A JSON null in place of the object fails at
     * beginObject.
     */
    override fun fromJson(reader: JsonReader): MoshiSplitPayment? {
        reader.beginObject()
        var additionalInfo: String? = null
        var invoiceIdentifier: String? = null
        var splitPayment: Boolean? = null
        var taxAmount: BigDecimal? = null
        var taxpayerIdentity: String? = null
        var taxpayerIdentityTypeCode: TaxPayerIdTypeData? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No field is required, so nothing is checked for null. A repeated key keeps its
                // last value.
                0 -> additionalInfo = stringAdapter.fromJson(reader)

                1 -> invoiceIdentifier = stringAdapter.fromJson(reader)

                2 -> splitPayment = booleanAdapter.fromJson(reader)

                3 -> taxAmount = bigDecimalAdapter.fromJson(reader)

                4 -> taxpayerIdentity = stringAdapter.fromJson(reader)

                5 -> taxpayerIdentityTypeCode = taxpayerIdentityTypeAdapter.fromJson(reader)

                -1 -> {
                    // Extra keys are ignored with their full value so the reader stays positioned
                    // at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys leave their locals at null, which the constructor accepts because every
        // parameter is nullable.
        return MoshiSplitPayment(
            additionalInfo = additionalInfo,
            invoiceIdentifier = invoiceIdentifier,
            splitPayment = splitPayment,
            taxAmount = taxAmount,
            taxpayerIdentity = taxpayerIdentity,
            taxpayerIdentityTypeCode = taxpayerIdentityTypeCode
        )
    }

    override fun toJson(writer: JsonWriter, value_: MoshiSplitPayment?) {
        // Null values are refused here; wrapping with nullSafe() writes JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is named even when its value is null. Whether the null entries appear in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("additionalInfo")
        stringAdapter.toJson(writer, value_.additionalInfo)
        writer.name("invoiceIdentifier")
        stringAdapter.toJson(writer, value_.invoiceIdentifier)
        writer.name("splitPayment")
        booleanAdapter.toJson(writer, value_.splitPayment)
        writer.name("taxAmount")
        bigDecimalAdapter.toJson(writer, value_.taxAmount)
        writer.name("taxpayerIdentity")
        stringAdapter.toJson(writer, value_.taxpayerIdentity)
        writer.name("taxpayerIdentityTypeCode")
        taxpayerIdentityTypeAdapter.toJson(writer, value_.taxpayerIdentityTypeCode)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 39 is the exact length: 21 characters for the prefix, 17 for
        // "MoshiSplitPayment" and 1 for the parenthesis.
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("MoshiSplitPayment").append(')')
        }
    }
}
