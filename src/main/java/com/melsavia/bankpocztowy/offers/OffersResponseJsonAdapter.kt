/*
 * Converts an OffersResponse to and from a JSON object whose only known key is "offers", and hands
 * the list itself to a Moshi list adapter built once in the constructor. Reading skips unknown
 * names and fails if "offers" is absent or null. Writing rejects a null value.
 */
package com.melsavia.bankpocztowy.offers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

public class OffersResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OffersResponse>() {
  /**
   * selectName returns index 0 for "offers" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("offers")

  private val nullableListOfOfferAdapter: JsonAdapter<List<Offer>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Offer::class.java), emptySet(),
      "offers")

  override fun fromJson(reader: JsonReader): OffersResponse {
    var offers: List<Offer>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for "offers" fails here, before the object is finished.
        0 -> offers = nullableListOfOfferAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("offers", "offers", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, offers is still null, so missingProperty is thrown after the
    // whole object has been consumed.
    return OffersResponse(
        offers = offers ?: throw Util.missingProperty("offers", "offers", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: OffersResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("offers")
    nullableListOfOfferAdapter.toJson(writer, value_.offers)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("OffersResponse").append(')') }
}
