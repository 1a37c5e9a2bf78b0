/*
 * Converts MoshiEvneZaRequestData to and from a JSON object with iban, currency, bankBic and type.
 * fromJson collects each recognized field into a local nullable variable, in any key order, and
 * skips unknown keys. After endObject it constructs the data class and throws if iban, currency or
 * type is absent. A JSON null for those three fails immediately, while bankBic accepts null and
 * absence alike. toJson writes the four fields in declaration order.
 */
package com.melsavia.bankpocztowy.data.transfer.sepa.network

import com.melsavia.bankpocztowy.domain.transfer.TransferType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

public class MoshiEvneZaRequestDataJsonAdapter(moshi: Moshi) :
  JsonAdapter<MoshiEvneZaRequestData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("iban", "currency", "bankBic",
      "type")

  /**
   * Also used for currency. This and nullableStringAdapter come from the same String lookup, so
   * non-null values are enforced by the ?: throw checks in fromJson, not by the adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "iban")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "bankBic")

  private val typeAdapter: JsonAdapter<TransferType> = moshi.adapter(TransferType::class.java,
      emptySet(), "type")

  public override fun fromJson(reader: JsonReader): MoshiEvneZaRequestData {
    var iban: String? = null
    var currency: String? = null
    var bankBic: String? = null
    var type: TransferType? = null
    reader.beginObject()
    // A repeated key overwrites the earlier value, so the last occurrence wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          iban = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iban", "iban", reader)
        }
        1 -> {
          currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency", "currency",
              reader)
        }
        2 -> {
          // There is no null check, so an explicit null and a missing key both leave bankBic null.
          bankBic = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MoshiEvneZaRequestData(
        iban = iban ?: throw Util.missingProperty("iban", "iban", reader),
        currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
        bankBic = bankBic,
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MoshiEvneZaRequestData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("iban")
    stringAdapter.toJson(writer, value_.iban)
    writer.name("currency")
    stringAdapter.toJson(writer, value_.currency)
    writer.name("bankBic")
    nullableStringAdapter.toJson(writer, value_.bankBic)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("MoshiEvneZaRequestData")
      append(')')
    }
}
