/*
 * Maps MoshiUpdateFcmTokenRequestData to and from a JSON object whose only recognised key is
 * registrationId. fromJson reads that key through the String adapter and skips every other key. It
 * fails if registrationId is absent or null. toJson writes just that one key.
 */
package com.melsavia.bankpocztowy.ui.fragment.dashboard.data.network.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class MoshiUpdateFcmTokenRequestDataJsonAdapter(moshi: Moshi) :
        JsonAdapter<MoshiUpdateFcmTokenRequestData>() {

  private val options: JsonReader.Options = JsonReader.Options.of("registrationId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "registrationId")

  override fun fromJson(reader: JsonReader): MoshiUpdateFcmTokenRequestData {
    reader.beginObject()
    var registrationId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected here, while a missing key is only detected after the
        // loop.
        0 -> registrationId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("registrationId", "registrationId", reader)
        -1 -> {
          // Unknown key: skip it
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"registrationId":"abc","platform":"android"} yields registrationId "abc", while {}
    // throws the missing-property error.
    return MoshiUpdateFcmTokenRequestData(
        registrationId ?: throw
            Util.missingProperty("registrationId", "registrationId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MoshiUpdateFcmTokenRequestData?) {
    // Null input is rejected outright; callers that need null support wrap the adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("registrationId")
    stringAdapter.toJson(writer, value_.registrationId)
    writer.endObject()
  }

  override fun toString(): String =
      buildString(52) {
        append("GeneratedJsonAdapter(").append("MoshiUpdateFcmTokenRequestData").append(')')
      }

}
