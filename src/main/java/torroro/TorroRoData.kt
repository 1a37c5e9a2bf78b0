/*
 * Groups opc, the card network and token service provider, the last four digits, and the user
 * data.
 */
package torroro

import com.melsavia.bankpocztowy.domain.wallet.CardProvider

data class TorroRoData(
    val opc: String,
    val cardNetwork: CardProvider,
    val tokenServiceProvider: CardProvider,
    val last4Digits: String,
    val userData: TorroRoUserData
)
