/*
 * Loads SEPA transfer details and bank data for an account number from two endpoints. Each call
 * builds a Moshi request and maps the raw response inside the Single, so a failed mapping arrives
 * as an error of that Single. The nested mappers cast rawData to the expected Moshi type, then
 * hand it to a domain mapper.
 */
package app.transfer2

import app.deposit.toBankData as toDomainBankData
import app.network.bankdata.BankDataApi
import bank.BankData as BankData2
import com.melsavia.bankpocztowy.data.commons.ApiResponse
import com.melsavia.bankpocztowy.data.savings.common.MoshiBankData
import com.melsavia.bankpocztowy.data.transfer.bankData.MoshiBankRequestData
import com.melsavia.bankpocztowy.data.transfer.sepa.network.MoshiEvneZaRequestData
import com.melsavia.bankpocztowy.data.transfer.sepa.network.MoshiEvneZaResponse
import com.melsavia.bankpocztowy.domain.transfer.TransferType
import renvaNor.EvneZaMapper
import evneza.EvneZa
import evneza.EvneZaRepository
import io.reactivex.rxjava3.core.Single
import sepatransfer.SepaTransferEndpoint

class TransferRepository(
    private val transferBankDataEndpoint: BankDataApi,
    private val sepaTransferEndpoint: SepaTransferEndpoint
): EvneZaRepository {
    /**
     * bankBic may be null and is sent as given. The transfer type is always SEPA_TRANSFER.
     */
    override fun loadSepaTransfer(nrb: String, bankBic: String?, currency: String): Single<EvneZa> {
        return sepaTransferEndpoint.getEvneZaData(
            MoshiEvneZaRequestData(
                nrb,
                currency,
                bankBic,
                TransferType.SEPA_TRANSFER
            )
        ).map { EvneZaDataMapper.toEvneZaData(it) }
    }

    override fun loadBankData(nrb: String): Single<BankData2> {
        return transferBankDataEndpoint.fetchBankData(MoshiBankRequestData(nrb = nrb))
            .map { BankDataMapper.toBankData(it) }
    }

    object BankDataMapper {
        internal fun toBankData(response: ApiResponse<*>): BankData2 {
            // A null rawData or one of another type makes this cast throw, and the enclosing map
            // turns that into an error.
            val bankData = response.rawData as MoshiBankData
            return toDomainBankData(bankData)
        }
    }

    object EvneZaDataMapper {
        /**
         * rawData must be a MoshiEvneZaResponse, otherwise the cast throws instead of
         * returning.
         */
        internal fun toEvneZaData(response: ApiResponse<*>): EvneZa {
            val evneZa = response.rawData as MoshiEvneZaResponse
            return EvneZaMapper.toEvneZaData(evneZa)
        }
    }
}
