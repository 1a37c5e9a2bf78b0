/*
 * Wraps each DashboardRepository call in its own class whose execute forwards straight to the
 * repository, with no mapping, caching or retry. The reads therefore keep the repository's Result
 * wrapping, and the token update keeps its Completable.
 */
package app.dashboard.usecase

// The dashboard screen's use cases, one per DashboardRepository read.

class GetInitialDashboardUseCase(private val repository: DashboardRepository) {
    fun execute() = repository.getInitialDashboard()
}

class GetTransactionsHistoryUseCase(private val repository: DashboardRepository) {
    /**
     * The account id is passed through unchecked.
     */
    fun execute(accountId: String) = repository.getTransactions(accountId)
}

class GetProductModelsUseCase(private val repository: DashboardRepository) {
    fun execute() = repository.getProductModels()
}

class GetDashboardEventsUseCase(private val repository: DashboardRepository) {
    fun execute() = repository.getEvents()
}

class GetUnreadMessagesCountUseCase(private val repository: DashboardRepository) {
    fun execute() = repository.getUnreadMessagesCount()
}

class UpdateFcmTokenUseCase(private val repository: DashboardRepository) {
    fun execute() = repository.updateFcmToken()
}
