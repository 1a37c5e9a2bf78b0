package app.changepin

import com.melsavia.bankpocztowy.domain.order.data.PrepareOrderResponse
import com.melsavia.bankpocztowy.settings.changePin.ChangePinData
import io.reactivex.rxjava3.core.Single
import orderdata.PushOrderResponse2

/** The two steps of a PIN change: the order with the new encoded PIN, then its confirmation with the SMS code. */
interface ChangePinRepository {
    fun submitChangePin(encodedPin: String): Single<PrepareOrderResponse>

    fun confirmChangePin(data: ChangePinData, sms: String): Single<PushOrderResponse2>
}
