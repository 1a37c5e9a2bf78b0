/*
 * Resolves a transfer type to its transfer parameters by handing it straight to the injected
 * repository's getFieldsForType call.
 */
package app.transfer.type

import io.reactivex.rxjava3.core.Single
import com.melsavia.bankpocztowy.domain.transfer.TransferType
import com.melsavia.bankpocztowy.domain.transfer.params.TransferParams

class TransferTypeSource(private val repository: TransferTypeSource2) {

    fun resolve(transferType: TransferType): Single<TransferParams> = repository.getFieldsForType(transferType)

}
