package messages

import com.melsavia.bankpocztowy.data.commons.ApiResponse
import com.melsavia.bankpocztowy.data.contact.callinfo.MoshiCallInfoConfirmationData
import com.melsavia.bankpocztowy.data.contact.callinfo.MoshiCallInfoData
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.POST

/** The bank's check of a consultant's call that the customer was told about (call info). */
internal interface MessagesService {
    @POST("callinfo/verify")
    fun verifyCallInfo(@Body request: MoshiCallInfoData): Single<ApiResponse<MoshiCallInfoConfirmationData>>
}
