/*
 * Reads and writes CardLimitsViolation as a JSON object with keys position, message and isEmpty,
 * using Int, nullable String and Boolean adapters taken from Moshi. fromJson reads keys in any
 * order into nullable locals and then builds the object. It rejects a missing or null position or
 * isEmpty, while message may be absent or null. toJson writes the three keys in that fixed order.
 */
package com.melsavia.bankpocztowy.cards.limits.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CardLimitsViolationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CardLimitsViolation>() {
  /**
   * "position" maps to 0, "message" to 1 and "isEmpty" to 2; unknown keys give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("position", "message", "isEmpty")

  private val positionAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "position")

  private val messageAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "message")

  private val isEmptyAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "isEmpty")

  override fun fromJson(reader: JsonReader): CardLimitsViolation {
    reader.beginObject()
    var position: Int? = null
    var message: String? = null
    var isEmpty: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A literal null here throws at once, unlike a missing key, which fails only after the
        // object has ended.
        0 -> position = positionAdapter.fromJson(reader) ?: throw unexpectedNull("position",
            "position", reader)
        1 -> message = messageAdapter.fromJson(reader)
        2 -> isEmpty = isEmptyAdapter.fromJson(reader) ?: throw unexpectedNull("isEmpty", "isEmpty",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CardLimitsViolation(
        position = position ?: throw missingProperty("position", "position", reader),
        message = message,
        isEmpty = isEmpty ?: throw missingProperty("isEmpty", "isEmpty", reader))
  }

  override fun toJson(writer: JsonWriter, value: CardLimitsViolation?) {
    // Writing a nullable value requires wrapping this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("position")
    positionAdapter.toJson(writer, value.position)
    writer.name("message")
    messageAdapter.toJson(writer, value.message)
    writer.name("isEmpty")
    isEmptyAdapter.toJson(writer, value.isEmpty)
    writer.endObject()
  }

  /**
   * The capacity 41 is the 21-character prefix plus the 19-character type name plus the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("CardLimitsViolation").append(')') }
}
