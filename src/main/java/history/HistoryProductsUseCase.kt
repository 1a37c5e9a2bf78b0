/*
 * Delegates to the repository for the list of history products.
 */
package history

class HistoryProductsUseCase(
    private val historyRepository: HistoryRepository
) {

    fun getProducts() = historyRepository.getProducts()
}
