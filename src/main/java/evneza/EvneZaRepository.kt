package evneza

import bank.BankData
import io.reactivex.rxjava3.core.Single as q_2

/**
 * Looks up the bank behind an account number: the SEPA data with the bank's address, or the
 * domestic bank data. app.transfer2.TransferRepository fetches both from the bank's API.
 */
interface EvneZaRepository {

    fun loadSepaTransfer(nrb: String, bankBic: String?, currency: String): q_2<EvneZa>

    fun loadBankData(nrb: String): q_2<BankData>
}
