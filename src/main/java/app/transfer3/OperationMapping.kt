/*
 * Turns a history OperationData record into transfer inputs: TransferDataTransmitHelper builders
 * that prefill a new transfer, a TransferData, and network Counterparty objects for beneficiary,
 * remitter, domestic, prepaid and foreign cases. Amounts pass through toOld, and a null amount
 * stays null. The helpers share the counterparty builders and the length-based tax payer type
 * lookup.
 */
package app.transfer3

import amount.toOld
import com.melsavia.bankpocztowy.domain.counterparty.data.CounterpartyType
import com.melsavia.bankpocztowy.domain.history.data.OperationData
import com.melsavia.bankpocztowy.domain.transfer.TransferData
import com.melsavia.bankpocztowy.network.pojo.Account
import com.melsavia.bankpocztowy.network.pojo.transfer.DomesticStandardTransferOrder
import com.melsavia.bankpocztowy.network.pojo.transfer.TaxPayerIdType
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferDataTransmitHelper

/**
 * The beneficiary account travels only inside the counterparty's defaultAccount, since no
 * to-account is set. A null splitPayment becomes false.
 */
fun OperationData.toDomesticTransferHelper(domesticTransferType: DomesticStandardTransferOrder.DomesticTransferType): TransferDataTransmitHelper = TransferDataTransmitHelper.builder()
    .withFromAccount(Account.builder().nrb(remitterNRB).build())
    .withCounterparty(beneficiaryCounterparty())
    .withTitle(title)
    .withAmount(transactionValue?.toOld())
    .withDomesticTransferType(domesticTransferType)
    .withInvoiceIdentifier(invoiceIdentifier)
    .withSplitPayment(splitPayment ?: false)
    .withTaxAmount(taxAmount?.toOld())
    .withTaxpayerIdentity(taxpayerIdentity)
    .withTaxPayerIdentityTypeCode(taxpayerIdentity.taxPayerIdTypeOf())
    .withAdditionalInfo(additionalInfo)
    .build()

/**
 * Every whitespace character is stripped from remitterNRB, so "12 3456" becomes "123456". A null
 * NRB becomes an empty string.
 */
fun OperationData.toTransferData() = TransferData(
    amount = transactionValue,
    counterparty = remitterCounterparty().toNew(),
    fromAccountNrb = remitterNRB?.replace("\\s".toRegex(), "") ?: ""
)

/**
 * Unlike remitterPartyWithoutAccount, this also carries remitterNRB as the default account, left
 * unstripped.
 */
fun OperationData.remitterCounterparty() =
    com.melsavia.bankpocztowy.network.pojo.Counterparty.builder()
        .fullName(remitterName)
        .address(remitterAddress)
        .phoneNumber(phoneNumber)
        .defaultAccount(remitterNRB)
        .build()

// The identifier's length tells its kind: 9 digits REGON, 10 NIP, 11 PESEL.
private fun String?.taxPayerIdTypeOf(): TaxPayerIdType = when (this?.length) {
    // A null identifier has a null length, matches no branch and falls to OTHER. Length counts
    // every character, so a 10-digit value with one added space has length 11 and maps to PESEL.
    9 -> TaxPayerIdType.REGON
    10 -> TaxPayerIdType.NIP
    11 -> TaxPayerIdType.PESEL
    else -> TaxPayerIdType.OTHER
}

/**
 * Sets the beneficiary as a to-account rather than a counterparty, passes no domestic transfer
 * type, and flags the transfer as a redo.
 */
fun OperationData.toStandardTransferHelper(): TransferDataTransmitHelper {
    return TransferDataTransmitHelper.builder()
        .withFromAccount(Account.builder().nrb(remitterNRB).build())
        .withToAccount(Account.builder().nrb(beneficiaryNRB).build())
        .withAmount(transactionValue?.toOld())
        .withTitle(title)
        .withInvoiceIdentifier(invoiceIdentifier)
        .withSplitPayment(splitPayment ?: false)
        .withTaxAmount(taxAmount?.toOld())
        .withTaxpayerIdentity(taxpayerIdentity)
        .withTaxPayerIdentityTypeCode(taxpayerIdentity.taxPayerIdTypeOf())
        .withAdditionalInfo(additionalInfo)
        .withTransferRedo(true)
        .build()
}

/**
 * Adds the beneficiary address but sets no counterparty type.
 */
fun OperationData.beneficiaryCounterparty() =
    com.melsavia.bankpocztowy.network.pojo.Counterparty.builder()
        .fullName(beneficiaryName)
        .address(beneficiaryAddress)
        .defaultAccount(beneficiaryNRB)
        .build()

/**
 * Differs from foreignCounterparty only in the DOMESTIC type, and neither sets an address.
 */
fun OperationData.domesticCounterparty() =
    com.melsavia.bankpocztowy.network.pojo.Counterparty.builder()
        .defaultAccount(beneficiaryNRB)
        .fullName(beneficiaryName)
        .type(CounterpartyType.DOMESTIC)
        .build()

/**
 * Only phone number and operator are set; no account or name.
 */
fun OperationData.prepaidCounterparty() =
    com.melsavia.bankpocztowy.network.pojo.Counterparty.builder()
        .phoneNumber(phoneNumber)
        .operator(operator)
        .type(CounterpartyType.PREPAID)
        .build()

fun OperationData.foreignCounterparty() =
    com.melsavia.bankpocztowy.network.pojo.Counterparty.builder()
        .defaultAccount(beneficiaryNRB)
        .fullName(beneficiaryName)
        .type(CounterpartyType.FOREIGN)
        .build()

fun OperationData.remitterPartyWithoutAccount() =
    com.melsavia.bankpocztowy.network.pojo.Counterparty.builder()
        .fullName(remitterName).address(remitterAddress).phoneNumber(phoneNumber).build()

/**
 * Takes counterpartValue instead of transactionValue as the amount.
 */
fun OperationData.counterpartTransferHelper(): TransferDataTransmitHelper =
    TransferDataTransmitHelper.builder()
        .withCounterparty(remitterCounterparty())
        .withFromAccount(Account.builder().nrb(remitterNRB).build())
        .withTitle(title)
        .withAmount(counterpartValue?.toOld())
        .build()

/**
 * The only helper that strips whitespace from the from-account NRB.
 */
fun OperationData.remitterTransferHelper(): TransferDataTransmitHelper =
    TransferDataTransmitHelper.builder()
        .withCounterparty(remitterPartyWithoutAccount())
        .withTitle(title)
        .withFromAccount(Account.builder().nrb(remitterNRB?.replace("\\s".toRegex(), "")).build())
        .withAmount(transactionValue?.toOld())
        .build()

/**
 * The counterparty is built from remitter fields while the to-account is the beneficiary NRB; no
 * from-account or title is set.
 */
fun OperationData.beneficiaryTransferHelper(): TransferDataTransmitHelper =
    TransferDataTransmitHelper.builder()
        .withCounterparty(remitterCounterparty())
        .withAmount(transactionValue?.toOld())
        .withToAccount(Account.builder().nrb(beneficiaryNRB).build())
        .build()
