/*
 * Reads and writes TripResponse JSON with Moshi. It hands the status object, the nullable count
 * and the trip list to adapters taken from the Moshi instance once, at construction. Unknown keys
 * are skipped, and only rsStatus is required.
 */
package com.melsavia.bankpocztowy.autopay.history

import com.melsavia.bankpocztowy.autopay.autopayMain.RsStatusResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TripResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TripResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("rsStatus", "totalItemCount",
      "tripList")

  private val rsStatusAdapter: JsonAdapter<RsStatusResponse> =
      moshi.adapter(RsStatusResponse::class.java, emptySet(), "rsStatus")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "totalItemCount")

  private val nullableListOfTripAdapter: JsonAdapter<List<Trip>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Trip::class.java), emptySet(),
      "tripList")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("TripResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): TripResponse {
    var rsStatus: RsStatusResponse? = null
    var totalItemCount: Int? = null
    var tripList: List<Trip>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null status is rejected here, while a missing one is caught after the object
        // ends.
        0 -> rsStatus = rsStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rsStatus",
            "rsStatus", reader)
        // A null count and an absent count both end up null, and the same holds for the list,
        // since nothing tells the two cases apart.
        1 -> totalItemCount = nullableIntAdapter.fromJson(reader)
        2 -> tripList = nullableListOfTripAdapter.fromJson(reader)
        -1 -> { reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys may arrive in any order, so the object is built only after endObject; for example,
    // {"tripList":[]} fails because it lacks rsStatus.
    return TripResponse(
        rsStatus = rsStatus ?: throw Util.missingProperty("rsStatus", "rsStatus", reader),
        totalItemCount = totalItemCount,
        tripList = tripList
    )
  }

  override fun toJson(writer: JsonWriter, value_: TripResponse?) {
    // Null input throws here; wrapping the adapter with nullSafe writes a JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rsStatus")
    rsStatusAdapter.toJson(writer, value_.rsStatus)
    writer.name("totalItemCount")
    nullableIntAdapter.toJson(writer, value_.totalItemCount)
    writer.name("tripList")
    nullableListOfTripAdapter.toJson(writer, value_.tripList)
    writer.endObject()
  }
}
