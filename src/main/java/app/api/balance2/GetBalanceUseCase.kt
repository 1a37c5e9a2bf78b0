/*
 * Delegates balance retrieval to the BalanceApi repository and returns its Single unchanged, with
 * no mapping or error handling.
 */
package app.api.balance2

import com.melsavia.bankpocztowy.domain.balance.data.Balance
import io.reactivex.rxjava3.core.Single

class GetBalanceUseCase(
    private val repository: BalanceApi
) {

    fun getBalance(): Single<Balance> {
        return repository.getBalance()
    }
}
