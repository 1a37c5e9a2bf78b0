/*
 * Converts InitApiResponse to and from a JSON object with the keys rsStatus and token. Each value
 * goes through its own adapter, taken from the given Moshi when this adapter is built. fromJson
 * reads the object in one pass, matching each key by its index in options, and builds the result
 * only after the object is closed. toJson always writes both keys, rsStatus first.
 */
package com.melsavia.bankpocztowy.autopay.autopayMain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class InitApiResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InitApiResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("rsStatus", "token")

  private val rsStatusResponseAdapter: JsonAdapter<RsStatusResponse> =
      moshi.adapter(RsStatusResponse::class.java, emptySet(), "rsStatus")

  private val tokenAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "token")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("InitApiResponse").append(')') }

  override fun fromJson(reader: JsonReader): InitApiResponse {
    reader.beginObject()
    var rsStatus: RsStatusResponse? = null
    var token: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // rsStatus is required: a null from its adapter throws unexpectedNull right here, while an
        // absent key throws missingProperty only after endObject. A repeated key overwrites the
        // earlier value.
        0 -> rsStatus = rsStatusResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rsStatus",
            "rsStatus", reader)
        1 -> token = tokenAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return InitApiResponse(
        rsStatus = rsStatus ?: throw Util.missingProperty("rsStatus", "rsStatus", reader),
        token = token
    )
  }

  override fun toJson(writer: JsonWriter, value: InitApiResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rsStatus")
    rsStatusResponseAdapter.toJson(writer, value.rsStatus)
    writer.name("token")
    tokenAdapter.toJson(writer, value.token)
    writer.endObject()
  }
}
