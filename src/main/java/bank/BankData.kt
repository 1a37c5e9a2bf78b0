package bank

/**
 * The data object of a source bank.
 *
 * @param bankName The name of a bank
 * @param isBp The BP source flag.
 * @param isNbp The NBP source flag.
 * @param isZus The ZUS source flag.
 * @param isKrus The KRUS source flag.
 */
data class BankData(
    val bankName: String,
    val isBp: Boolean?,
    val isNbp: Boolean?,
    val isZus: Boolean?,
    val isKrus: Boolean?,
)
