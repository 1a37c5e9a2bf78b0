/*
 * Converts MoshiStandingOrdersRequestData to and from a JSON object with one optional field,
 * filter. Unlike the adapters with required fields, this one has no null or missing checks. An
 * absent key and an explicit JSON null both yield a null filter. The nested filter object is
 * decoded and encoded by the MoshiTransactionFilter adapter from the Moshi instance.
 */
package com.melsavia.bankpocztowy.data.planned.standing.network

import com.melsavia.bankpocztowy.data.planned.common.network.MoshiTransactionFilter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import kotlin.collections.emptySet

class MoshiStandingOrdersRequestDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MoshiStandingOrdersRequestData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("filter")

  private val filterAdapter: JsonAdapter<MoshiTransactionFilter?> =
      moshi.adapter(MoshiTransactionFilter::class.java, emptySet(), "filter")

  override fun fromJson(reader: JsonReader): MoshiStandingOrdersRequestData {
    var filter: MoshiTransactionFilter? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No null check here. Null from the delegate is stored as is, so {"filter":null} and {}
        // decode to the same value.
        0 -> filter = filterAdapter.fromJson(reader)
        -1 -> {
          // Unknown names are skipped with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MoshiStandingOrdersRequestData(
        filter = filter)
  }

  override fun toJson(writer: JsonWriter, value_: MoshiStandingOrdersRequestData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The name is always written before delegating, even when filter is null.
    writer.name("filter")
    filterAdapter.toJson(writer, value_.filter)
    writer.endObject()
  }

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("MoshiStandingOrdersRequestData").append(')')
  }
}
