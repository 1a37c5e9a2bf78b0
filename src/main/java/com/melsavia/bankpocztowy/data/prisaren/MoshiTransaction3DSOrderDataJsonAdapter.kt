/*
 * Reads and writes MoshiTransaction3DSOrderData as a two-key JSON object. Both keys are required:
 * an explicit null fails while reading, and an absent key fails after the object closes. Unknown
 * keys are skipped. The enum value is encoded by whatever adapter Moshi supplies for
 * Transaction3DSOrderType.
 */
package com.melsavia.bankpocztowy.data.prisaren

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoshiTransaction3DSOrderDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MoshiTransaction3DSOrderData>() {
    /**
     * Index 0 maps to transactionId and index 1 to type in fromJson's when branches, so this order
     * must match them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "transactionId", "type",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "transactionId",
    )

    /**
     * Resolved once per adapter instance. The JSON form of the enum depends on the adapter Moshi
     * returns for this type.
     */
    private val typeAdapter: JsonAdapter<com.melsavia.bankpocztowy.domain.prisaren.PrisaRenRepository.Transaction3DSOrderType> =
        moshi.adapter(
            com.melsavia.bankpocztowy.domain.prisaren.PrisaRenRepository.Transaction3DSOrderType::class.java,
            emptySet(), "type",
        )

    override fun fromJson(reader: JsonReader): MoshiTransaction3DSOrderData {
        var transactionId: String? = null
        var type: com.melsavia.bankpocztowy.domain.prisaren.PrisaRenRepository.Transaction3DSOrderType? =
            null
        reader.beginObject()
        while (reader.hasNext()) {
            // A name not in options gives -1, and that branch drops the whole key-value pair.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    transactionId = stringAdapter.fromJson(reader)
                    if (transactionId == null) {
                        throw Util.unexpectedNull("transactionId", "transactionId", reader)
                    }
                }

                1 -> {
                    type = typeAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }

                else -> {}
            }
        }
        reader.endObject()
        // For {"type":…} alone, this first check fails with missingProperty for transactionId; the
        // type check runs only after that.
        if (transactionId == null) {
            throw Util.missingProperty("transactionId", "transactionId", reader)
        }
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }
        return MoshiTransaction3DSOrderData(
            transactionId, type,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        data: MoshiTransaction3DSOrderData?,
    ) {
        // Null input throws instead of writing JSON null; wrapping with nullSafe() handles null
        // before this method is reached.
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("transactionId")
        stringAdapter.toJson(writer, data.transactionId)
        writer.name("type")
        typeAdapter.toJson(writer, data.type)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(50) {
            append("GeneratedJsonAdapter(").append("MoshiTransaction3DSOrderData").append(')')
        }
    }
}
