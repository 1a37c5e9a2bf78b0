/*
 * Reads and writes MoshiGetDashboardRequestData as a JSON object with two integer keys,
 * numberOfNotifications and numberOfTransactions. fromJson matches each key against options and
 * reads both values through one shared int adapter. It skips unknown keys and requires both keys
 * to be present and non-null. toJson emits the two keys in that same order.
 */
package com.melsavia.bankpocztowy.ui.fragment.dashboard.data.network.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class MoshiGetDashboardRequestDataJsonAdapter(moshi: Moshi) :
        JsonAdapter<MoshiGetDashboardRequestData>() {

  private val options: JsonReader.Options = JsonReader.Options.of("numberOfNotifications",
      "numberOfTransactions")

  /**
   * One int adapter serves both fields because they share the same type.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "numberOfNotifications")

  override fun fromJson(reader: JsonReader): MoshiGetDashboardRequestData {
    reader.beginObject()
    var numberOfNotifications: Int? = null
    var numberOfTransactions: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> numberOfNotifications = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("numberOfNotifications", "numberOfNotifications", reader)
        1 -> numberOfTransactions = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("numberOfTransactions", "numberOfTransactions", reader)
        -1 -> {
          // Unknown key: skip it
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are passed by position, not by name, so this order ties numberOfNotifications to
    // the first constructor parameter. Example:
    // {"numberOfTransactions":3,"numberOfNotifications":2} gives 2 notifications and 3
    // transactions, since key order in the input does not matter.
    return MoshiGetDashboardRequestData(
        numberOfNotifications ?: throw
            Util.missingProperty("numberOfNotifications", "numberOfNotifications", reader),
        numberOfTransactions ?: throw
            Util.missingProperty("numberOfTransactions", "numberOfTransactions", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MoshiGetDashboardRequestData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("numberOfNotifications")
    intAdapter.toJson(writer, value_.numberOfNotifications)
    writer.name("numberOfTransactions")
    intAdapter.toJson(writer, value_.numberOfTransactions)
    writer.endObject()
  }

  override fun toString(): String =
      buildString(50) {
        append("GeneratedJsonAdapter(").append("MoshiGetDashboardRequestData").append(')')
      }

}
