/*
 * Holds transfer parameters as they arrive in JSON, with every property nullable, and turns them
 * into the domain TransferParams. Scalar values pass through unchanged, while the three nested
 * lists are converted one element at a time by each element's own conversion method.
 */
package com.melsavia.bankpocztowy.data.transfer.params

import com.melsavia.bankpocztowy.data.transfer.MoshiIbanCountry
import com.melsavia.bankpocztowy.data.transfer.MoshiTaxFormOfficeAccount
import com.melsavia.bankpocztowy.data.transfer.MoshiTaxFormSymbol
import com.melsavia.bankpocztowy.domain.transfer.params.TransferParams
import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import java.util.Date

/**
 * Every property is nullable, so a JSON object that lacks any key still decodes and leaves that
 * property null. The JSON keys are the property names, which are the same keys
 * MoshiTransferParamsJsonAdapter matches.
 */
@JsonClass(generateAdapter = true)
data class MoshiTransferParams(
	val domesticMaxAmount: BigDecimal?,
	val domesticRealizationTimes: String?,
	val expressAvailable: Boolean?,
	val expressRealizationTimes: String?,
	val sorbnetAvailable: Boolean?,
	val sepaAvailable: Boolean?,
	val sepaAvailableToday: Boolean?,
	val sorbnetRealizationTimes: String?,
	val sepaMinHour: String?,
	val sepaMaxHour: String?,
	val messages: List<String>?,
	val sepaBenefNameRequired: Boolean?,
	val sepaDateWorkingAfter: Date?,
	val ibanCountries: List<MoshiIbanCountry>?,
	val taxFormOfficeAccounts: List<MoshiTaxFormOfficeAccount>?,
	val taxFormSymbols: List<MoshiTaxFormSymbol>?,
	val topUpInvoiceConditionsLink: String?,
	val topUpRegulationLink: String?,
	val topUpRegulationText: String?,
	val yearsMaxBackInPeriodTypeYear: Int?,
	val fingerprintMaxAmount: BigDecimal?,
) {

	/**
	 * Builds a new TransferParams on each call. A null list stays null and an empty list stays
	 * empty; for example, ibanCountries = [a, b] becomes [a.toIbanCountry(), b.toIbanCountry()].
	 */
	fun toTransferParams(): TransferParams {
		return TransferParams(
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
			ibanCountries = ibanCountries?.map { it.toIbanCountry() },
			taxFormOfficeAccounts = taxFormOfficeAccounts?.map { it.toTaxFormOfficeAccount() },
			taxFormSymbols = taxFormSymbols?.map { it.toTaxFormSymbol() },
			topUpInvoiceConditionsLink = topUpInvoiceConditionsLink,
			topUpRegulationLink = topUpRegulationLink,
			topUpRegulationText = topUpRegulationText,
			yearsMaxBackInPeriodTypeYear = yearsMaxBackInPeriodTypeYear,
			fingerprintMaxAmount = fingerprintMaxAmount,
		)
	}
}
