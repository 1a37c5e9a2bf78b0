/*
 * Converts counterparty domain data for the UI and the network layer. Identifier types map to the
 * string resources used for their labels. A domain counterparty is copied field by field into the
 * network Counterparty, and its bank address is converted by the address mapper.
 */
package app.counterparty.mapping

import com.melsavia.bankpocztowy.domain.counterparty.data.CustomerIdType
import com.melsavia.bankpocztowy.domain.counterparty.data.EvneZaAddress
import com.melsavia.bankpocztowy.network.pojo.Counterparty
import pl.envelobank.aplikacja.R
import com.melsavia.bankpocztowy.network.pojo.EvneZaAddress as NetworkEvneZaAddress

fun CustomerIdType.toLabelRes(): Int {
    // The when covers every identifier type with no else branch, so adding a type requires
    // choosing its label here.
    return when (this) {
        CustomerIdType.PESEL -> R.string.counterparty_details_pesel
        CustomerIdType.NIP -> R.string.counterparty_details_nip
        CustomerIdType.PASSPORT -> R.string.counterparty_details_passport
        CustomerIdType.ID -> R.string.counterparty_details_id
        CustomerIdType.REGON -> R.string.counterparty_details_regon
        CustomerIdType.OTHER -> R.string.counterparty_details_other
    }
}

fun com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty.toNetworkCounterparty(): Counterparty {
    // Arguments are positional, so they must follow the network constructor's parameter order, and
    // two swapped values of the same type would still compile. A null bank address stays null.
    return Counterparty(
        address,
        channel,
        countryCode,
        customerIdType,
        defaultAccount,
        defaultAccountBankName,
        defaultCurrency,
        defaultTitle,
        fullName,
        id,
        idNumber,
        isTrusted,
        key,
        nip,
        operatorCode,
        phoneNumber,
        shortName,
        swiftCode,
        type,
        userId,
        operatorName,
        bim,
        telekonto,
        defaultAccountBankAddress?.toNetworkEvneZaAddress()
    )
}

fun EvneZaAddress.toNetworkEvneZaAddress(): NetworkEvneZaAddress {
    return NetworkEvneZaAddress().apply {
        // The labeled this is needed because inside apply the bare receiver is the new network
        // address.
        setBankCountry(this@toNetworkEvneZaAddress.bankCountry)
        setBankCountryCode(this@toNetworkEvneZaAddress.bankCountryCode)
        setCity(this@toNetworkEvneZaAddress.city)
        setStreet(this@toNetworkEvneZaAddress.street)
        setZipCode(this@toNetworkEvneZaAddress.zipCode)
    }
}
