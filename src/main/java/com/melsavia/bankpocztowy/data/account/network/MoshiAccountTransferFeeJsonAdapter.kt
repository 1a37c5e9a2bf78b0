/*
 * Reads and writes MoshiAccountTransferFee as a JSON object with the keys fees and transferType.
 * Field adapters are obtained from Moshi once at construction. The fees adapter is built for a
 * parameterized List of MoshiTransferFee, so each array element goes through whatever adapter
 * Moshi has for that type. fromJson leaves absent keys null and skips unknown ones; toJson writes
 * both keys every time.
 */
package com.melsavia.bankpocztowy.data.account.network

import com.melsavia.bankpocztowy.data.transfer.MoshiTransferFee
import com.melsavia.bankpocztowy.domain.transfer.enums.DomesticTransferType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class MoshiAccountTransferFeeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiAccountTransferFee>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "fees", "transferType"
    )

    /**
     * A class literal cannot carry the element type, so the list type is built with
     * Types.newParameterizedType; MutableList::class.java is java.util.List at runtime, the same
     * raw type as the field's List.
     */
    private val nullableListOfMoshiTransferFeeAdapter: JsonAdapter<List<MoshiTransferFee>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            MoshiTransferFee::class.java
        ), emptySet(), "fees"
    )

    private val nullableTransferTypeAdapter: JsonAdapter<DomesticTransferType?> = moshi.adapter(
        DomesticTransferType::class.java, emptySet(), "transferType"
    )

    @Suppress("NullableProblems")
    override fun fromJson(reader: JsonReader): MoshiAccountTransferFee? {
        reader.beginObject()

        var fees: List<MoshiTransferFee>? = null
        var transferType: DomesticTransferType? = null

        while (reader.hasNext()) {
            // Branch numbers follow the order of names in options: 0 fees, 1 transferType.
            when (reader.selectName(options)) {
                0 -> fees = nullableListOfMoshiTransferFeeAdapter.fromJson(reader)
                1 -> transferType = nullableTransferTypeAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return MoshiAccountTransferFee(
            fees = fees,
            transferType = transferType
        )
    }

    @Suppress("RedundantNullableReturnType")
    override fun toJson(writer: JsonWriter, fee: MoshiAccountTransferFee?) {
        if (fee == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Each key is written even when its value is null; whether a null pair appears in the
        // output depends on the writer's serializeNulls setting.
        writer.name("fees")
        nullableListOfMoshiTransferFeeAdapter.toJson(writer, fee.fees)
        writer.name("transferType")
        nullableTransferTypeAdapter.toJson(writer, fee.transferType)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(45) {
            append("GeneratedJsonAdapter(")
            append("MoshiAccountTransferFee")
            append(')')
        }
    }
}
