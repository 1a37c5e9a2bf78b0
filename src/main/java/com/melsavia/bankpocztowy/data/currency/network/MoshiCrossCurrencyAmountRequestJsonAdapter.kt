/*
 * Converts MoshiCrossCurrencyAmountRequest to and from a JSON object with three fields. The amount
 * goes through Moshi's MoshiAmount adapter, and both currency fields share one String adapter.
 * Reading matches names in any order and builds the request only after endObject, so each field
 * must appear with a non-null value. Writing emits the three names in a fixed order.
 */
package com.melsavia.bankpocztowy.data.currency.network

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoshiCrossCurrencyAmountRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<MoshiCrossCurrencyAmountRequest>() {
  /**
   * The index order here sets the branch numbers in fromJson: 0 is amount, 1 is destCurrency and 2
   * is sourceCurrency, so reordering these names means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "destCurrency",
      "sourceCurrency")

  private val amountAdapter: JsonAdapter<MoshiAmount> = moshi.adapter(MoshiAmount::class.java,
      emptySet(), "amount")

  /**
   * This single adapter is reused for sourceCurrency as well.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "destCurrency")

  override fun fromJson(reader: JsonReader): MoshiCrossCurrencyAmountRequest {
    var amount: MoshiAmount? = null
    var destCurrency: String? = null
    var sourceCurrency: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for any field fails at once with JsonDataException instead of
        // counting as absent.
        0 -> amount = amountAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("amount", "amount", reader)
        1 -> destCurrency = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("destCurrency", "destCurrency", reader)
        2 -> sourceCurrency = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("sourceCurrency", "sourceCurrency", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed, so that an unrecognized key and its whole value, even a nested
          // object, are dropped together.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field that never appeared is still null here and raises a missing-property error. If a key
    // appears twice, the last value read wins.
    return MoshiCrossCurrencyAmountRequest(
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        destCurrency = destCurrency ?: throw Util.missingProperty("destCurrency", "destCurrency",
            reader),
        sourceCurrency = sourceCurrency ?: throw Util.missingProperty("sourceCurrency",
            "sourceCurrency", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MoshiCrossCurrencyAmountRequest?) {
    // This adapter accepts only non-null values; callers that need null support must wrap it with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    amountAdapter.toJson(writer, value_.amount)
    writer.name("destCurrency")
    stringAdapter.toJson(writer, value_.destCurrency)
    writer.name("sourceCurrency")
    stringAdapter.toJson(writer, value_.sourceCurrency)
    writer.endObject()
  }

  /**
   * The capacity passed to buildString only sizes the buffer and does not limit the text.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("MoshiCrossCurrencyAmountRequest").append(')') }
}
