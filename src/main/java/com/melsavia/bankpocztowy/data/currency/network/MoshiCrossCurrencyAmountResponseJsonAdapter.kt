/*
 * Reads and writes MoshiCrossCurrencyAmountResponse as a JSON object, with separate Moshi adapters
 * for the amount, the BigDecimal rate and the ExchangeRateType. Unlike the request adapter, only
 * exchangeRate is mandatory; amount and rateType may be null or missing and then end up as null.
 * Parsing accepts fields in any order and builds the object after endObject. Writing always passes
 * all three names to the writer in a fixed order.
 */
package com.melsavia.bankpocztowy.data.currency.network

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.domain.currency.data.ExchangeRateType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class MoshiCrossCurrencyAmountResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<MoshiCrossCurrencyAmountResponse>() {
  /**
   * The positions 0, 1 and 2 of these names must match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "exchangeRate",
      "rateType")

  private val amountAdapter: JsonAdapter<MoshiAmount?> = moshi.adapter(MoshiAmount::class.java,
      emptySet(), "amount")

  private val exchangeRateAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "exchangeRate")

  private val rateTypeAdapter: JsonAdapter<ExchangeRateType?> =
      moshi.adapter(ExchangeRateType::class.java, emptySet(), "rateType")

  override fun fromJson(reader: JsonReader): MoshiCrossCurrencyAmountResponse {
    var amount: MoshiAmount? = null
    var exchangeRate: BigDecimal? = null
    var rateType: ExchangeRateType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null or absent amount is kept as null, because the property type is nullable.
        0 -> amount = amountAdapter.fromJson(reader)
        // Only exchangeRate rejects JSON null. For example, {"exchangeRate":null} fails here,
        // while {"amount":null,"exchangeRate":1.5} parses.
        1 -> exchangeRate = exchangeRateAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("exchangeRate", "exchangeRate", reader)
        // Like amount, a JSON null here leaves rateType null without an error.
        2 -> rateType = rateTypeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped along with their values, so extra fields in the response do
          // not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If exchangeRate never appeared, construction fails with a missing-property error. For
    // example, {"rateType":null} alone fails, while {"exchangeRate":1.2} yields null amount and
    // rateType.
    return MoshiCrossCurrencyAmountResponse(
        amount = amount,
        exchangeRate = exchangeRate ?: throw Util.missingProperty("exchangeRate", "exchangeRate",
            reader),
        rateType = rateType
    )
  }

  override fun toJson(writer: JsonWriter, value_: MoshiCrossCurrencyAmountResponse?) {
    // A null response object is refused here; wrap the adapter with nullSafe() to allow it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    amountAdapter.toJson(writer, value_.amount)
    writer.name("exchangeRate")
    exchangeRateAdapter.toJson(writer, value_.exchangeRate)
    writer.name("rateType")
    rateTypeAdapter.toJson(writer, value_.rateType)
    writer.endObject()
  }

  /**
   * The capacity passed to buildString only presizes the buffer.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("MoshiCrossCurrencyAmountResponse").append(')') }
}
