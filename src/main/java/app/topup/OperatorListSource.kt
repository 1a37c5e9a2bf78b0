/*
 * Returns the top-up operator list straight from the repository.
 */
package app.topup

class OperatorListSource(
    private val repository: TopUpRepository
) {
    fun fetchOperators() = repository.getTopUpOperators()
}
