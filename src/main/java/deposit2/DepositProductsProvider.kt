/*
 * Passes deposit product requests straight through to DepositApi, adding no logic.
 */
package deposit2

import app.deposits.api.DepositApi

class DepositProductsProvider(private val savingsRepository: DepositApi) {

    fun getDepositProducts() = savingsRepository.getDepositProducts()

}
