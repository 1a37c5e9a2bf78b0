package app.product

import app.deposits.api.DepositApi

class GetProductUseCase(
    private val repository: DepositApi
) {
    /**
     * Product details come from the deposit API and are passed through unchanged.
     */
    fun getProduct(productId: String) =
        repository.fetchDepositDetails(productId)
}
