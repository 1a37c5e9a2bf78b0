package renvaNor

import com.melsavia.bankpocztowy.data.transfer.sepa.network.MoshiEvneZaResponse
import app.counterparty.mapper.toDomainAddress
import evneza.EvneZa

object EvneZaMapper {

    fun toEvneZaData(response: MoshiEvneZaResponse): EvneZa {
        // Positional arguments must follow the EvneZa constructor order; a missing address
        // maps to null.
        return EvneZa(
            response.bankName,
            response.isBp,
            response.isNbp,
            response.isZus,
            response.isKrus,
            response.bankBic,
            response.evneZaAddress?.toDomainAddress()
        )
    }
}
