/*
 * Reads and writes MoshiGetPreBlikSettingsResponse as a JSON object with the keys "fastPayment"
 * and "status". Each value goes through a delegate adapter that Moshi supplies at construction.
 * fromJson skips unknown keys and accepts only objects in which both known keys appear with
 * non-null values.
 */
package com.melsavia.bankpocztowy.data.blik.settings

import com.melsavia.bankpocztowy.domain.blik.status.BlikStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoshiGetPreBlikSettingsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiGetPreBlikSettingsResponse>() {
    /**
     * Index 0 is fastPayment and index 1 is status, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fastPayment", "status")

    /**
     * The adapter is requested for the primitive boolean class, but its declared type stays
     * nullable so fromJson can tell whether the key was seen.
     */
    private val fastPaymentAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType,
            emptySet<Annotation>(),
            "fastPayment"
        )

    private val statusAdapter: JsonAdapter<BlikStatus?> =
        moshi.adapter(BlikStatus::class.java, emptySet<Annotation>(), "status")

    override fun toJson(writer: JsonWriter, value_: MoshiGetPreBlikSettingsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fastPayment")
        fastPaymentAdapter.toJson(
            writer, value_.fastPayment
        )
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): MoshiGetPreBlikSettingsResponse {
        reader.beginObject()
        // Both start as null to mean "not seen yet", and a repeated key overwrites the previous
        // value.
        var fastPayment: Boolean? = null
        var status: BlikStatus? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown property: skip its name and value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    fastPayment = fastPaymentAdapter.fromJson(reader)
                    // An explicit JSON null fails here, naming the property and the reader path,
                    // instead of counting as absent.
                    if (fastPayment == null) {
                        val e: JsonDataException =
                            Util.unexpectedNull("fastPayment", "fastPayment", reader)
                        throw e
                    }
                }
                1 -> {
                    status = statusAdapter.fromJson(reader)
                    if (status == null) {
                        val e: JsonDataException =
                            Util.unexpectedNull("status", "status", reader)
                        throw e
                    }
                }
            }
        }
        reader.endObject()
        if (fastPayment == null) {
            val e: JsonDataException =
                Util.missingProperty("fastPayment", "fastPayment", reader)
            throw e
        }
        // Copying the smart-cast value into a val keeps it a non-null Boolean for the constructor
        // call below.
        val booleanValue = fastPayment
        if (status == null) {
            val e: JsonDataException = Util.missingProperty("status", "status", reader)
            throw e
        }
        return MoshiGetPreBlikSettingsResponse(booleanValue, status)
    }

    override fun toString(): String {
        // 53 is the exact length: 21 for the prefix, 31 for the class name and 1 for the closing
        // parenthesis.
        val sb: StringBuilder = StringBuilder(53)
        sb.append("GeneratedJsonAdapter(")
        sb.append("MoshiGetPreBlikSettingsResponse")
        sb.append(')')
        return sb.toString()
    }
}
