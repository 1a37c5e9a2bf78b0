/*
 * Fetches deposit details by product id, delegating directly to DepositApi.
 */
package app.product

import app.deposits.api.DepositApi

class GetProductUseCase(
    private val repository: DepositApi
) {
    fun getDepositDetails(productId: String) =
        repository.fetchDepositDetails(productId)
}
