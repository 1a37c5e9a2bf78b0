/*
 * Converts a POST ticket-settings response between JSON and MoshiPostBlikTicketSettingsResponse,
 * and both order and authorizationType are required. fromJson reads the object once and sends each
 * known key, by its index in options, to the sub-adapter for that field. It builds the result only
 * after the object closes. toJson writes the two keys in a fixed order through the same
 * sub-adapters, which the Moshi instance supplies once at construction.
 */
package com.melsavia.bankpocztowy.data.blik.settings.services.ticket

import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

public class MoshiPostBlikTicketSettingsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiPostBlikTicketSettingsResponse>() {
  /**
   * The index of each name here is what selectName returns, so the when branches in fromJson rely
   * on order being 0 and authorizationType being 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("order", "authorizationType")

  private val orderAdapter: JsonAdapter<MoshiBlikTicketSettingsOrder> =
      moshi.adapter(MoshiBlikTicketSettingsOrder::class.java, emptySet(), "order")

  private val authorizationTypeAdapter: JsonAdapter<AuthorizationType> =
      moshi.adapter(AuthorizationType::class.java, emptySet(), "authorizationType")

  @Suppress("GeneratedCodeNonNullAssertionsUsage", "GeneratedCodeLongMethod")
  override fun fromJson(reader: JsonReader): MoshiPostBlikTicketSettingsResponse {
    var order: MoshiBlikTicketSettingsOrder? = null
    var authorizationType: AuthorizationType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null under a present key throws here at once, an absent key is caught only after
        // endObject, and a key that repeats keeps its last value.
        0 ->
            order = orderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order",
                reader)
        1 ->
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
    return MoshiPostBlikTicketSettingsResponse(
        order = order ?: throw Util.missingProperty("order", "order", reader),
        authorizationType = authorizationType ?: throw Util.missingProperty("authorizationType",
            "authorizationType", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MoshiPostBlikTicketSettingsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("order")
    orderAdapter.toJson(writer, value_.order)
    writer.name("authorizationType")
    authorizationTypeAdapter.toJson(writer, value_.authorizationType)
    writer.endObject()
  }

  /**
   * The capacity of 57 is the exact length of the built text: 21 characters of prefix, 35 of class
   * name and 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("MoshiPostBlikTicketSettingsResponse").append(')')
  }
}
