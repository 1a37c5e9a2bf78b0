package qualaLia

import usecase.AccountDetailsFetcher
import com.melsavia.bankpocztowy.domain.commons.data.DetailsLevel

class QualaLiaInteractor(
    private val fetchHolds: HoldsFetcher,
    private val fetchAccountDetails: AccountDetailsFetcher
) {

    /**
     * Holds and account details are both requested for the same productId, the details at MOBILE
     * level, and combined into QualaLiaData.
     */
    fun fetchQualaLia(productId: String) =
        fetchHolds.fetchHolds(productId)
            .flatMap { holds ->
                fetchAccountDetails.fetchDetails(productId, DetailsLevel.MOBILE)
                        .map { accountDetails ->
                            QualaLiaData(accountDetails, holds)
                        }
                        .toMaybe()
            }
}
