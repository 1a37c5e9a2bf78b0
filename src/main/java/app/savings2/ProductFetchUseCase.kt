package app.savings2

import app.deposits.api.DepositApi
import io.reactivex.rxjava3.core.Single

class ProductFetchUseCase(
    private val repository: DepositApi,
) {

    /**
     * The product id goes unchanged to the deposit API's fetchSavingDetails.
     */
    fun fetchSavingDetails(productId: String): Single<Result<SavingDetails>> = repository.fetchSavingDetails(productId)
}
