/*
 * Maps InvoiceData to and from a JSON object whose eight keys match its properties. One shared
 * string adapter handles the seven text fields, and a separate adapter handles invoiceMode.
 * fromJson collects values in locals while it reads keys in any order, then calls the constructor
 * by position after endObject. toJson writes the keys back in the options order.
 */
package com.melsavia.bankpocztowy.autopay.invoices.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InvoiceDataJsonAdapter(moshi: Moshi) : JsonAdapter<InvoiceData>() {
  /**
   * selectName's result is a position in this list, so branches 0 to 7 below must stay in line
   * with it.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("taxId", "name", "city", "street", "homeNumber", "flatNumber", "postcode",
          "invoiceMode")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "taxId")

  private val invoiceModeAdapter: JsonAdapter<InvoiceMode?> =
      moshi.adapter(InvoiceMode::class.java, emptySet(), "invoiceMode")

  override fun fromJson(reader: JsonReader): InvoiceData {
    var taxId: String? = null
    var name: String? = null
    var city: String? = null
    var street: String? = null
    var homeNumber: String? = null
    var flatNumber: String? = null
    var postcode: String? = null
    var invoiceMode: InvoiceMode? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A later duplicate of a key replaces the earlier value; unknown keys return -1 and are
      // skipped.
      when (reader.selectName(options)) {
        0 -> taxId = stringAdapter.fromJson(reader)
        1 -> name = stringAdapter.fromJson(reader)
        2 -> city = stringAdapter.fromJson(reader)
        3 -> street = stringAdapter.fromJson(reader)
        4 -> homeNumber = stringAdapter.fromJson(reader)
        5 -> flatNumber = stringAdapter.fromJson(reader)
        6 -> postcode = stringAdapter.fromJson(reader)
        7 -> invoiceMode = invoiceModeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The arguments are passed by position, so this order must match InvoiceData's constructor,
    // from taxId first to invoiceMode last.
    return InvoiceData(
        taxId,
        name,
        city,
        street,
        homeNumber,
        flatNumber,
        postcode,
        invoiceMode
    )
  }

  override fun toJson(writer: JsonWriter, value_: InvoiceData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each null property is still passed to its adapter; the writer's serializeNulls setting
    // decides whether the key stays.
    writer.beginObject()
    writer.name("taxId")
    stringAdapter.toJson(writer, value_.taxId)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("city")
    stringAdapter.toJson(writer, value_.city)
    writer.name("street")
    stringAdapter.toJson(writer, value_.street)
    writer.name("homeNumber")
    stringAdapter.toJson(writer, value_.homeNumber)
    writer.name("flatNumber")
    stringAdapter.toJson(writer, value_.flatNumber)
    writer.name("postcode")
    stringAdapter.toJson(writer, value_.postcode)
    writer.name("invoiceMode")
    invoiceModeAdapter.toJson(writer, value_.invoiceMode)
    writer.endObject()
  }

  override fun toString(): String {
    // 33 is 21 prefix characters, plus 11 for the type name, plus 1 for the parenthesis.
    return buildString(33) { append("GeneratedJsonAdapter(").append("InvoiceData").append(')') }
  }
}
