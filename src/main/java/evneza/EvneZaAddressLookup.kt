package evneza

import com.melsavia.bankpocztowy.domain.counterparty.data.EvneZaAddress
import io.reactivex.rxjava3.core.Single

class EvneZaAddressLookup(private val repository: EvneZaRepository) {

    /**
     * bankBic may be null; the result is the bank with its address.
     */
    fun findAddress(nrb: String, bankBic: String?, currency: String): Single<EvneZa> =
        repository.loadSepaTransfer(nrb, bankBic, currency)
}
