/*
 * Converts MoshiStandingOrderSuspension to and from a JSON object with two string identifiers and
 * two LocalDate bounds. Names are mapped to indexes through a fixed option table. Strings are
 * decoded by one shared String adapter, and dates by a LocalDate adapter taken from the Moshi
 * instance. All four fields are required and must be non-null, and unknown names are skipped.
 * toJson writes the four fields in a fixed order. Neither direction compares the two dates, so
 * their order depends on whoever builds the value.
 */
package com.melsavia.bankpocztowy.data.planned.standing.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import kotlin.collections.emptySet

import org.threeten.bp.LocalDate

class MoshiStandingOrderSuspensionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MoshiStandingOrderSuspension>() {
  /**
   * The index order is productId 0, standingOrderId 1, dateFromSuspension 2 and dateToSuspension
   * 3, and it must match the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("productId", "standingOrderId",
      "dateFromSuspension", "dateToSuspension")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "productId")

  /**
   * The date text format is whatever the LocalDate adapter registered with this Moshi instance
   * reads and writes. The same adapter handles both bounds.
   */
  private val localDateAdapter: JsonAdapter<LocalDate> = moshi.adapter(LocalDate::class.java,
      emptySet(), "dateFromSuspension")

  override fun fromJson(reader: JsonReader): MoshiStandingOrderSuspension {
    var productId: String? = null
    var standingOrderId: String? = null
    var dateFromSuspension: LocalDate? = null
    var dateToSuspension: LocalDate? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A -1 result skips an unknown name and its value. A repeated known key keeps its last
      // value.
      when (reader.selectName(options)) {
        0 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
            "productId", reader)
        1 -> standingOrderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "standingOrderId", "standingOrderId", reader)
        // A JSON null for either date is rejected here, before the remaining fields are read.
        2 -> dateFromSuspension = localDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "dateFromSuspension", "dateFromSuspension", reader)
        3 -> dateToSuspension = localDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "dateToSuspension", "dateToSuspension", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All four fields are checked only after endObject. For example, an object without
    // dateToSuspension fails with missingProperty for that name, even when the other three are
    // present.
    return MoshiStandingOrderSuspension(
        productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
        standingOrderId = standingOrderId ?: throw Util.missingProperty("standingOrderId",
            "standingOrderId", reader),
        dateFromSuspension = dateFromSuspension ?: throw Util.missingProperty(
            "dateFromSuspension", "dateFromSuspension", reader),
        dateToSuspension = dateToSuspension ?: throw Util.missingProperty("dateToSuspension",
            "dateToSuspension", reader))
  }

  override fun toJson(writer: JsonWriter, suspension: MoshiStandingOrderSuspension?) {
    // A null suspension throws rather than producing JSON null; callers needing null must use
    // nullSafe().
    if (suspension == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productId")
    stringAdapter.toJson(writer, suspension.productId)
    writer.name("standingOrderId")
    stringAdapter.toJson(writer, suspension.standingOrderId)
    writer.name("dateFromSuspension")
    localDateAdapter.toJson(writer, suspension.dateFromSuspension)
    writer.name("dateToSuspension")
    localDateAdapter.toJson(writer, suspension.dateToSuspension)
    writer.endObject()
  }

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("MoshiStandingOrderSuspension").append(')')
  }
}
