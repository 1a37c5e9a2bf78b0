/*
 * Groups transfer settings into one immutable value: amount limits, availability flags for
 * express, SORBNET and SEPA transfers, realization-time text, a SEPA hour window, tax-form
 * reference lists and top-up links. Every field is nullable, so a reader has to handle any setting
 * being absent.
 */
package com.melsavia.bankpocztowy.domain.transfer.params

import com.melsavia.bankpocztowy.domain.transfer.IbanCountry
import com.melsavia.bankpocztowy.domain.transfer.TaxFormOfficeAccount
import com.melsavia.bankpocztowy.domain.transfer.TaxFormSymbol
import java.io.Serializable
import java.math.BigDecimal
import java.util.Date

/**
 * Java serialization of this class only succeeds if the list elements (IbanCountry,
 * TaxFormOfficeAccount, TaxFormSymbol) are serializable at runtime as well. Being a data class,
 * equality and copy() cover all fields.
 */
data class TransferParams(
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
    val ibanCountries: List<IbanCountry>?,
    val taxFormOfficeAccounts: List<TaxFormOfficeAccount>?,
    val taxFormSymbols: List<TaxFormSymbol>?,
    val topUpInvoiceConditionsLink: String?,
    val topUpRegulationLink: String?,
    val topUpRegulationText: String?,
    val yearsMaxBackInPeriodTypeYear: Int?,
    val fingerprintMaxAmount: BigDecimal?
) : Serializable
