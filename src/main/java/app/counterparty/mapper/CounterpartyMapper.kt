/*
 * Converts counterparty records between the domain model and the Moshi network model in both
 * directions, and turns a network save response into an order result. Each function copies fields
 * one to one by name. The counterparty mappers call the address mappers for the nested bank
 * address, so the two pairs mirror each other, and a field added to one side has to be added to
 * both.
 */
package app.counterparty.mapper

import app.orders.counterparty.PushSaveCounterpartyOrderResponse
import com.melsavia.bankpocztowy.data.counterparty.network.MoshiCounterparty
import com.melsavia.bankpocztowy.data.counterparty.network.MoshiEvneZaAddress
import com.melsavia.bankpocztowy.data.counterparty.network.MoshiPushSaveCounterpartyResponse
import com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty
import com.melsavia.bankpocztowy.domain.counterparty.data.EvneZaAddress

/**
 * Field names match except operatorCode, which the network model calls operator. A null bank
 * address stays null rather than becoming an empty address.
 */
fun Counterparty.toMoshi(): MoshiCounterparty {
    return MoshiCounterparty(
        fullName = fullName,
        defaultAccount = defaultAccount,
        type = type,
        address = address,
        id = id,
        channel = channel,
        countryCode = countryCode,
        customerIdType = customerIdType,
        defaultAccountBankName = defaultAccountBankName,
        defaultCurrency = defaultCurrency,
        defaultTitle = defaultTitle,
        idNumber = idNumber,
        key = key,
        nip = nip,
        operator = operatorCode,
        phoneNumber = phoneNumber,
        shortName = shortName,
        swiftCode = swiftCode,
        userId = userId,
        operatorName = operatorName,
        defaultAccountBankAddress = defaultAccountBankAddress?.toMoshiAddress(),
        bim = bim,
        isTrusted = isTrusted,
        telekonto = telekonto
    )
}

/**
 * Copies the five address fields unchanged, with no defaults or formatting.
 */
fun EvneZaAddress.toMoshiAddress(): MoshiEvneZaAddress {
    return MoshiEvneZaAddress(
        bankCountry = bankCountry,
        bankCountryCode = bankCountryCode,
        city = city,
        street = street,
        zipCode = zipCode
    )
}

/**
 * Inverse of toMoshi: operator goes back into operatorCode, so a domain value mapped out and back
 * keeps every field listed here.
 */
fun MoshiCounterparty.toDomain(): Counterparty {
    return Counterparty(
        fullName = fullName,
        defaultAccount = defaultAccount,
        type = type,
        address = address,
        id = id,
        channel = channel,
        countryCode = countryCode,
        customerIdType = customerIdType,
        defaultAccountBankName = defaultAccountBankName,
        defaultCurrency = defaultCurrency,
        defaultTitle = defaultTitle,
        idNumber = idNumber,
        key = key,
        nip = nip,
        operatorCode = operator,
        phoneNumber = phoneNumber,
        shortName = shortName,
        swiftCode = swiftCode,
        userId = userId,
        operatorName = operatorName,
        defaultAccountBankAddress = defaultAccountBankAddress?.toDomainAddress(),
        bim = bim,
        isTrusted = isTrusted,
        telekonto = telekonto
    )
}

fun MoshiEvneZaAddress.toDomainAddress(): EvneZaAddress {
    return EvneZaAddress(
        bankCountry = bankCountry,
        bankCountryCode = bankCountryCode,
        city = city,
        street = street,
        zipCode = zipCode
    )
}

/**
 * Internal, so only this module turns network save responses into order results; all five fields
 * pass through as-is.
 */
internal fun MoshiPushSaveCounterpartyResponse.toSaveResult(): PushSaveCounterpartyOrderResponse {
    return PushSaveCounterpartyOrderResponse(
        id = id,
        message = message,
        resultStatus = resultStatus,
        isBlockadeWarn = isBlockadeWarn,
        counterpartyId = counterpartyId
    )
}
