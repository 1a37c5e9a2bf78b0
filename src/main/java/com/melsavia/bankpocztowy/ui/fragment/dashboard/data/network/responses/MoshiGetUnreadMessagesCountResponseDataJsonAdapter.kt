/*
 * Reads the object key by key, keeps the count when numberOfUnreadMessages appears and skips all
 * other keys, then rejects a null or absent count. Writing emits just that key.
 */
package com.melsavia.bankpocztowy.ui.fragment.dashboard.data.network.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** The JSON form of MoshiGetUnreadMessagesCountResponseData: its one required count. */
class MoshiGetUnreadMessagesCountResponseDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<MoshiGetUnreadMessagesCountResponseData>() {

  private val options: JsonReader.Options = JsonReader.Options.of("numberOfUnreadMessages")

  /**
   * Int::class.java is the primitive int type, so a fractional value such as 2.5 fails to read.
   */
  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, emptySet(), "numberOfUnreadMessages")

  override fun fromJson(reader: JsonReader): MoshiGetUnreadMessagesCountResponseData {
    var count: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key keeps the last count, and JSON null throws here.
        0 -> count = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("numberOfUnreadMessages", "numberOfUnreadMessages", reader)
        -1 -> {
          // Unknown keys and their values are dropped.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached after the object closes, where a count that was never seen throws missingProperty.
    return MoshiGetUnreadMessagesCountResponseData(
        count ?: throw Util.missingProperty("numberOfUnreadMessages", "numberOfUnreadMessages", reader))
  }

  override fun toJson(writer: JsonWriter, value_: MoshiGetUnreadMessagesCountResponseData?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("numberOfUnreadMessages")
    intAdapter.toJson(writer, value_.numberOfUnreadMessages)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(MoshiGetUnreadMessagesCountResponseData)"
}
