/*
 * Converts a JSON object with "from" and "to" keys to and from MoshiTransferDetails, using one
 * MoshiTransferParty adapter for both sides. Unknown keys are skipped and absent keys leave null.
 * Writing emits both keys, "from" first.
 */
package com.melsavia.bankpocztowy.data.transfer.order.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MoshiTransferDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<MoshiTransferDetails>() {
  private val options: JsonReader.Options = JsonReader.Options.of("from", "to")

  /**
   * Named after "from" but also used for "to", since both fields share the MoshiTransferParty
   * type.
   */
  private val fromAdapter: JsonAdapter<MoshiTransferParty?> =
      moshi.adapter(MoshiTransferParty::class.java, emptySet(), "from")

  @kotlin.Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): MoshiTransferDetails {
    reader.beginObject()
    var from: MoshiTransferParty? = null
    var to: MoshiTransferParty? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> from = fromAdapter.fromJson(reader)
        1 -> to = fromAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // After skipName moves past the unknown key, skipValue discards its whole value, nested
          // or not, so the next hasNext sees the following key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MoshiTransferDetails(
        from = from,
        to = to
    )
  }

  override fun toJson(writer: JsonWriter, value_: MoshiTransferDetails?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("from")
    fromAdapter.toJson(writer, value_.from)
    writer.name("to")
    fromAdapter.toJson(writer, value_.to)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("MoshiTransferDetails").append(')') }
}
