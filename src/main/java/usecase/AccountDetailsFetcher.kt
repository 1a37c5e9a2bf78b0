package usecase

import com.melsavia.bankpocztowy.domain.account.AccountRepository
import com.melsavia.bankpocztowy.domain.account.data.AccountData
import com.melsavia.bankpocztowy.domain.commons.data.DetailsLevel
import io.reactivex.rxjava3.core.Single

/**
 * One product's details at the given levels (the details screen and the holds list ask for MOBILE).
 */
class AccountDetailsFetcher(
    private val repository: AccountRepository
) {
    fun fetchDetails(productId: String, vararg levels: DetailsLevel): Single<AccountData> =
        repository.fetchAccount(productId, *levels)
}
