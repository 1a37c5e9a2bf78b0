/*
 * Converts MoshiCustomerRequest to and from a JSON object with seven required, non-null keys.
 * fromJson reads keys in any order into nullable locals, matching each name by its position in
 * options, and builds the object only after the closing brace. An absent key therefore fails with
 * a missing-property error, while an explicit null fails at once. toJson writes the seven keys in
 * a fixed order. The string, phase and boolean adapters are fetched from the Moshi instance once,
 * at construction, and reused for every call.
 */
package com.melsavia.bankpocztowy.data.requestor

import com.melsavia.bankpocztowy.domain.requestor.RequestPhase
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

internal class MoshiCustomerRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<MoshiCustomerRequest>() {
  /**
   * The position of each name here is the number selectName returns, so the when branches in
   * fromJson must keep the same order; for example, "requestPhase" is index 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("updateId", "customerName",
      "title", "requestPhase", "dateTo", "formattedMessage", "hasOnlineForm")

  /**
   * One String adapter serves all five string fields; the last argument names the field for
   * Moshi's error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "updateId")

  private val requestPhaseAdapter: JsonAdapter<RequestPhase> = moshi.adapter(RequestPhase::class.java,
      emptySet(), "requestPhase")

  private val hasOnlineFormAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "hasOnlineForm")

  override fun fromJson(reader: JsonReader): MoshiCustomerRequest {
    // Each local stays null until its key is read, which lets the final constructor call tell an
    // absent key apart from a present one.
    var updateId: String? = null
    var customerName: String? = null
    var title: String? = null
    var requestPhase: RequestPhase? = null
    var dateTo: String? = null
    var formattedMessage: String? = null
    var hasOnlineForm: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present key holding a JSON null throws here, before the rest of the object is read; a
        // repeated key simply overwrites the earlier value.
        0 -> updateId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("updateId", "updateId", reader)
        1 -> customerName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("customerName", "customerName", reader)
        2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
            "title", reader)
        3 -> requestPhase = requestPhaseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("requestPhase", "requestPhase", reader)
        4 -> dateTo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTo",
            "dateTo", reader)
        5 -> formattedMessage = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("formattedMessage", "formattedMessage", reader)
        6 -> hasOnlineForm = hasOnlineFormAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("hasOnlineForm", "hasOnlineForm", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well leaves the reader at the next name, so extra fields from
          // the server are ignored rather than rejected.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached only after endObject, so when several keys are absent the error names the first one
    // in constructor order, for example updateId before title.
    return MoshiCustomerRequest(
        updateId = updateId ?: throw Util.missingProperty("updateId", "updateId", reader),
        customerName = customerName ?: throw Util.missingProperty("customerName",
            "customerName", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        requestPhase = requestPhase ?: throw Util.missingProperty("requestPhase",
            "requestPhase", reader),
        dateTo = dateTo ?: throw Util.missingProperty("dateTo", "dateTo", reader),
        formattedMessage = formattedMessage ?: throw Util.missingProperty("formattedMessage",
            "formattedMessage", reader),
        hasOnlineForm = hasOnlineForm ?: throw Util.missingProperty("hasOnlineForm",
            "hasOnlineForm", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MoshiCustomerRequest?) {
    // Rejects a null value because every field is non-null; a nullable slot needs the nullSafe
    // wrapper named in the message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("updateId")
    stringAdapter.toJson(writer, value_.updateId)
    writer.name("customerName")
    stringAdapter.toJson(writer, value_.customerName)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("requestPhase")
    requestPhaseAdapter.toJson(writer, value_.requestPhase)
    writer.name("dateTo")
    stringAdapter.toJson(writer, value_.dateTo)
    writer.name("formattedMessage")
    stringAdapter.toJson(writer, value_.formattedMessage)
    writer.name("hasOnlineForm")
    hasOnlineFormAdapter.toJson(writer, value_.hasOnlineForm)
    writer.endObject()
  }

  /**
   * Capacity 42 equals the output length: 21 for the prefix, 20 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("MoshiCustomerRequest").append(')')
  }
}
