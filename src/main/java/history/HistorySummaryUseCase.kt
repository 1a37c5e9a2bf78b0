/*
 * Delegates to the repository's history summary, adding no logic of its own.
 */
package history

class HistorySummaryUseCase(
    private val historyRepository: HistoryRepository
) {

    fun getSummary() = historyRepository.getSummary()
}
