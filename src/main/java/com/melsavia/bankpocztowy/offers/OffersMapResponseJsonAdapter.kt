/*
 * Converts OffersMapResponse to and from a JSON object whose single key "offers" maps each
 * OfferType to a list of Offer. The map itself is handled by a delegate adapter taken from Moshi,
 * and any other keys are skipped. Reading fails when "offers" is absent or null.
 */
package com.melsavia.bankpocztowy.offers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OffersMapResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OffersMapResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of("offers")

  /**
   * The delegate is resolved once, when this adapter is built, with no qualifier annotations.
   * "offers" is the field name that Moshi uses in its error messages.
   */
  private val mapAdapter: JsonAdapter<Map<OfferType, List<Offer>>> = moshi.adapter(
    Types.newParameterizedType(
      Map::class.java,
      OfferType::class.java,
      Types.newParameterizedType(List::class.java, Offer::class.java)
    ),
    emptySet(),
    "offers"
  )

  override fun fromJson(reader: JsonReader): OffersMapResponse {
    var offers: Map<OfferType, List<Offer>>? = null

    reader.beginObject()

    while (reader.hasNext()) {
      // selectName returns the index in options, which is 0 for "offers", or -1 for any other
      // name, whose value is then skipped.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // If "offers" appears more than once, the last value read replaces the earlier ones.
        0 -> offers = mapAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("offers", "offers", reader)
      }
    }
    reader.endObject()

    return OffersMapResponse(
      offers = offers ?: throw Util.missingProperty("offers", "offers", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: OffersMapResponse?) {
    // A null response cannot be written directly, so callers needing null output must wrap this
    // adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("offers")
    mapAdapter.toJson(writer, value.offers)
    writer.endObject()
  }

  override fun toString(): String {
    return buildString(39) {
      append("GeneratedJsonAdapter(").append("OffersMapResponse").append(')')
    }
  }
}
