/*
 * Passes the bank-data lookup for an nrb straight to the repository, adding nothing.
 */
package evneza

import bank.BankData
import io.reactivex.rxjava3.core.Single

class EvneZaLookup(private val repository: EvneZaRepository) {

    fun findBank(nrb: String): Single<BankData> {
        return repository.loadBankData(nrb)
    }
}
