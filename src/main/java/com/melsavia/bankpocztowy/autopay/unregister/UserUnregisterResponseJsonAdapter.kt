/*
 * Converts UserUnregisterResponse to and from a JSON object with one key, rsStatus, whose value
 * goes through the RsStatusResponse adapter taken from the Moshi instance; other keys are skipped
 * on read.
 */
package com.melsavia.bankpocztowy.autopay.unregister

import com.melsavia.bankpocztowy.autopay.autopayMain.RsStatusResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserUnregisterResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserUnregisterResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("rsStatus")

  private val rsStatusAdapter: JsonAdapter<RsStatusResponse> = moshi.adapter(RsStatusResponse::class.java, emptySet(),
      "rsStatus")

  override fun toString(): String = "GeneratedJsonAdapter(UserUnregisterResponse)"

  override fun fromJson(reader: JsonReader): UserUnregisterResponse {
    var rsStatus: RsStatusResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for rsStatus fails at once with unexpectedNull, which names the
          // key and the reader path.
          rsStatus = rsStatusAdapter.fromJson(reader)
              ?:
                  throw Util.unexpectedNull("rsStatus", "rsStatus", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If rsStatus never appeared, the local is still null and missingProperty throws, so a
    // response without rsStatus cannot be built.
    return UserUnregisterResponse(
        rsStatus = rsStatus ?: throw Util.missingProperty("rsStatus", "rsStatus", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UserUnregisterResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rsStatus")
    rsStatusAdapter.toJson(writer, value.rsStatus)
    writer.endObject()
  }
}
