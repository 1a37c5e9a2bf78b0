/*
 * Reads and writes MoshiCreatedSessionResponse as a JSON object with ten keys. fromJson keeps one
 * nullable local per property and fills them as selectName matches names against options, skipping
 * unknown names. Only after endObject does it build the response, and sessionId is the one
 * property that must be present and non-null. toJson writes all ten keys in a fixed order.
 * Adapters are shared by type, so one String, one Int and one Boolean adapter each serve several
 * keys.
 */
package com.melsavia.bankpocztowy.data.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class MoshiCreatedSessionResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MoshiCreatedSessionResponse>() {
  /**
   * Option indices 0 to 9 follow this order and must stay aligned with the when branches in
   * fromJson; reordering one without the other would put values into the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "url", "mask", "sessionId",
      "sessionTimeout", "maxTimeToRenewSession", "isFirstLogIn", "isMaskedLogin", "isP24",
      "authorizeTimeout")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * The element type is the boxed Integer class, because a Java List cannot hold primitive ints.
   */
  private val maskAdapter: JsonAdapter<List<Int>?> = moshi.adapter(Types.newParameterizedType(List::
      class.java, Int::class.javaObjectType), emptySet(), "mask")

  /**
   * This adapter is declared non-nullable to match sessionId, while name and url share
   * stringAdapter.
   */
  private val sessionIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sessionId")

  /**
   * Serves sessionTimeout, maxTimeToRenewSession and authorizeTimeout; the name passed is only the
   * first of these.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "sessionTimeout")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isFirstLogIn")

  public override fun fromJson(reader: JsonReader): MoshiCreatedSessionResponse {
    var name: String? = null
    var url: String? = null
    var mask: List<Int>? = null
    var sessionId: String? = null
    var sessionTimeout: Int? = null
    var maxTimeToRenewSession: Int? = null
    var isFirstLogIn: Boolean? = null
    var isMaskedLogin: Boolean? = null
    var isP24: Boolean? = null
    var authorizeTimeout: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        0 -> name = stringAdapter.fromJson(reader)
        1 -> url = stringAdapter.fromJson(reader)
        2 -> mask = maskAdapter.fromJson(reader)
        3 -> {
          // A JSON null for sessionId fails at once, unlike the other keys, which accept null.
          sessionId = sessionIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId",
              "sessionId", reader)
        }
        4 -> sessionTimeout = integerAdapter.fromJson(reader)
        5 -> maxTimeToRenewSession = integerAdapter.fromJson(reader)
        6 -> isFirstLogIn = booleanAdapter.fromJson(reader)
        7 -> isMaskedLogin = booleanAdapter.fromJson(reader)
        8 -> isP24 = booleanAdapter.fromJson(reader)
        9 -> authorizeTimeout = integerAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MoshiCreatedSessionResponse(
        name = name,
        url = url,
        mask = mask,
        sessionId = sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader),
        sessionTimeout = sessionTimeout,
        maxTimeToRenewSession = maxTimeToRenewSession,
        isFirstLogIn = isFirstLogIn,
        isMaskedLogin = isMaskedLogin,
        isP24 = isP24,
        authorizeTimeout = authorizeTimeout
    )
  }

  public override fun toJson(writer: JsonWriter, value: MoshiCreatedSessionResponse?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("mask")
    maskAdapter.toJson(writer, value.mask)
    writer.name("sessionId")
    sessionIdAdapter.toJson(writer, value.sessionId)
    writer.name("sessionTimeout")
    integerAdapter.toJson(writer, value.sessionTimeout)
    writer.name("maxTimeToRenewSession")
    integerAdapter.toJson(writer, value.maxTimeToRenewSession)
    writer.name("isFirstLogIn")
    booleanAdapter.toJson(writer, value.isFirstLogIn)
    writer.name("isMaskedLogin")
    booleanAdapter.toJson(writer, value.isMaskedLogin)
    writer.name("isP24")
    booleanAdapter.toJson(writer, value.isP24)
    writer.name("authorizeTimeout")
    integerAdapter.toJson(writer, value.authorizeTimeout)
    writer.endObject()
  }

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("MoshiCreatedSessionResponse").append(')') }
}
