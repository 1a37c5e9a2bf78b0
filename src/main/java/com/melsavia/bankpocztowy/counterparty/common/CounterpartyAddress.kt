/*
 * Formats the address as "street, zip city, country (code)", with empty strings for missing parts
 * and null when there is no address.
 */
package com.melsavia.bankpocztowy.counterparty.common

import evneza.EvneZa

fun EvneZa.formatEvneZaAddress(): String? = evneZaAddress?.let {
  String.format(
    "%s, %s %s, %s (%s)",
    it.street.orEmpty(),
    it.zipCode.orEmpty(),
    it.city.orEmpty(),
    it.bankCountry.orEmpty(),
    it.bankCountryCode.orEmpty()
  )
}
