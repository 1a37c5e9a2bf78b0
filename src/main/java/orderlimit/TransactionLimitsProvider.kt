package orderlimit

/**
 * Thin wrapper that exposes only the limit read from TransactionLimitsApi.
 */
class TransactionLimitsProvider(private val repository: TransactionLimitsApi) {
    fun getTransactionLimits() = repository.getTransactionLimits()
}
