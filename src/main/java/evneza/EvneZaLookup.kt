package evneza

import bank.BankData
import io.reactivex.rxjava3.core.Single as q_2

class EvneZaLookup(private val repository: EvneZaRepository) {

    /**
     * The nrb value is forwarded to the repository unchanged.
     */
    fun findBank(nrb: String): q_2<BankData> {
        return repository.loadBankData(nrb)
    }
}
