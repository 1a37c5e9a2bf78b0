/*
 * Converts InvoiceAutopay to and from a JSON object with nine fields, each required and non-null.
 * Four adapters are fetched from Moshi once, when the adapter is built. fromJson matches each key
 * against a fixed option table and decodes its value with one of those adapters. It builds the
 * object only after the whole JSON object has been read. toJson writes every field in the same
 * order as the table, and unknown keys in the input are skipped rather than rejected.
 */
package com.melsavia.bankpocztowy.autopay.invoices.invoiceList

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.util.Date

class InvoiceAutopayJsonAdapter(
	moshi: Moshi
) : JsonAdapter<InvoiceAutopay>() {
	/**
	 * The position of each name is the index selectName returns and the when branches in fromJson
	 * rely on, so reordering names without renumbering the branches would put values into the
	 * wrong fields.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("id", "number", "issueDate", "saleDate",
			"grossAmount", "netAmount", "vatAmount", "currency", "mode")

	private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
			"id")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
			emptySet(), "number")

	/**
	 * One adapter per type serves every field of that type, so dateAdapter decodes both issueDate
	 * and saleDate, and doubleAdapter all three amounts.
	 */
	private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
			"issueDate")

	private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
			emptySet(), "grossAmount")

	override fun fromJson(reader: JsonReader): InvoiceAutopay {
		// Each local stays null until its key is seen, so a null after the loop means the key was
		// absent, which is reported apart from an explicit JSON null.
		var id: Int? = null
		var number: String? = null
		var issueDate: Date? = null
		var saleDate: Date? = null
		var grossAmount: Double? = null
		var netAmount: Double? = null
		var vatAmount: Double? = null
		var currency: String? = null
		var mode: String? = null
		reader.beginObject()
		// A key that appears twice simply overwrites the earlier value, so the last occurrence
		// wins.
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// An explicit JSON null fails immediately via unexpectedNull, because none of the
				// fields accept null.
				0 -> id = idAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
				1 -> number = stringAdapter.fromJson(reader) ?: throw unexpectedNull("number",
						"number", reader)
				2 -> issueDate = dateAdapter.fromJson(reader) ?: throw unexpectedNull("issueDate",
						"issueDate", reader)
				3 -> saleDate = dateAdapter.fromJson(reader) ?: throw unexpectedNull("saleDate",
						"saleDate", reader)
				4 -> grossAmount = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("grossAmount",
						"grossAmount", reader)
				5 -> netAmount = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("netAmount",
						"netAmount", reader)
				6 -> vatAmount = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("vatAmount",
						"vatAmount", reader)
				7 -> currency = stringAdapter.fromJson(reader) ?: throw unexpectedNull("currency",
						"currency", reader)
				8 -> mode = stringAdapter.fromJson(reader) ?: throw unexpectedNull("mode",
						"mode", reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Any key never seen throws missingProperty here, only after the object has been fully
		// consumed; the first absent field in parameter order is the one reported.
		return InvoiceAutopay(
				id = id ?: throw missingProperty("id", "id", reader),
				number = number ?: throw missingProperty("number", "number", reader),
				issueDate = issueDate ?: throw missingProperty("issueDate", "issueDate", reader),
				saleDate = saleDate ?: throw missingProperty("saleDate", "saleDate", reader),
				grossAmount = grossAmount ?: throw missingProperty("grossAmount", "grossAmount",
						reader),
				netAmount = netAmount ?: throw missingProperty("netAmount", "netAmount", reader),
				vatAmount = vatAmount ?: throw missingProperty("vatAmount", "vatAmount", reader),
				currency = currency ?: throw missingProperty("currency", "currency", reader),
				mode = mode ?: throw missingProperty("mode", "mode", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value: InvoiceAutopay?) {
		if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		writer.beginObject()
		writer.name("id")
		idAdapter.toJson(writer, value.id)
		writer.name("number")
		stringAdapter.toJson(writer, value.number)
		writer.name("issueDate")
		dateAdapter.toJson(writer, value.issueDate)
		writer.name("saleDate")
		dateAdapter.toJson(writer, value.saleDate)
		writer.name("grossAmount")
		doubleAdapter.toJson(writer, value.grossAmount)
		writer.name("netAmount")
		doubleAdapter.toJson(writer, value.netAmount)
		writer.name("vatAmount")
		doubleAdapter.toJson(writer, value.vatAmount)
		writer.name("currency")
		stringAdapter.toJson(writer, value.currency)
		writer.name("mode")
		stringAdapter.toJson(writer, value.mode)
		writer.endObject()
	}

	/**
	 * The capacity 36 matches the result exactly: 21 characters for the prefix, 14 for the class
	 * name and 1 for the closing parenthesis.
	 */
	override fun toString(): String = buildString(36) {
		append("GeneratedJsonAdapter(").append("InvoiceAutopay").append(')')
	}
}
