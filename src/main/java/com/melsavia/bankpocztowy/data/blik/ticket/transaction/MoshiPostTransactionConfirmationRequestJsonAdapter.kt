/*
 * Maps MoshiPostTransactionConfirmationRequest to and from a two-key JSON object. fromJson scans
 * keys in any order and skips unknown ones. It fails with the field name if txRef or confirmation
 * is null or absent. toJson always writes txRef first, then confirmation. Both property adapters
 * are fetched from Moshi once, when this adapter is constructed.
 */
package com.melsavia.bankpocztowy.data.blik.ticket.transaction

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

internal class MoshiPostTransactionConfirmationRequestJsonAdapter(moshi: Moshi) : JsonAdapter<MoshiPostTransactionConfirmationRequest>() {

    /**
     * selectName yields 0 for txRef, 1 for confirmation and -1 for anything else, matching the
     * branches below.
     */
    private val options: Options = Options.of("txRef", "confirmation")

    private val txRefAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "txRef")

    /**
     * Requested with Boolean::class.java, which in Kotlin is the primitive boolean class, unlike
     * the boxed type used for the nullable codeValid flag.
     */
    private val confirmationAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "confirmation")

    override fun fromJson(reader: JsonReader): MoshiPostTransactionConfirmationRequest {
        var txRef: String? = null
        var confirmation: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    txRef = txRefAdapter.fromJson(reader)
                    if (txRef == null) {
                        throw unexpectedNull("txRef", "txRef", reader)
                    }
                }
                1 -> {
                    confirmation = confirmationAdapter.fromJson(reader)
                    if (confirmation == null) {
                        throw unexpectedNull("confirmation", "confirmation", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skips the unknown key's value, whatever its shape, so the loop resumes at
                    // the next name. For example, {"txRef":"a","x":[1],"confirmation":true} still
                    // parses.
                    reader.skipValue()
                }
            }

        }

        reader.endObject()
        // This runs only after endObject, so a reference missing from an otherwise valid object is
        // reported as a missing property, not as an unexpected null.
        if (txRef == null) {
            throw missingProperty("txRef", "txRef", reader)
        }
        if (confirmation == null) {
            throw missingProperty("confirmation", "confirmation", reader)
        }

        return MoshiPostTransactionConfirmationRequest(
                txRef = txRef,
                confirmation = confirmation
        )
    }

    override fun toJson(writer: JsonWriter, value_: MoshiPostTransactionConfirmationRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("txRef")
        txRefAdapter.toJson(writer, value_.txRef)
        writer.name("confirmation")
        confirmationAdapter.toJson(writer, value_.confirmation)
        writer.endObject()
    }

    /**
     * 61 = 21 prefix characters + 39 for the class name + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(").append("MoshiPostTransactionConfirmationRequest").append(')')
    }
}
