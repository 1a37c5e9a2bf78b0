/*
 * Converts MoshiFutureTransferOperationsRequestData to and from a JSON object with the keys
 * cursor, filter and maxRows. Moshi supplies one delegate adapter per field when this adapter is
 * built. fromJson matches each key against the options table and passes the value to that field's
 * delegate, and toJson writes the three keys back in a fixed order. Only maxRows is required.
 */
package com.melsavia.bankpocztowy.data.planned.future.network

import com.melsavia.bankpocztowy.data.planned.common.network.MoshiTransactionFilter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoshiFutureTransferOperationsRequestDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiFutureTransferOperationsRequestData>() {

    /**
     * The order of the keys here sets the indexes that selectName returns: cursor is 0, filter is
     * 1, maxRows is 2, and any other key gives -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("cursor", "filter", "maxRows")

    private val cursorAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(), "cursor"
    )

    private val filterAdapter: JsonAdapter<MoshiTransactionFilter?> =
        moshi.adapter<MoshiTransactionFilter?>(
            MoshiTransactionFilter::class.java,
            emptySet(), "filter"
        )

    private val maxRowsAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!,
        emptySet(), "maxRows"
    )

    override fun fromJson(reader: JsonReader): MoshiFutureTransferOperationsRequestData {
        reader.beginObject()
        var cursor: String? = null
        var filter: MoshiTransactionFilter? = null
        var maxRows: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cursor = cursorAdapter.fromJson(reader)
                }

                1 -> {
                    filter = filterAdapter.fromJson(reader)
                }

                2 -> {
                    // A JSON null for maxRows is rejected here, while a missing key is caught only
                    // when the object is built. A repeated key overwrites the earlier value.
                    maxRows = maxRowsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("maxRows", "maxRows", reader)
                }

                -1 -> {
                    // An unknown key is skipped together with its whole value, so extra fields do
                    // not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MoshiFutureTransferOperationsRequestData(
            cursor = cursor,
            filter = filter,
            maxRows = maxRows ?: throw Util.missingProperty(
                "maxRows",
                "maxRows",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: MoshiFutureTransferOperationsRequestData?) {
        // A null request cannot be written directly, so callers that need null output must wrap
        // this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cursor")
        cursorAdapter.toJson(writer, value_.cursor)
        writer.name("filter")
        filterAdapter.toJson(writer, value_.filter)
        writer.name("maxRows")
        maxRowsAdapter.toJson(writer, value_.maxRows)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 62 is the exact length of the result: 21 characters for the prefix, 40 for the
        // class name and 1 for the closing parenthesis.
        return buildString(62) {
            append("GeneratedJsonAdapter(").append("MoshiFutureTransferOperationsRequestData")
                .append(')')
        }
    }
}
