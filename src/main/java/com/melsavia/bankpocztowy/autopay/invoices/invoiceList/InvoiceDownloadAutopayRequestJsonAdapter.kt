/*
 * Converts InvoiceDownloadAutopayRequest to and from JSON. fromJson requires invoiceId, but token
 * and userUuid may be absent or null. A bit mask records which of those two keys were present.
 * When both were, the constructor is called directly; otherwise a constructor taking the mask lets
 * the class's own defaults fill the gaps, and it is looked up once and cached. toJson always
 * writes all three keys.
 */
package com.melsavia.bankpocztowy.autopay.invoices.invoiceList

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

class InvoiceDownloadAutopayRequestJsonAdapter(moshi: Moshi) : JsonAdapter<InvoiceDownloadAutopayRequest>() {
	private val options: JsonReader.Options = JsonReader.Options.of("invoiceId", "token","userUuid")

	private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
		"invoiceId")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
		emptySet(), "token")

	// Constructor that fills in the default values of the parameters missing from the JSON.
	@Volatile
	private var constructorRef: Constructor<InvoiceDownloadAutopayRequest>? = null

	override fun fromJson(reader: JsonReader): InvoiceDownloadAutopayRequest {
		var invoiceId: Int? = null
		var token: String? = null
		var userUuid: String? = null
		// A bit is cleared for each parameter with a default value that was read.
		var mask = -1
		
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> invoiceId = intAdapter.fromJson(reader) ?: throw unexpectedNull("invoiceId", "invoiceId", reader)
				1 -> {
					token = stringAdapter.fromJson(reader)
					// Bit 1 stands for token and bit 2 for userUuid; a JSON null still clears the
					// bit, so an explicit null is kept rather than replaced by the default.
					mask = mask and 2.inv()
				}
				2 -> {
					userUuid = stringAdapter.fromJson(reader)
					mask = mask and 4.inv()
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// -7 is -1 with bits 1 and 2 cleared, meaning both optional keys were read; with only
		// token present the mask is -3 and the code takes the path below.
		if (mask == -7) {
			return InvoiceDownloadAutopayRequest(
				invoiceId = invoiceId ?: throw missingProperty("invoiceId", "invoiceId", reader),
				token = token,
				userUuid = userUuid
			)
		}
		// After the first lookup it is reused from constructorRef; its parameters are the three
		// fields, the int mask and the marker type of the Kotlin constructor for default
		// arguments.
		val localConstructor: Constructor<InvoiceDownloadAutopayRequest> = constructorRef
			?: InvoiceDownloadAutopayRequest::class.java.getDeclaredConstructor(
				Int::class.javaPrimitiveType, String::class.java, String::class.java,
				Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
			).also { constructorRef = it }
		// A set bit makes the constructor ignore the null passed for that parameter and use its
		// default, such as the empty token or the UUID held by ClientDataHolder at that moment;
		// the trailing null fills the marker slot.
		return localConstructor.newInstance(
			invoiceId ?: throw missingProperty("invoiceId", "invoiceId", reader),
			token,
			userUuid,
			mask,
			null
		)
	}

	override fun toJson(writer: JsonWriter, value: InvoiceDownloadAutopayRequest?) {
		if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		writer.beginObject()
		writer.name("invoiceId")
		intAdapter.toJson(writer, value.invoiceId)
		writer.name("token")
		stringAdapter.toJson(writer, value.token)
		writer.name("userUuid")
		stringAdapter.toJson(writer, value.userUuid)
		writer.endObject()
	}

	override fun toString(): String = buildString(51) {
		append("GeneratedJsonAdapter(").append("InvoiceDownloadAutopayRequest").append(')')
	}
}
