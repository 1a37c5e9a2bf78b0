/*
 * Maps MoshiTaxFormSymbol to and from a JSON object with two strings, paymentMethod and symbol,
 * and two boolean flags, splitPaymentForm and irp. fromJson gathers the four values in nullable
 * locals and throws on an explicit null as soon as it is read. After endObject it throws for any
 * key that never appeared. toJson writes all four keys in the order of the options list.
 */
package com.melsavia.bankpocztowy.data.transfer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoshiTaxFormSymbolJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MoshiTaxFormSymbol>() {
  /**
   * selectName returns the index into this list, 0 to 3, or -1 for any other key, which matches
   * the when branches below.
   */
  private val options: Options = Options.of("paymentMethod", "symbol", "splitPaymentForm", "irp")

  /**
   * One string adapter serves both paymentMethod and symbol, and the name passed last only labels
   * the lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "paymentMethod")

  /**
   * javaPrimitiveType requests the primitive boolean adapter, so a JSON null for either flag ends
   * in a JsonDataException rather than being read as false.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "splitPaymentForm")

  override fun fromJson(reader: JsonReader): MoshiTaxFormSymbol {
    var paymentMethod: String? = null
    var symbol: String? = null
    var splitPaymentForm: Boolean? = null
    var irp: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> paymentMethod = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentMethod",
            "paymentMethod", reader)
        1 -> symbol = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("symbol", "symbol",
            reader)
        2 -> splitPaymentForm = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("splitPaymentForm", "splitPaymentForm", reader)
        3 -> irp = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("irp", "irp", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MoshiTaxFormSymbol(
        paymentMethod = paymentMethod ?: throw Util.missingProperty("paymentMethod", "paymentMethod",
            reader),
        symbol = symbol ?: throw Util.missingProperty("symbol", "symbol", reader),
        splitPaymentForm = splitPaymentForm ?: throw Util.missingProperty("splitPaymentForm",
            "splitPaymentForm", reader),
        irp = irp ?: throw Util.missingProperty("irp", "irp", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MoshiTaxFormSymbol?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("paymentMethod")
    stringAdapter.toJson(writer, value_.paymentMethod)
    writer.name("symbol")
    stringAdapter.toJson(writer, value_.symbol)
    writer.name("splitPaymentForm")
    booleanAdapter.toJson(writer, value_.splitPaymentForm)
    writer.name("irp")
    booleanAdapter.toJson(writer, value_.irp)
    writer.endObject()
  }

  /**
   * The capacity of 40 is the prefix of 21 characters, plus the 18-character class name and the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("MoshiTaxFormSymbol").append(')')
      }
}
