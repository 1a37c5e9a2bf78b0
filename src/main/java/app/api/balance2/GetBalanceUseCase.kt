package app.api.balance2

import com.melsavia.bankpocztowy.domain.balance.data.Balance
import io.reactivex.rxjava3.core.Single as Call

class GetBalanceUseCase(
    private val repository: BalanceApi
) {

    /**
     * Passes the repository call through unchanged, without mapping or checks.
     */
    fun getBalance(): Call<Balance> {
        return repository.getBalance()
    }
}
