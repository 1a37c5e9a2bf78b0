package app.deposit.nrb

import app.deposits.api.DepositApi
import io.reactivex.rxjava3.core.Single

class DepositReturnNrbLoader(private val repository: DepositApi) {

    /**
     * The repository's fetchDepositReturnNrb result is returned unchanged for the given productId.
     */
    fun fetchDepositReturnNrb(productId: String): Single<DepositReturnNrb> =
        repository.fetchDepositReturnNrb(productId)
}
