package app.transfer.type

import io.reactivex.rxjava3.core.Single as Call
import com.melsavia.bankpocztowy.domain.transfer.TransferType

class TransferTypeSource(private val repository: TransferTypeRepository) {

    /**
     * Delegates straight to the repository, with no caching or change to the result.
     */
    fun resolve(transferType: TransferType): Call = repository.getFieldsForType(transferType)

}
