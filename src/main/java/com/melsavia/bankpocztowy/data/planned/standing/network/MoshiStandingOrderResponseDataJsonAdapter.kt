/*
 * Converts MoshiStandingOrderResponseData to and from a JSON object whose single required field,
 * standingOrder, is a nested object. Decoding and encoding of that nested object are handed to the
 * MoshiStandingOrder adapter obtained from the Moshi instance. fromJson skips any other names,
 * rejects a JSON null for standingOrder, and rejects a missing key once the object has closed.
 */
package com.melsavia.bankpocztowy.data.planned.standing.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import kotlin.collections.emptySet

class MoshiStandingOrderResponseDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MoshiStandingOrderResponseData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("standingOrder")

  /**
   * The whole nested object is decoded by this delegate, so its field rules belong to
   * MoshiStandingOrder's adapter, not to this class.
   */
  private val standingOrderAdapter: JsonAdapter<MoshiStandingOrder> =
      moshi.adapter(MoshiStandingOrder::class.java, emptySet(), "standingOrder")

  override fun fromJson(reader: JsonReader): MoshiStandingOrderResponseData {
    var standingOrder: MoshiStandingOrder? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is the only match. Every other name gives -1 and is skipped, so a response with
      // extra fields still parses.
      when (reader.selectName(options)) {
        0 -> standingOrder = standingOrderAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "standingOrder", "standingOrder", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {} or {"other":1} gets past the loop with standingOrder still null and throws
    // missingProperty here.
    return MoshiStandingOrderResponseData(
        standingOrder = standingOrder ?: throw Util.missingProperty("standingOrder",
            "standingOrder", reader))
  }

  override fun toJson(writer: JsonWriter, value_: MoshiStandingOrderResponseData?) {
    // Throws instead of writing JSON null; use nullSafe() for nullable values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("standingOrder")
    standingOrderAdapter.toJson(writer, value_.standingOrder)
    writer.endObject()
  }

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("MoshiStandingOrderResponseData").append(')')
  }
}
