package usecase

import bank.BankNrbData
import com.melsavia.bankpocztowy.domain.account.AccountRepository
import io.reactivex.rxjava3.core.Single

/**
 * The account number (with its bank and funds) that a product returns its money to, e.g. the
 * main account of a saving that is being closed.
 */
class FetchAccountNrb(
    private val repository: AccountRepository
) {
    operator fun get(productId: String): Single<BankNrbData> =
        repository.fetchAccountByNumber(productId)
}
