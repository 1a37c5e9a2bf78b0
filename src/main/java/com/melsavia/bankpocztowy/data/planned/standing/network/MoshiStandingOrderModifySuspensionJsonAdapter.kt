/*
 * Converts the suspension-change body between JSON and MoshiStandingOrderModifySuspension. All
 * four fields are required: fromJson throws as soon as one holds a JSON null, and after the
 * closing brace it throws for any key that never appeared. Unknown keys are skipped. A single
 * String adapter serves both ids and a single LocalDate adapter serves both dates, each looked up
 * once in the constructor.
 */
package com.melsavia.bankpocztowy.data.planned.standing.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.LocalDate

class MoshiStandingOrderModifySuspensionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiStandingOrderModifySuspension>() {
    /**
     * Indices 0 to 3 here must match the branches of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "productId", "standingOrderId", "dateFromSuspension",
        "dateToSuspension"
    )

    private val productIdAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "productId")

    /**
     * Used for both dateFromSuspension and dateToSuspension. The date text format comes from the
     * LocalDate adapter supplied by the Moshi instance.
     */
    private val localDateAdapter: JsonAdapter<LocalDate> =
        moshi.adapter(LocalDate::class.java, emptySet(), "dateFromSuspension")

    override fun toString(): String {
        // 56 is the exact length: 21 characters of prefix, 34 of class name and 1 closing
        // parenthesis.
        return buildString(56) {
            append("GeneratedJsonAdapter(")
            append("MoshiStandingOrderModifySuspension")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): MoshiStandingOrderModifySuspension {
        reader.beginObject()
        var productId: String? = null
        var standingOrderId: String? = null
        var dateFromSuspension: LocalDate? = null
        var dateToSuspension: LocalDate? = null
        // One name and value pair per pass. A repeated key keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and the value must be consumed, or the reader would be left on
                    // the unknown key's value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    productId = productIdAdapter.fromJson(reader)
                    // A null value fails at once with the reader's path, before the remaining keys
                    // are read.
                    if (productId == null) {
                        throw Util.unexpectedNull(
                            "productId", "productId",
                            reader
                        )
                    }
                }
                1 -> {
                    standingOrderId = productIdAdapter.fromJson(reader)
                    if (standingOrderId == null) {
                        throw Util.unexpectedNull(
                            "standingOrderId",
                            "standingOrderId", reader
                        )
                    }
                }
                2 -> {
                    dateFromSuspension = localDateAdapter.fromJson(reader)
                    if (dateFromSuspension == null) {
                        throw Util.unexpectedNull(
                            "dateFromSuspension",
                            "dateFromSuspension", reader
                        )
                    }
                }
                3 -> {
                    dateToSuspension = localDateAdapter.fromJson(reader)
                    if (dateToSuspension == null) {
                        throw Util.unexpectedNull(
                            "dateToSuspension",
                            "dateToSuspension", reader
                        )
                    }
                }
            }
        }
        reader.endObject()
        // Reached only for keys that never appeared. For example, a body without
        // "dateToSuspension" passes the loop and fails at the last of these four checks.
        if (productId == null) {
            throw Util.missingProperty("productId", "productId", reader)
        }
        if (standingOrderId == null) {
            throw Util.missingProperty("standingOrderId", "standingOrderId", reader)
        }
        if (dateFromSuspension == null) {
            throw Util.missingProperty("dateFromSuspension", "dateFromSuspension", reader)
        }
        if (dateToSuspension == null) {
            throw Util.missingProperty("dateToSuspension", "dateToSuspension", reader)
        }
        return MoshiStandingOrderModifySuspension(
            productId = productId,
            standingOrderId = standingOrderId,
            dateFromSuspension = dateFromSuspension,
            dateToSuspension = dateToSuspension
        )
    }

    /**
     * Throws on a null argument, so writing null needs nullSafe(). Otherwise it writes the four
     * keys in options order.
     */
    override fun toJson(writer: JsonWriter, moshiStandingOrderModifySuspension: MoshiStandingOrderModifySuspension?) {
        moshiStandingOrderModifySuspension ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("productId")
        productIdAdapter.toJson(writer, moshiStandingOrderModifySuspension.productId)
        writer.name("standingOrderId")
        productIdAdapter.toJson(writer, moshiStandingOrderModifySuspension.standingOrderId)
        writer.name("dateFromSuspension")
        localDateAdapter.toJson(writer, moshiStandingOrderModifySuspension.dateFromSuspension)
        writer.name("dateToSuspension")
        localDateAdapter.toJson(writer, moshiStandingOrderModifySuspension.dateToSuspension)
        writer.endObject()
    }
}
