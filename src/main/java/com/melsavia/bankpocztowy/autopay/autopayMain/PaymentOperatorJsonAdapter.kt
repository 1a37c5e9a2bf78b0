/*
 * Converts PaymentOperator to and from a JSON object with the keys dostepnoscOperatora, kategoria,
 * kodOperatora and statusOperatora. Each value goes through its own adapter, taken from the given
 * Moshi when this adapter is built. fromJson gathers the four values in nullable locals during one
 * pass and builds the operator only after endObject, so the keys may arrive in any order. toJson
 * writes all four keys in a fixed order.
 */
package com.melsavia.bankpocztowy.autopay.autopayMain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PaymentOperatorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaymentOperator>() {
  /**
   * The order here fixes the indexes that selectName returns, and the when branches in fromJson
   * rely on them; reordering one without the other would read values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dostepnoscOperatora", "kategoria",
      "kodOperatora", "statusOperatora")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isOperatorAvailable")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "category")

  private val operatorCodeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "operatorCode")

  private val operatorStatusAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "operatorStatus")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("PaymentOperator").append(')') }

  override fun fromJson(reader: JsonReader): PaymentOperator {
    reader.beginObject()
    var isOperatorAvailable: Boolean? = null
    var category: Int? = null
    var operatorCode: String? = null
    var operatorStatus: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The first three properties are required. A null from their adapter throws
        // unexpectedNull, naming both the property and the JSON key. An absent key throws
        // missingProperty when the operator is built.
        0 -> isOperatorAvailable = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isOperatorAvailable", "dostepnoscOperatora", reader)
        1 -> category = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
            "kategoria", reader)
        2 -> operatorCode = operatorCodeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("operatorCode", "kodOperatora", reader)
        // statusOperatora may be absent or null; either way operatorStatus stays null.
        3 -> operatorStatus = operatorStatusAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PaymentOperator(
        isOperatorAvailable = isOperatorAvailable ?: throw
            Util.missingProperty("isOperatorAvailable", "dostepnoscOperatora", reader),
        category = category ?: throw Util.missingProperty("category", "kategoria", reader),
        operatorCode = operatorCode ?: throw Util.missingProperty("operatorCode", "kodOperatora",
            reader),
        operatorStatus = operatorStatus
    )
  }

  override fun toJson(writer: JsonWriter, value: PaymentOperator?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dostepnoscOperatora")
    booleanAdapter.toJson(writer, value.isOperatorAvailable)
    writer.name("kategoria")
    intAdapter.toJson(writer, value.category)
    writer.name("kodOperatora")
    operatorCodeAdapter.toJson(writer, value.operatorCode)
    writer.name("statusOperatora")
    operatorStatusAdapter.toJson(writer, value.operatorStatus)
    writer.endObject()
  }
}
