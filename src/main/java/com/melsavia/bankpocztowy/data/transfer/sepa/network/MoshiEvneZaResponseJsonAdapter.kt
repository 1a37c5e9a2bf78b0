/*
 * Parses and writes MoshiEvneZaResponse, a JSON object of seven optional fields: the bank name and
 * BIC strings, four booleans, and a nested address handled by the MoshiEvneZaAddress adapter.
 * fromJson assigns whichever recognized keys appear and skips the rest. It never throws for
 * missing or null values, so an empty object yields an instance with every field null. toJson
 * emits all seven names in declaration order.
 */
package com.melsavia.bankpocztowy.data.transfer.sepa.network

import com.melsavia.bankpocztowy.data.counterparty.network.MoshiEvneZaAddress
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class MoshiEvneZaResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<MoshiEvneZaResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("bankName", "isBp", "isNbp",
      "isZus", "isKrus", "bankBic", "evneZaAddress")

  /**
   * Shared by bankName and bankBic, and typed String? because neither field is required.
   */
  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "bankName")

  /**
   * javaObjectType selects the boxed java.lang.Boolean, so the adapter can yield null for a JSON
   * null.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isBp")

  private val addressAdapter: JsonAdapter<MoshiEvneZaAddress?> =
      moshi.adapter(MoshiEvneZaAddress::class.java, emptySet(), "evneZaAddress")

  public override fun fromJson(reader: JsonReader): MoshiEvneZaResponse {
    var bankName: String? = null
    var isBp: Boolean? = null
    var isNbp: Boolean? = null
    var isZus: Boolean? = null
    var isKrus: Boolean? = null
    var bankBic: String? = null
    var evneZaAddress: MoshiEvneZaAddress? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes follow the order of names in options, so "isZus" is 3, and -1 marks an
      // unrecognized key.
      when (reader.selectName(options)) {
        0 -> bankName = stringAdapter.fromJson(reader)
        1 -> isBp = booleanAdapter.fromJson(reader)
        2 -> isNbp = booleanAdapter.fromJson(reader)
        3 -> isZus = booleanAdapter.fromJson(reader)
        4 -> isKrus = booleanAdapter.fromJson(reader)
        5 -> bankBic = stringAdapter.fromJson(reader)
        6 -> evneZaAddress = addressAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MoshiEvneZaResponse(
        bankName = bankName,
        isBp = isBp,
        isNbp = isNbp,
        isZus = isZus,
        isKrus = isKrus,
        bankBic = bankBic,
        evneZaAddress = evneZaAddress
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MoshiEvneZaResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // For null fields, Moshi's JsonWriter drops both the name and the value unless serializeNulls
    // is enabled.
    writer.name("bankName")
    stringAdapter.toJson(writer, value_.bankName)
    writer.name("isBp")
    booleanAdapter.toJson(writer, value_.isBp)
    writer.name("isNbp")
    booleanAdapter.toJson(writer, value_.isNbp)
    writer.name("isZus")
    booleanAdapter.toJson(writer, value_.isZus)
    writer.name("isKrus")
    booleanAdapter.toJson(writer, value_.isKrus)
    writer.name("bankBic")
    stringAdapter.toJson(writer, value_.bankBic)
    writer.name("evneZaAddress")
    addressAdapter.toJson(writer, value_.evneZaAddress)
    writer.endObject()
  }

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("MoshiEvneZaResponse")
      append(')')
    }
}
