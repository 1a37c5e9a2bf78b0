/*
 * Converts MoshiStandingOrdersResponseData to and from a JSON object with an optional count and an
 * optional list of standing orders. Both fields accept null or absence, and unknown names are
 * skipped. Each list element is decoded through the MoshiStandingOrder adapter that Moshi supplies
 * for the parameterized List type. toJson always writes both names in the same order.
 */
package com.melsavia.bankpocztowy.data.planned.standing.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import kotlin.collections.emptySet

class MoshiStandingOrdersResponseDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MoshiStandingOrdersResponseData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("count", "standingOrders")

  /**
   * Int::class.javaObjectType asks for the boxed Integer adapter, matching the nullable Int?
   * property.
   */
  private val countAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "count")

  /**
   * The parameterized type List<MoshiStandingOrder> makes Moshi build a list adapter that decodes
   * each element with MoshiStandingOrder's adapter.
   */
  private val standingOrdersAdapter: JsonAdapter<List<MoshiStandingOrder>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MoshiStandingOrder::class.java),
          emptySet(), "standingOrders")

  override fun fromJson(reader: JsonReader): MoshiStandingOrdersResponseData {
    var count: Int? = null
    var standingOrders: List<MoshiStandingOrder>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Absent or null values leave these fields null, with no exception thrown.
        0 -> count = countAdapter.fromJson(reader)
        1 -> standingOrders = standingOrdersAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // count and the list are taken independently. For example, count 5 with a list of two elements
    // passes through unchanged.
    return MoshiStandingOrdersResponseData(
        count = count,
        standingOrders = standingOrders)
  }

  override fun toJson(writer: JsonWriter, value_: MoshiStandingOrdersResponseData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    countAdapter.toJson(writer, value_.count)
    writer.name("standingOrders")
    standingOrdersAdapter.toJson(writer, value_.standingOrders)
    writer.endObject()
  }

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("MoshiStandingOrdersResponseData").append(')')
  }
}
