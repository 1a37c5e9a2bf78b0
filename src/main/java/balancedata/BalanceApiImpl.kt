package balancedata

import app.balance.toBalance
import com.melsavia.bankpocztowy.domain.balance.data.Balance
import io.reactivex.rxjava3.core.Single
import app.api.balance.BalanceApi as BalanceService
import app.api.balance2.BalanceApi

/** The balance shown before login (prelogin/balance), mapped from the web service's answer. */
class BalanceApiImpl(private val service: BalanceService) : BalanceApi {
    override fun getBalance(): Single<Balance> = service.getBalance().map { it.data.toBalance() }
}
