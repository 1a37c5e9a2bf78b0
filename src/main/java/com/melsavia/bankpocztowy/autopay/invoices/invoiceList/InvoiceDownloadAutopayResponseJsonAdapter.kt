/*
 * Reads and writes the JSON form of an invoice download response by hand with Moshi, mapping the
 * JSON key "invoice" to the invoiceRawContent property while the other five keys match their
 * property names. fromJson walks the object once, matching each key against the options table and
 * skipping unknown keys, then builds the response. toJson writes all six keys in a fixed order.
 * rsStatus and attachment may be null or absent, while the other four fields throw a
 * JsonDataException when they are null or missing.
 */
package com.melsavia.bankpocztowy.autopay.invoices.invoiceList

import com.melsavia.bankpocztowy.autopay.autopayMain.RsStatusResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InvoiceDownloadAutopayResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InvoiceDownloadAutopayResponse>() {
  /**
   * The index of each name here is what fromJson's when branches dispatch on, so reordering the
   * names means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("rsStatus", "invoice",
      "invoiceMimeType", "attachment", "attachmentMimeType", "fileName")

  private val rsStatusAdapter: JsonAdapter<RsStatusResponse> =
      moshi.adapter(RsStatusResponse::class.java, emptySet(), "rsStatus")

  /**
   * This one String adapter serves invoice, invoiceMimeType, attachmentMimeType and fileName in
   * both directions; the name argument only labels errors.
   */
  private val invoiceRawContentAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "invoiceRawContent")

  private val attachmentAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "attachment")

  override fun fromJson(reader: JsonReader): InvoiceDownloadAutopayResponse {
    var rsStatus: RsStatusResponse? = null
    var invoiceRawContent: String? = null
    var invoiceMimeType: String? = null
    var attachment: String? = null
    var attachmentMimeType: String? = null
    var fileName: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> rsStatus = rsStatusAdapter.fromJson(reader)
        // A JSON null fails here as unexpectedNull, while an absent key is caught later as
        // missingProperty; both messages give the property name and then the JSON key.
        1 -> invoiceRawContent = invoiceRawContentAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("invoiceRawContent", "invoice", reader)
        2 -> invoiceMimeType = invoiceRawContentAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("invoiceMimeType", "invoiceMimeType", reader)
        // Unlike the other strings, attachment has no check, so both a JSON null and an absent key
        // leave it null.
        3 -> attachment = attachmentAdapter.fromJson(reader)
        4 -> attachmentMimeType = invoiceRawContentAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("attachmentMimeType", "attachmentMimeType",
                      reader)
        5 -> fileName = invoiceRawContentAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("fileName", "fileName",
                      reader)
      }
    }
    reader.endObject()
    // The checks run in argument order, so if both invoice and fileName are missing, the error
    // reports invoiceRawContent.
    return InvoiceDownloadAutopayResponse(
        rsStatus = rsStatus,
        invoiceRawContent = invoiceRawContent ?: throw Util.missingProperty(
            "invoiceRawContent", "invoice", reader),
        invoiceMimeType = invoiceMimeType ?: throw Util.missingProperty(
            "invoiceMimeType", "invoiceMimeType", reader),
        attachment = attachment,
        attachmentMimeType = attachmentMimeType ?: throw Util.missingProperty(
                "attachmentMimeType", "attachmentMimeType", reader),
        fileName =  fileName ?: throw Util.missingProperty(
                "fileName", "fileName", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      response: InvoiceDownloadAutopayResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("rsStatus")
    rsStatusAdapter.toJson(writer, response.rsStatus)
    writer.name("invoice")
    invoiceRawContentAdapter.toJson(writer, response.invoiceRawContent)
    writer.name("invoiceMimeType")
    invoiceRawContentAdapter.toJson(writer, response.invoiceMimeType)
    writer.name("attachment")
    attachmentAdapter.toJson(writer, response.attachment)
    writer.name("attachmentMimeType")
    invoiceRawContentAdapter.toJson(writer, response.attachmentMimeType)
    writer.name("fileName")
    invoiceRawContentAdapter.toJson(writer, response.fileName)
    writer.endObject()
  }

  /**
   * The capacity of 52 is the 21-character prefix, plus the 30-character type name, plus the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(52) {
    append("GeneratedJsonAdapter(").append("InvoiceDownloadAutopayResponse")
    append(')')
  }
}
