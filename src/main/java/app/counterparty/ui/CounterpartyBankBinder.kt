/*
 * Fills the foreign bank section of a binding from a counterparty: the BIC, the bank name, a
 * one-line street, zip and city address, and a country label.
 */
package app.counterparty.ui

import app.binding.EvneZaInfoBinding
import com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty
import com.melsavia.bankpocztowy.domain.counterparty.data.EvneZaAddress

/**
 * Adds the code in parentheses only when it is not blank: Germany with DE gives "Germany (DE)",
 * and Germany with a blank code gives "Germany".
 */
private fun formatBankCountry(address: EvneZaAddress): String {
    val bankCountryCode = address.bankCountryCode
    val bankCountry = address.bankCountry.orEmpty()
    return if (bankCountryCode.isNullOrBlank()) {
        bankCountry
    } else {
        "$bankCountry ($bankCountryCode)"
    }
}

fun EvneZaInfoBinding.bindBank(counterparty: Counterparty) {
    foreignBic.text = counterparty.swiftCode
    evneZaName.text = counterparty.defaultAccountBankName
    // Without an address, the address and country views keep whatever text they already had.
    counterparty.defaultAccountBankAddress?.let { address ->
        evneZaAddress.text = String.format(
            "%s, %s %s",
            address.street.orEmpty(),
            address.zipCode.orEmpty(),
            address.city.orEmpty()
        )
        evneZaCountry.text = formatBankCountry(address)
    }
}
