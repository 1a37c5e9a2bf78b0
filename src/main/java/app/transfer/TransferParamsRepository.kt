/*
 * Builds a transfer-params request for a transfer type and maps the endpoint reply into transfer
 * params.
 */
package app.transfer

import app.transfer.type.TransferTypeSource2
import com.melsavia.bankpocztowy.data.transfer.params.MoshiTransferParamsRequestData
import com.melsavia.bankpocztowy.domain.transfer.TransferType

internal class TransferParamsRepository(
    private val endpoint: TransferParamsEndpoint
) : TransferTypeSource2 {

    /**
     * The type is wrapped in request data, and the reply's data field is converted.
     */
    override fun getFieldsForType(transferType: TransferType) = endpoint
        .getTransferParams(MoshiTransferParamsRequestData(transferType))
        .map { it.data.toTransferParams() }
}
