package bank

import com.melsavia.bankpocztowy.domain.amount.Amount

/**
 * This is a data object of bank data for an NRB account
 *
 * @param closeable this indicates that product is closeable or not
 * @param bankData the object of data of bank with boolean flags to determine source of it
 * @param funds funds of the account
 * @param nrb NRB number of the account
 * @param nrbName name of the account
 * @param productId product id of the account
 */
data class BankNrbData(
    val closeable: Boolean?,
    val bankData: BankData?,
    val funds: Amount?,
    val nrb: String?,
    val nrbName: String?,
    val productId: String?,
)
