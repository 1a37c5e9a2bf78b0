package messages

import app.callinfo.RequestFactory
import com.melsavia.bankpocztowy.data.contact.callinfo.MoshiCallInfoData
import io.reactivex.rxjava3.core.Completable

/** Asks the bank whether the call (symbol, consultant, date) is one of its own; an unknown call fails. */
internal class CallInfoRepository(private val service: MessagesService) : RequestFactory {

    override fun verifyCallInfo(requestType: String, callerType: String, callerId: String): Completable =
        service.verifyCallInfo(MoshiCallInfoData(requestType, callerType, callerId)).ignoreElement()
}
