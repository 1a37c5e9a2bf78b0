/*
 * Converts the response body wrapping one transfer operation under the key "transfer". Parsing the
 * nested object is left entirely to the adapter Moshi supplies for MoshiFutureTransferOperation.
 * Unknown keys are skipped, and the result always holds a non-null transfer.
 */
package com.melsavia.bankpocztowy.data.planned.future.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoshiFutureTransferOperationResponseDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiFutureTransferOperationResponseData>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "transfer"
    )
    /**
     * This delegate is the only place where the operation's fields are parsed, and any error it
     * throws reaches the caller unchanged.
     */
    private val nullableMoshiFutureTransferOperationAdapter: JsonAdapter<MoshiFutureTransferOperation?> = moshi.adapter<MoshiFutureTransferOperation?>(MoshiFutureTransferOperation::class.java, emptySet(), "transfer")

    override fun fromJson(reader: JsonReader): MoshiFutureTransferOperationResponseData? {
        reader.beginObject()
        var transfer: MoshiFutureTransferOperation? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Both an explicit null and a null returned by the delegate are turned into
                // Util.unexpectedNull, even though the delegate's type allows null.
                0 -> transfer = this.nullableMoshiFutureTransferOperationAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("transfer", "transfer", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the response has no "transfer" key at all, this fails through Util.missingProperty
        // instead of returning an empty wrapper.
        return MoshiFutureTransferOperationResponseData(
            transfer ?: throw Util.missingProperty("transfer", "transfer", reader))
    }

    /**
     * A null record throws, so writing a nullable value requires wrapping the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, source: MoshiFutureTransferOperationResponseData?) {
        if (source == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("transfer")
        this.nullableMoshiFutureTransferOperationAdapter.toJson(writer, source.transfer)
        writer.endObject()
    }

    override fun toString(): String {
        // 21 + 40 + 1 = 62, matching the label length exactly.
        val sb = StringBuilder(62)
        sb.append("GeneratedJsonAdapter(").append("MoshiFutureTransferOperationResponseData").append(')')
        return sb.toString()
    }
}
