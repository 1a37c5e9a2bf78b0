/*
 * Converts InvoiceListAutopayRequest to and from JSON with Moshi, matching each key to a
 * constructor parameter by its position in the options table. fromJson records in a bit mask which
 * defaultable parameters were present. When all of them were, it calls the primary constructor
 * directly. Otherwise it calls the synthetic defaults constructor through reflection and lets the
 * mask pick the defaults. The reflected constructor is looked up once and cached, and toJson
 * writes all six keys in declaration order.
 */
package com.melsavia.bankpocztowy.autopay.invoices.invoiceList

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InvoiceListAutopayRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InvoiceListAutopayRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token", "userUuid",
      "resultsLimit", "resultsOffset", "issueDateFrom", "issueDateTo")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet<Annotation>(), "token")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet<Annotation>(),
      "resultsLimit")

  @Volatile
  private var constructorRef: Constructor<InvoiceListAutopayRequest>? = null

  override fun fromJson(reader: JsonReader): InvoiceListAutopayRequest {
    var token: String? = null
    var userUuid: String? = null
    // This starts at 0 rather than null so the direct-constructor path can unwrap it. When the key
    // is absent, the mask bit makes the constructor use 12 instead.
    var resultsLimit: Int? = 0
    var resultsOffset: Int? = null
    var issueDateFrom: String? = null
    var issueDateTo: String? = null
    // Bits still set mark constructor parameters that take their default value
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          token = stringAdapter.fromJson(reader)
          mask = mask and 0x1.inv()
        }
        1 -> {
          userUuid = stringAdapter.fromJson(reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          resultsLimit = intAdapter.fromJson(reader)
          if (resultsLimit == null) {
            throw Util.unexpectedNull("resultsLimit", "resultsLimit", reader)
          }

          mask = mask and 0x4.inv()
        }
        // No mask bit is cleared here because resultsOffset has no default; its absence is
        // reported as missingProperty on either path.
        3 -> {
          resultsOffset = intAdapter.fromJson(reader)
          if (resultsOffset == null) {
            throw Util.unexpectedNull("resultsOffset", "resultsOffset", reader)
          }
        }
        4 -> {
          issueDateFrom = stringAdapter.fromJson(reader)
          mask = mask and 0x10.inv()
        }
        5 -> {
          issueDateTo = stringAdapter.fromJson(reader)
          mask = mask and 0x20.inv()
        }
      }
    }
    reader.endObject()
    // -56 is -1 with bits 0x1, 0x2, 0x4, 0x10 and 0x20 (together 0x37, or 55) cleared, meaning
    // every defaultable key was present; bit 0x8 for resultsOffset stays set on both paths.
    if (mask == -56) {
      val localResultsLimit = resultsLimit!!
      return InvoiceListAutopayRequest(
          token = token,
          userUuid = userUuid,
          resultsLimit =  localResultsLimit,
          resultsOffset  = resultsOffset ?: throw Util.missingProperty("resultsOffset",
              "resultsOffset", reader),
          issueDateFrom = issueDateFrom,
          issueDateTo = issueDateTo)
    } else {
      // For example, {"resultsOffset":24} leaves mask at -1, so this path runs. The constructor
      // receives resultsLimit 0 but applies the default 12, along with the declared defaults for
      // token, userUuid and both dates.
      val localConstructorRef = this.constructorRef
        ?: InvoiceListAutopayRequest::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, Int::class.java, Int::class.java, String::class.java,
        String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // The arguments follow the parameter types looked up above: the six values, then the mask,
      // then null for the DefaultConstructorMarker slot.
      return localConstructorRef.newInstance(
          token,
          userUuid,
          resultsLimit,
          resultsOffset ?: throw Util.missingProperty("resultsOffset", "resultsOffset", reader),
          issueDateFrom,
          issueDateTo,
          mask,
          null)
    }
  }

  /**
   * Null fields are passed to the string adapter as null rather than skipped here, so the output
   * keeps every key this method names.
   */
  override fun toJson(writer: JsonWriter, request: InvoiceListAutopayRequest?) {
    if (request == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, request.token)
    writer.name("userUuid")
    stringAdapter.toJson(writer, request.userUuid)
    writer.name("resultsLimit")
    intAdapter.toJson(writer, request.resultsLimit)
    writer.name("resultsOffset")
    intAdapter.toJson(writer, request.resultsOffset)
    writer.name("issueDateFrom")
    stringAdapter.toJson(writer, request.issueDateFrom)
    writer.name("issueDateTo")
    stringAdapter.toJson(writer, request.issueDateTo)
    writer.endObject()
  }

  /**
   * 47 is the 21-character prefix, plus the 25-character type name, plus the closing parenthesis.
   */
  override fun toString(): String = buildString(47) {
    append("GeneratedJsonAdapter(").append("InvoiceListAutopayRequest")
    append(')')
  }
}
