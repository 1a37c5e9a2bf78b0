/*
 * Converts GetInvoiceDataResponse to and from a JSON object with ten keys, handing each value to a
 * nested adapter that is taken from the Moshi instance at construction. fromJson matches each key
 * against a fixed options table and keeps the parsed values in locals. It builds the response only
 * after the closing brace, so key order in the input does not matter. toJson writes the same ten
 * keys back in table order. Every property is nullable, so a missing key and an explicit null both
 * end up as null.
 */
package com.melsavia.bankpocztowy.autopay.invoices.data

import com.melsavia.bankpocztowy.autopay.autopayMain.RsStatusResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetInvoiceDataResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetInvoiceDataResponse>() {
  /**
   * selectName returns a position in this list, and fromJson's branches 0 to 9 rely on it, so
   * adding or reordering a key here means moving the matching branch too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("rsStatus", "taxId", "name", "city", "street",
      "homeNumber", "flatNumber", "postcode", "invoiceMode", "invalidFields")

  private val rsStatusAdapter: JsonAdapter<RsStatusResponse?> =
      moshi.adapter(RsStatusResponse::class.java, emptySet(), "rsStatus")

  /**
   * This one adapter serves all seven string fields.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "taxId")

  private val invoiceModeAdapter: JsonAdapter<InvoiceMode?> =
      moshi.adapter(InvoiceMode::class.java, emptySet(), "invoiceMode")

  private val invalidFieldsAdapter: JsonAdapter<InvalidFields?> =
      moshi.adapter(InvalidFields::class.java, emptySet(), "invalidFields")

  override fun fromJson(reader: JsonReader): GetInvoiceDataResponse {
    var rsStatus: RsStatusResponse? = null
    var taxId: String? = null
    var name: String? = null
    var city: String? = null
    var street: String? = null
    var homeNumber: String? = null
    var flatNumber: String? = null
    var postcode: String? = null
    var invoiceMode: InvoiceMode? = null
    var invalidFields: InvalidFields? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one; a key not in the list
      // returns -1.
      when (reader.selectName(options)) {
        0 -> rsStatus = rsStatusAdapter.fromJson(reader)
        1 -> taxId = stringAdapter.fromJson(reader)
        2 -> name = stringAdapter.fromJson(reader)
        3 -> city = stringAdapter.fromJson(reader)
        4 -> street = stringAdapter.fromJson(reader)
        5 -> homeNumber = stringAdapter.fromJson(reader)
        6 -> flatNumber = stringAdapter.fromJson(reader)
        7 -> postcode = stringAdapter.fromJson(reader)
        8 -> invoiceMode = invoiceModeAdapter.fromJson(reader)
        9 -> invalidFields = invalidFieldsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key that was absent is passed as null, so this class requires no field.
    return GetInvoiceDataResponse(
        rsStatus = rsStatus,
        taxId = taxId,
        name = name,
        city = city,
        street = street,
        homeNumber = homeNumber,
        flatNumber = flatNumber,
        postcode = postcode,
        invoiceMode = invoiceMode,
        invalidFields = invalidFields
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetInvoiceDataResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null properties still go through their adapters; the writer's serializeNulls setting decides
    // whether the key is kept or dropped.
    writer.beginObject()
    writer.name("rsStatus")
    rsStatusAdapter.toJson(writer, value_.rsStatus)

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
    writer.name("invalidFields")
    invalidFieldsAdapter.toJson(writer, value_.invalidFields)
    writer.endObject()
  }

  override fun toString(): String {
    // The capacity 44 is the exact length of the text: 21 for the prefix, 22 for the type name and
    // 1 for the closing parenthesis.
    return buildString(44) {
      append("GeneratedJsonAdapter(").append("GetInvoiceDataResponse").append(')')
    }
  }
}
