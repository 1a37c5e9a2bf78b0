package evneza

import bank.BankData
import io.reactivex.rxjava3.core.Single

/**
 * Looks up the bank behind an account number: the SEPA data with the bank's address, or the
 * domestic bank data. app.transfer2.TransferRepository fetches both from the bank's API.
 */
interface EvneZaRepository {

    fun loadSepaTransfer(nrb: String, bankBic: String?, currency: String): Single<EvneZa>

    fun loadBankData(nrb: String): Single<BankData>
}
