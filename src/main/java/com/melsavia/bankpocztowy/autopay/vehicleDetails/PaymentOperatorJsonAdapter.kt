/*
 * Reads and writes PaymentOperator using the JSON keys kodOperatora, dostepnoscOperatora and
 * kategoria instead of its Kotlin property names. Values are gathered into nullable locals while
 * the object is scanned, and all three are required before the object is built. Writing puts out
 * the three keys in that same order.
 */
package com.melsavia.bankpocztowy.autopay.vehicleDetails

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PaymentOperatorJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentOperator>() {
  /**
   * The indices 0, 1 and 2 returned by selectName follow this order and pick the branches for
   * code, enabled and category.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("kodOperatora",
      "dostepnoscOperatora", "kategoria")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "code")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "enabled")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "category")

  override fun fromJson(reader: JsonReader): PaymentOperator {
    var code: String? = null
    var enabled: Boolean? = null
    var category: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unrecognised key and its value, even a nested object or array, are skipped.
          reader.skipValue()
        }
        0 -> {
          code = stringAdapter.fromJson(reader)
          if (code == null) {
            // Errors name both the Kotlin property and its JSON key, so the message can point to
            // code as well as kodOperatora.
            throw Util.unexpectedNull("code", "kodOperatora", reader)
          }
        }
        1 -> {
          enabled = booleanAdapter.fromJson(reader)
          if (enabled == null) {
            throw Util.unexpectedNull("enabled", "dostepnoscOperatora", reader)
          }
        }
        2 -> {
          category = intAdapter.fromJson(reader)
          if (category == null) {
            throw Util.unexpectedNull("category", "kategoria", reader)
          }
        }
      }
    }
    reader.endObject()
    // Absent keys are checked in the order code, enabled, category, so only the first absent one
    // appears in the error.
    if (code == null) {
      throw Util.missingProperty("code", "kodOperatora", reader)
    } else {
      if (enabled == null) {
        throw Util.missingProperty("enabled", "dostepnoscOperatora",
            reader)
      } else {
        val enabled_ = enabled
        if (category == null) {
          throw Util.missingProperty("category", "kategoria", reader)
        } else {
          val category_ = category
          return PaymentOperator(
              code = code,
              enabled = enabled_,
              category = category_
          )
        }
      }
    }
  }

  override fun toJson(writer: JsonWriter, value: PaymentOperator?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("kodOperatora")
    stringAdapter.toJson(writer, value.code)
    writer.name("dostepnoscOperatora")
    booleanAdapter.toJson(writer, value.enabled)
    writer.name("kategoria")
    intAdapter.toJson(writer, value.category)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(PaymentOperator)"
}
