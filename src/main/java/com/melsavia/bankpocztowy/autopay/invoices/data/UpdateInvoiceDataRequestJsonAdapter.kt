/*
 * Reads and writes UpdateInvoiceDataRequest, whose token and userUuid have constructor defaults
 * while invoiceData is required. fromJson records in a bitmask which of the defaulted keys were
 * present. If both were present it calls the plain constructor; otherwise it calls Kotlin's
 * default-arguments constructor with the mask, so the absent ones take their defaults.
 */
package com.melsavia.bankpocztowy.autopay.invoices.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpdateInvoiceDataRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateInvoiceDataRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token", "userUuid", "invoiceData")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "token")

  private val invoiceDataAdapter: JsonAdapter<InvoiceData> =
      moshi.adapter(InvoiceData::class.java, emptySet(), "invoiceData")

  @Volatile
  private var constructorRef: Constructor<UpdateInvoiceDataRequest>? = null

  override fun fromJson(reader: JsonReader): UpdateInvoiceDataRequest {
    var token: String? = null
    var userUuid: String? = null
    var invoiceData: InvoiceData? = null
    // Bit 0 stands for token and bit 1 for userUuid; a set bit means "use the default". Starting
    // at -1 marks every parameter as defaulted.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          token = stringAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is null, so "token": null gives null
          // rather than the default "".
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          userUuid = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        // An explicit null is rejected here; an absent key is rejected only after endObject.
        2 -> invoiceData = invoiceDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("invoiceData",
            "invoiceData", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: if only userUuid is present, mask0 is 0xfffffffd, so bit 0 is still set and the
    // reflective path builds the request with token "".
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults were read, so the constructor can be called directly.
      UpdateInvoiceDataRequest(token, userUuid, invoiceData ?: throw Util.missingProperty("invoiceData",
          "invoiceData", reader))
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      val localConstructor: Constructor<UpdateInvoiceDataRequest> = this.constructorRef ?:
          UpdateInvoiceDataRequest::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, InvoiceData::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          token,
          userUuid,
          invoiceData ?: throw Util.missingProperty("invoiceData", "invoiceData", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UpdateInvoiceDataRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("userUuid")
    stringAdapter.toJson(writer, value_.userUuid)
    writer.name("invoiceData")
    invoiceDataAdapter.toJson(writer, value_.invoiceData)
    writer.endObject()
  }

  override fun toString(): String {
    return buildString(46) {
      append("GeneratedJsonAdapter(").append("UpdateInvoiceDataRequest").append(')')
    }
  }
}
