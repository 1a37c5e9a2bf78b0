/*
 * Converts a PUT ticket-settings request between JSON and MoshiPutBlikTicketSettingsRequest.
 * fromJson matches each key against options and stores the value from the matching sub-adapter in
 * a nullable local. After the object closes, it checks that all three fields were seen before it
 * builds the request. toJson writes order, password and authorizationType in that fixed order. The
 * sub-adapters come once from the Moshi instance, with no qualifier annotations.
 */
package com.melsavia.bankpocztowy.data.blik.settings.services.ticket

import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

public class MoshiPutBlikTicketSettingsRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiPutBlikTicketSettingsRequest>() {
  /**
   * The positions 0, 1 and 2 are the case labels in fromJson, so reordering these names means
   * changing those branches too.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("order", "password", "authorizationType")

  private val orderAdapter: JsonAdapter<MoshiBlikTicketSettingsOrder> =
      moshi.adapter(MoshiBlikTicketSettingsOrder::class.java, emptySet(), "order")

  private val passwordAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "password")

  private val authorizationTypeAdapter: JsonAdapter<AuthorizationType> =
      moshi.adapter(AuthorizationType::class.java, emptySet(), "authorizationType")

  @Suppress("GeneratedCodeNonNullAssertionsUsage", "GeneratedCodeLongMethod")
  override fun fromJson(reader: JsonReader): MoshiPutBlikTicketSettingsRequest {
    var order: MoshiBlikTicketSettingsOrder? = null
    var password: String? = null
    var authorizationType: AuthorizationType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
            order = orderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order",
                reader)
        // The password is read as a plain JSON string, and a JSON null fails here instead of being
        // stored.
        1 ->
            password = passwordAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
                "password", reader)
        2 ->
            authorizationType = authorizationTypeAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("authorizationType", "authorizationType", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in order, password and authorizationType order, so when several keys are
    // absent only the first missing one in that order is reported.
    return MoshiPutBlikTicketSettingsRequest(
        order = order ?: throw Util.missingProperty("order", "order", reader),
        password = password ?: throw Util.missingProperty("password", "password", reader),
        authorizationType = authorizationType ?: throw Util.missingProperty("authorizationType",
            "authorizationType", reader)
    )
  }

  /**
   * A null request throws instead of writing JSON null, so callers that may pass null need the
   * nullSafe wrapper around this adapter.
   */
  override fun toJson(writer: JsonWriter, value_: MoshiPutBlikTicketSettingsRequest?) {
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
   * The capacity of 55 is the text length: a 21-character prefix, a 33-character class name and a
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("MoshiPutBlikTicketSettingsRequest").append(')')
  }
}
