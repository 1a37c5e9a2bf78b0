/*
 * Converts a delete-future-transfer order to and from a JSON object with a single transferId
 * string field. Reading matches field names against a prebuilt options table and skips unknown
 * fields. It builds the order only after the object has ended. Writing emits just transferId, so
 * the order's type never reaches the JSON.
 */
package com.melsavia.bankpocztowy.data.planned.future.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

internal class MoshiDeleteFutureTransferOrderJsonAdapter(moshi: Moshi) :
    JsonAdapter<MoshiDeleteFutureTransferOrder>() {

  private val options = JsonReader.Options.of("transferId")

  private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "transferId")

  override fun fromJson(reader: JsonReader): MoshiDeleteFutureTransferOrder {
    var transferId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for transferId and -1 for any other name; a repeated transferId
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          transferId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("transferId",
                "transferId", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // An object without transferId, such as {}, fails here with a missing-property error; an
    // explicit null has already failed at the read above.
    return MoshiDeleteFutureTransferOrder(
        transferId = transferId ?: throw Util.missingProperty("transferId", "transferId",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: MoshiDeleteFutureTransferOrder?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("transferId")
    stringAdapter.toJson(writer, value_.transferId)
    writer.endObject()
  }

  override fun toString(): String = buildString(52) {
    append("GeneratedJsonAdapter(").append("MoshiDeleteFutureTransferOrder").append(')')
  }
}
