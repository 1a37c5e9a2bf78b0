/*
 * Data holder for a bank's name, BIC, address and four Boolean flags, all nullable.
 */
package evneza

import com.melsavia.bankpocztowy.domain.counterparty.data.EvneZaAddress

data class EvneZa(
    val bankName: String?,
    val isBp: Boolean?,
    val isNbp: Boolean?,
    val isZus: Boolean?,
    val isKrus: Boolean?,
    val bankBic: String?,
    val evneZaAddress: EvneZaAddress?
)
