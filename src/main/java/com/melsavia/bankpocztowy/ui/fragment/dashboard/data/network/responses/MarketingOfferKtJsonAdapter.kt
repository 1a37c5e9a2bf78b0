/*
 * Converts MarketingOfferKt to and from a JSON object with five keys. fromJson matches each key
 * against options by index and reads the three required strings through one String adapter. It
 * reads the optional image URL through a nullable adapter and the retail flag through a boolean
 * adapter, and it skips unknown keys. Every field except imageURL must be present and non-null.
 * toJson writes all five keys in declaration order.
 */
package com.melsavia.bankpocztowy.ui.fragment.dashboard.data.network.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class MarketingOfferKtJsonAdapter(moshi: Moshi) : JsonAdapter<MarketingOfferKt>() {

  /**
   * The positions here (0 to 4) are the branch numbers in fromJson, so reordering these names
   * requires reordering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("buttonLabel", "description",
      "imageURL", "externalId", "retail")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "buttonLabel")

  /**
   * Typed String? so that a null image URL can be read and written; its lookup arguments match
   * stringAdapter's apart from the field name.
   */
  private val imageUrlAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "imageURL")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
      emptySet(), "retail")

  override fun fromJson(reader: JsonReader): MarketingOfferKt {
    reader.beginObject()
    var buttonLabel: String? = null
    var description: String? = null
    var imageUrl: String? = null
    var externalId: String? = null
    var retail: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> buttonLabel = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("buttonLabel", "buttonLabel", reader)
        1 -> description = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("description", "description", reader)
        // Neither a JSON null nor an absent key is an error here; both leave imageUrl null.
        2 -> imageUrl = imageUrlAdapter.fromJson(reader)
        3 -> externalId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("externalId", "externalId", reader)
        4 -> retail = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("retail", "retail", reader)
        -1 -> {
          // Unknown key: skip it
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object that lacks imageURL but has the other four keys yields an offer whose
    // imageURL is null, while an object that lacks retail throws instead.
    return MarketingOfferKt(
        buttonLabel = buttonLabel ?: throw
            Util.missingProperty("buttonLabel", "buttonLabel", reader),
        description = description ?: throw
            Util.missingProperty("description", "description", reader),
        imageURL = imageUrl,
        externalId = externalId ?: throw
            Util.missingProperty("externalId", "externalId", reader),
        retail = retail ?: throw Util.missingProperty("retail", "retail", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MarketingOfferKt?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("buttonLabel")
    stringAdapter.toJson(writer, value_.buttonLabel)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("imageURL")
    imageUrlAdapter.toJson(writer, value_.imageURL)
    writer.name("externalId")
    stringAdapter.toJson(writer, value_.externalId)
    writer.name("retail")
    booleanAdapter.toJson(writer, value_.retail)
    writer.endObject()
  }

  override fun toString(): String =
      buildString(38) {
        append("GeneratedJsonAdapter(").append("MarketingOfferKt").append(')')
      }
}
