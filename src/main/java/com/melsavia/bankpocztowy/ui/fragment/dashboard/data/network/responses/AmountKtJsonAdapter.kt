/*
 * Converts AmountKt to and from a JSON object with the keys amount and currencyCode. fromJson
 * reads the amount through a BigDecimal adapter and the code through a String adapter. It skips
 * unknown keys and requires both known keys. toJson writes amount first, then currencyCode.
 */
package com.melsavia.bankpocztowy.ui.fragment.dashboard.data.network.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal
import kotlin.collections.emptySet

class AmountKtJsonAdapter(moshi: Moshi) : JsonAdapter<AmountKt>() {

  private val options: JsonReader.Options = JsonReader.Options.of("amount", "currencyCode")

  /**
   * This lookup runs in the constructor, so the Moshi passed in must be able to supply a
   * BigDecimal adapter, or building this adapter fails.
   */
  private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter<BigDecimal>(
      BigDecimal::class.java, emptySet(), "amount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "currencyCode")

  override fun fromJson(reader: JsonReader): AmountKt {
    reader.beginObject()
    var amount: BigDecimal? = null
    var currencyCode: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either key is rejected at once rather than left for the missing-key
        // check.
        0 -> amount = bigDecimalAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("amount", "amount", reader)
        1 -> currencyCode = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("currencyCode", "currencyCode", reader)
        -1 -> {
          // Unknown key: skip it
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"currencyCode":"PLN","amount":12.50} parses both values whatever the key order,
    // while an object without amount throws the missing-property error naming amount.
    return AmountKt(
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        currencyCode = currencyCode ?: throw
            Util.missingProperty("currencyCode", "currencyCode", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AmountKt?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    bigDecimalAdapter.toJson(writer, value_.amount)
    writer.name("currencyCode")
    stringAdapter.toJson(writer, value_.currencyCode)
    writer.endObject()
  }

  override fun toString(): String =
      buildString(30) {
        append("GeneratedJsonAdapter(").append("AmountKt").append(')')
      }
}
