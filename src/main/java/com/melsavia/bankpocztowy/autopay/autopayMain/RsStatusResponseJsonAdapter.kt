/*
 * Converts RsStatusResponse to and from a JSON object with the keys statusCode, severity,
 * statusDesc and additionalRsStatus. Every property is optional, so an absent or null key raises
 * no property error: that property just stays null. Unknown keys are skipped. toJson writes all
 * four keys in a fixed order and hands the nested status to an adapter for the same type.
 */
package com.melsavia.bankpocztowy.autopay.autopayMain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RsStatusResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RsStatusResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("statusCode", "severity",
      "statusDesc", "additionalRsStatus")

  /**
   * javaObjectType asks Moshi for the boxed Integer adapter, which accepts JSON null; one instance
   * serves both statusCode and severity.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "statusCode")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "statusDesc")

  /**
   * Obtained from moshi for this same type, so a nested additionalRsStatus is read and written by
   * the same rules, to any depth.
   */
  private val rsStatusResponseAdapter: JsonAdapter<RsStatusResponse?> =
      moshi.adapter(RsStatusResponse::class.java, emptySet(), "additionalRsStatus")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("RsStatusResponse").append(')') }

  override fun fromJson(reader: JsonReader): RsStatusResponse {
    reader.beginObject()
    var statusCode: Int? = null
    var severity: Int? = null
    var statusDesc: String? = null
    var additionalRsStatus: RsStatusResponse? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> statusCode = nullableIntAdapter.fromJson(reader)
        1 -> severity = nullableIntAdapter.fromJson(reader)
        2 -> statusDesc = nullableStringAdapter.fromJson(reader)
        3 -> additionalRsStatus = rsStatusResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RsStatusResponse(
        statusCode = statusCode,
        severity = severity,
        statusDesc = statusDesc,
        additionalRsStatus = additionalRsStatus
    )
  }

  override fun toJson(writer: JsonWriter, value: RsStatusResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("statusCode")
    nullableIntAdapter.toJson(writer, value.statusCode)
    writer.name("severity")
    nullableIntAdapter.toJson(writer, value.severity)
    writer.name("statusDesc")
    nullableStringAdapter.toJson(writer, value.statusDesc)
    writer.name("additionalRsStatus")
    rsStatusResponseAdapter.toJson(writer, value.additionalRsStatus)
    writer.endObject()
  }
}
