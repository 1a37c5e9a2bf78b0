package orderlimit

/**
 * Thin wrapper that exposes only the limit read from TransactionLimitsRepository.
 */
class TransactionLimitsProvider(private val repository: TransactionLimitsRepository) {
    fun getTransactionLimits() = repository.getTransactionLimits()
}
