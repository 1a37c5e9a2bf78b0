/*
 * Converts MoshiPutBlikSettingsRequest to and from a JSON object with the keys order, password and
 * authorizationType, all required and non-null. The constructor asks Moshi once for a delegate
 * adapter per field. fromJson walks the object, routes each known key to its delegate by its index
 * in options and skips unknown keys. It builds the request only after the closing brace, and
 * toJson writes the three keys in a fixed order.
 */
package com.melsavia.bankpocztowy.data.blik.settings

import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MoshiPutBlikSettingsRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MoshiPutBlikSettingsRequest>() {
  /**
   * The position of each name here is the number matched in fromJson's when, so reordering or
   * inserting names must be mirrored in those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("order", "password",
      "authorizationType")

  private val orderAdapter: JsonAdapter<MoshiBlikSettingsOrder> =
      moshi.adapter(MoshiBlikSettingsOrder::class.java, emptySet(), "order")

  private val passwordAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "password")

  private val authorizationTypeAdapter: JsonAdapter<AuthorizationType> =
      moshi.adapter(AuthorizationType::class.java, emptySet(), "authorizationType")

  /**
   * A key that appears twice keeps its last value. An explicit JSON null throws unexpectedNull at
   * once, while a key that never appears throws missingProperty after endObject.
   */
  override fun fromJson(reader: JsonReader): MoshiPutBlikSettingsRequest {
    var order: MoshiBlikSettingsOrder? = null
    var password: String? = null
    var authorizationType: AuthorizationType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> order =
            orderAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("order", "order", reader)
        1 -> password =
            passwordAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("password", "password", reader)
        2 -> authorizationType = authorizationTypeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("authorizationType", "authorizationType", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MoshiPutBlikSettingsRequest(
        order = order ?: throw Util.missingProperty("order", "order", reader),
        password = password ?: throw Util.missingProperty("password", "password", reader),
        authorizationType = authorizationType ?:
            throw Util.missingProperty("authorizationType", "authorizationType", reader)
    )
  }

  /**
   * Always emits all three keys; a null request is refused rather than written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: MoshiPutBlikSettingsRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("order")
    orderAdapter.toJson(writer, value_.order)
    writer.name("password")
    passwordAdapter.toJson(writer, value_.password)
    writer.name("authorizationType")
    authorizationTypeAdapter.toJson(writer, value_.authorizationType)
    writer.endObject()
  }

  /**
   * Capacity 49 is 21 + 27 + 1: the prefix, the class name and the closing parenthesis.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("MoshiPutBlikSettingsRequest").append(')')
    }
}
