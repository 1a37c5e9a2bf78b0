/*
 * Converts MoshiTransferParams to and from a JSON object with 21 keys, one for each property, and
 * every value may be null. The per-type adapters are looked up once from the given Moshi when the
 * adapter is built, and then they are shared. One string adapter serves all eight string fields,
 * one boolean adapter serves the five flags, and one BigDecimal adapter serves both amounts.
 * fromJson collects each key into a local variable and builds the object at the end, while toJson
 * writes every key in the order of options.
 */
package com.melsavia.bankpocztowy.data.transfer.params

import com.melsavia.bankpocztowy.data.transfer.MoshiIbanCountry
import com.melsavia.bankpocztowy.data.transfer.MoshiTaxFormOfficeAccount
import com.melsavia.bankpocztowy.data.transfer.MoshiTaxFormSymbol
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.math.BigDecimal
import java.util.Date

class MoshiTransferParamsJsonAdapter(
	moshi: Moshi,
) : JsonAdapter<MoshiTransferParams>() {
	/**
	 * selectName returns a key's position in this list, and fromJson's when branches match on that
	 * position. Adding or moving a key shifts every later index, so the list and the branches must
	 * change together. Options also encodes the names in advance, so selectName can match a key
	 * without building a string.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of(
		"domesticMaxAmount",
		"domesticRealizationTimes",
		"expressAvailable",
		"expressRealizationTimes",
		"sorbnetAvailable",
		"sepaAvailable",
		"sepaAvailableToday",
		"sorbnetRealizationTimes",
		"sepaMinHour",
		"sepaMaxHour",
		"messages",
		"sepaBenefNameRequired",
		"sepaDateWorkingAfter",
		"ibanCountries",
		"taxFormOfficeAccounts",
		"taxFormSymbols",
		"topUpInvoiceConditionsLink",
		"topUpRegulationLink",
		"topUpRegulationText",
		"yearsMaxBackInPeriodTypeYear",
		"fingerprintMaxAmount",
	)
	/**
	 * Moshi has no built-in adapter for BigDecimal or Date, so the Moshi passed in must have both
	 * registered, or the lookup here fails while this adapter is being built. The field name only
	 * labels the lookup, and the same adapter also serves fingerprintMaxAmount.
	 */
	private val bigDecimalAdapter: JsonAdapter<BigDecimal?> =
		moshi.adapter(BigDecimal::class.java, emptySet(), "domesticMaxAmount")
	private val stringAdapter: JsonAdapter<String?> =
		moshi.adapter(String::class.java, emptySet(), "domesticRealizationTimes")
	/**
	 * javaObjectType asks for the boxed java.lang.Boolean, so the adapter can hold null, which the
	 * primitive type cannot.
	 */
	private val booleanAdapter: JsonAdapter<Boolean?> =
		moshi.adapter(Boolean::class.javaObjectType, emptySet(), "expressAvailable")
	/**
	 * A parameterized type keeps the element type that List::class.java alone would lose, so each
	 * element is decoded as a String. The three object lists below work the same way with their
	 * own element classes.
	 */
	private val stringListAdapter: JsonAdapter<List<String>?> =
		moshi.adapter(
			Types.newParameterizedType(List::class.java, String::class.java),
			emptySet(),
			"messages"
		)
	/**
	 * The registered Date adapter decides the date text format, not this class.
	 */
	private val dateAdapter: JsonAdapter<Date?> =
		moshi.adapter(Date::class.java, emptySet(), "sepaDateWorkingAfter")
	private val ibanCountriesAdapter: JsonAdapter<List<MoshiIbanCountry>?> =
		moshi.adapter(
			Types.newParameterizedType(List::class.java, MoshiIbanCountry::class.java),
			emptySet(),
			"ibanCountries"
		)
	private val taxFormOfficeAccountsAdapter: JsonAdapter<List<MoshiTaxFormOfficeAccount>?> =
		moshi.adapter(
			Types.newParameterizedType(
				List::class.java,
				MoshiTaxFormOfficeAccount::class.java
			), emptySet(), "taxFormOfficeAccounts"
		)
	private val taxFormSymbolsAdapter: JsonAdapter<List<MoshiTaxFormSymbol>?> =
		moshi.adapter(
			Types.newParameterizedType(List::class.java, MoshiTaxFormSymbol::class.java),
			emptySet(),
			"taxFormSymbols"
		)
	/**
	 * Boxed Integer for the same reason as the boolean adapter: it lets a missing or null year
	 * count stay null.
	 */
	private val integerAdapter: JsonAdapter<Int?> =
		moshi.adapter(Int::class.javaObjectType, emptySet(), "yearsMaxBackInPeriodTypeYear")

	/**
	 * Every local starts as null, so a key that is missing from the input gives a null property
	 * instead of an error.
	 */
	override fun fromJson(reader: JsonReader): MoshiTransferParams {
		var domesticMaxAmount: BigDecimal? = null
		var domesticRealizationTimes: String? = null
		var expressAvailable: Boolean? = null
		var expressRealizationTimes: String? = null
		var sorbnetAvailable: Boolean? = null
		var sepaAvailable: Boolean? = null
		var sepaAvailableToday: Boolean? = null
		var sorbnetRealizationTimes: String? = null
		var sepaMinHour: String? = null
		var sepaMaxHour: String? = null
		var messages: List<String>? = null
		var sepaBenefNameRequired: Boolean? = null
		var sepaDateWorkingAfter: Date? = null
		var ibanCountries: List<MoshiIbanCountry>? = null
		var taxFormOfficeAccounts: List<MoshiTaxFormOfficeAccount>? = null
		var taxFormSymbols: List<MoshiTaxFormSymbol>? = null
		var topUpInvoiceConditionsLink: String? = null
		var topUpRegulationLink: String? = null
		var topUpRegulationText: String? = null
		var yearsMaxBackInPeriodTypeYear: Int? = null
		var fingerprintMaxAmount: BigDecimal? = null
		// beginObject throws if the next token is not an object, and that includes JSON null, so
		// wrapping with nullSafe() is needed to accept null.
		reader.beginObject()
		while (reader.hasNext()) {
			// Unknown keys get -1 and are skipped along with their value, so extra fields in the
			// input are ignored. For example, {"sepaMinHour":"8:00","x":1} sets index 8 and skips
			// x, and if a key is repeated, the last value wins.
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> domesticMaxAmount = bigDecimalAdapter.fromJson(reader)
				1 -> domesticRealizationTimes = stringAdapter.fromJson(reader)
				2 -> expressAvailable = booleanAdapter.fromJson(reader)
				3 -> expressRealizationTimes = stringAdapter.fromJson(reader)
				4 -> sorbnetAvailable = booleanAdapter.fromJson(reader)
				5 -> sepaAvailable = booleanAdapter.fromJson(reader)
				6 -> sepaAvailableToday = booleanAdapter.fromJson(reader)
				7 -> sorbnetRealizationTimes = stringAdapter.fromJson(reader)
				8 -> sepaMinHour = stringAdapter.fromJson(reader)
				9 -> sepaMaxHour = stringAdapter.fromJson(reader)
				10 -> messages = stringListAdapter.fromJson(reader)
				11 -> sepaBenefNameRequired = booleanAdapter.fromJson(reader)
				12 -> sepaDateWorkingAfter = dateAdapter.fromJson(reader)
				13 -> ibanCountries = ibanCountriesAdapter.fromJson(reader)
				14 -> taxFormOfficeAccounts = taxFormOfficeAccountsAdapter.fromJson(reader)
				15 -> taxFormSymbols = taxFormSymbolsAdapter.fromJson(reader)
				16 -> topUpInvoiceConditionsLink = stringAdapter.fromJson(reader)
				17 -> topUpRegulationLink = stringAdapter.fromJson(reader)
				18 -> topUpRegulationText = stringAdapter.fromJson(reader)
				19 -> yearsMaxBackInPeriodTypeYear = integerAdapter.fromJson(reader)
				20 -> fingerprintMaxAmount = bigDecimalAdapter.fromJson(reader)
				else -> {}
			}
		}
		// endObject consumes the closing brace, which leaves the reader just past this object for
		// the caller.
		reader.endObject()
		return MoshiTransferParams(
			domesticMaxAmount = domesticMaxAmount,
			domesticRealizationTimes = domesticRealizationTimes,
			expressAvailable = expressAvailable,
			expressRealizationTimes = expressRealizationTimes,
			sorbnetAvailable = sorbnetAvailable,
			sepaAvailable = sepaAvailable,
			sepaAvailableToday = sepaAvailableToday,
			sorbnetRealizationTimes = sorbnetRealizationTimes,
			sepaMinHour = sepaMinHour,
			sepaMaxHour = sepaMaxHour,
			messages = messages,
			sepaBenefNameRequired = sepaBenefNameRequired,
			sepaDateWorkingAfter = sepaDateWorkingAfter,
			ibanCountries = ibanCountries,
			taxFormOfficeAccounts = taxFormOfficeAccounts,
			taxFormSymbols = taxFormSymbols,
			topUpInvoiceConditionsLink = topUpInvoiceConditionsLink,
			topUpRegulationLink = topUpRegulationLink,
			topUpRegulationText = topUpRegulationText,
			yearsMaxBackInPeriodTypeYear = yearsMaxBackInPeriodTypeYear,
			fingerprintMaxAmount = fingerprintMaxAmount,
		)
	}

	/**
	 * A null value throws here instead of being written, so a caller that needs null output must
	 * wrap this adapter with nullSafe().
	 */
	override fun toJson(writer: JsonWriter, value_: MoshiTransferParams?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		// Writes all 21 keys in options order even when their values are null, and the field
		// adapter and writer decide how each null is written.
		writer.beginObject()
		writer.name("domesticMaxAmount")
		bigDecimalAdapter.toJson(writer, value_.domesticMaxAmount)
		writer.name("domesticRealizationTimes")
		stringAdapter.toJson(writer, value_.domesticRealizationTimes)
		writer.name("expressAvailable")
		booleanAdapter.toJson(writer, value_.expressAvailable)
		writer.name("expressRealizationTimes")
		stringAdapter.toJson(writer, value_.expressRealizationTimes)
		writer.name("sorbnetAvailable")
		booleanAdapter.toJson(writer, value_.sorbnetAvailable)
		writer.name("sepaAvailable")
		booleanAdapter.toJson(writer, value_.sepaAvailable)
		writer.name("sepaAvailableToday")
		booleanAdapter.toJson(writer, value_.sepaAvailableToday)
		writer.name("sorbnetRealizationTimes")
		stringAdapter.toJson(writer, value_.sorbnetRealizationTimes)
		writer.name("sepaMinHour")
		stringAdapter.toJson(writer, value_.sepaMinHour)
		writer.name("sepaMaxHour")
		stringAdapter.toJson(writer, value_.sepaMaxHour)
		writer.name("messages")
		stringListAdapter.toJson(writer, value_.messages)
		writer.name("sepaBenefNameRequired")
		booleanAdapter.toJson(writer, value_.sepaBenefNameRequired)
		writer.name("sepaDateWorkingAfter")
		dateAdapter.toJson(writer, value_.sepaDateWorkingAfter)
		writer.name("ibanCountries")
		ibanCountriesAdapter.toJson(writer, value_.ibanCountries)
		writer.name("taxFormOfficeAccounts")
		taxFormOfficeAccountsAdapter.toJson(writer, value_.taxFormOfficeAccounts)
		writer.name("taxFormSymbols")
		taxFormSymbolsAdapter.toJson(writer, value_.taxFormSymbols)
		writer.name("topUpInvoiceConditionsLink")
		stringAdapter.toJson(writer, value_.topUpInvoiceConditionsLink)
		writer.name("topUpRegulationLink")
		stringAdapter.toJson(writer, value_.topUpRegulationLink)
		writer.name("topUpRegulationText")
		stringAdapter.toJson(writer, value_.topUpRegulationText)
		writer.name("yearsMaxBackInPeriodTypeYear")
		integerAdapter.toJson(writer, value_.yearsMaxBackInPeriodTypeYear)
		writer.name("fingerprintMaxAmount")
		bigDecimalAdapter.toJson(writer, value_.fingerprintMaxAmount)
		writer.endObject()
	}

	/**
	 * The capacity of 41 is the exact length of the result: 21 characters of prefix, 19 of class
	 * name and 1 closing parenthesis.
	 */
	override fun toString(): String {
		return buildString(41) {
			append("GeneratedJsonAdapter(").append("MoshiTransferParams").append(')')
		}
	}
}
