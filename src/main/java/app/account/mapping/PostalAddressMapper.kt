/*
 * Copies a network postal address field by field into the domain PostalAddress with no conversion.
 * AccountMapper reaches it through the statement configuration.
 */
package app.account.mapping

import com.melsavia.bankpocztowy.data.account.network.MoshiPostalAddress
import com.melsavia.bankpocztowy.domain.account.data.PostalAddress

object PostalAddressMapper {
    fun toPostalAddress(address: MoshiPostalAddress): PostalAddress =
        PostalAddress(
            aptNbr = address.aptNbr,
            city = address.city,
            country = address.country,
            homeNbr = address.homeNbr,
            postalCode = address.postalCode,
            street = address.street
        )
}
