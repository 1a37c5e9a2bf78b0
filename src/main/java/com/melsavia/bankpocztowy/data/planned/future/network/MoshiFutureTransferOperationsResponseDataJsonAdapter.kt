/*
 * Reads and writes MoshiFutureTransferOperationsResponseData as a JSON object with the keys count,
 * cursor and transfers. The delegate adapters are looked up once from Moshi when this adapter is
 * built. fromJson collects the fields in any key order and then builds the object, and toJson
 * emits the keys in fixed order. Only count is required; cursor and transfers stay null when
 * absent or null.
 */
package com.melsavia.bankpocztowy.data.planned.future.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MoshiFutureTransferOperationsResponseDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiFutureTransferOperationsResponseData>() {

    /**
     * Index 0 is count, 1 is cursor and 2 is transfers; selectName returns -1 for every other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("count", "cursor", "transfers")

    private val countAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!,
        emptySet(), "count"
    )

    private val cursorAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(), "cursor"
    )

    /**
     * The List<MoshiFutureTransferOperation> type is built with Types.newParameterizedType so that
     * Moshi resolves an element adapter for each list entry rather than treating entries as
     * untyped values.
     */
    private val transfersAdapter: JsonAdapter<List<MoshiFutureTransferOperation>?> =
        moshi.adapter<List<MoshiFutureTransferOperation>?>(
            Types.newParameterizedType(
                List::class.java,
                MoshiFutureTransferOperation::class.java
            ),
            emptySet(),
            "transfers"
        )

    override fun fromJson(reader: JsonReader): MoshiFutureTransferOperationsResponseData {
        reader.beginObject()
        var count: Int? = null
        var cursor: String? = null
        var transfers: List<MoshiFutureTransferOperation>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for count fails here with unexpectedNull. A missing count
                    // fails later, in missingProperty, so the two errors name different causes.
                    count = countAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("count", "count", reader)
                }

                1 -> {
                    cursor = cursorAdapter.fromJson(reader)
                }

                2 -> {
                    transfers = transfersAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unrecognised keys are dropped along with their whole value, including nested
                    // objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With input {"count":3}, this returns count 3 with null cursor and null transfers; with
        // {"cursor":"x"}, missingProperty throws because count never appeared.
        return MoshiFutureTransferOperationsResponseData(
            count = count ?: throw Util.missingProperty("count", "count", reader),
            cursor = cursor,
            transfers = transfers
        )
    }

    override fun toJson(writer: JsonWriter, value_: MoshiFutureTransferOperationsResponseData?) {
        // Writing a null response throws; nullable output needs the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        countAdapter.toJson(writer, value_.count)
        writer.name("cursor")
        cursorAdapter.toJson(writer, value_.cursor)
        writer.name("transfers")
        transfersAdapter.toJson(writer, value_.transfers)
        writer.endObject()
    }

    override fun toString(): String {
        // 63 is the exact length of the string: a 21-character prefix, a 41-character class name
        // and a closing parenthesis.
        return buildString(63) {
            append("GeneratedJsonAdapter(").append("MoshiFutureTransferOperationsResponseData")
                .append(')')
        }
    }
}
