/*
 * Converts MoshiPostWalletProvisionRequestData to and from a JSON object that holds one
 * "productId" string. fromJson keeps the value in a local variable while it scans the object. It
 * builds the model only after endObject, so "productId" may appear anywhere among unknown keys.
 * toJson writes the single field back out.
 */
package com.melsavia.bankpocztowy.data.cards.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class MoshiPostWalletProvisionRequestDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<MoshiPostWalletProvisionRequestData>() {

    /**
     * selectName returns 0 for "productId", which is its position in this list. Any other name
     * gives -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("productId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "productId"
    )

    override fun fromJson(reader: JsonReader): MoshiPostWalletProvisionRequestData {
        var productId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it and its value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails here straight away. A repeated "productId"
                // overwrites the earlier value.
                0 -> productId =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "productId", "productId", reader
                    )
            }
        }
        reader.endObject()
        // A key that never appeared is caught only here, after the whole object has been read, and
        // is reported as a missing property.
        return MoshiPostWalletProvisionRequestData(
            productId = productId ?: throw Util.missingProperty("productId", "productId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, data: MoshiPostWalletProvisionRequestData?) {
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productId")
        stringAdapter.toJson(writer, data.productId)
        writer.endObject()
    }

    /**
     * The capacity 57 is the label's exact length: 21 characters before the type name, 35 for the
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("MoshiPostWalletProvisionRequestData")
            .append(')')
    }
}
