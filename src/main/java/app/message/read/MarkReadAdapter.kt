/*
 * Implements MarkReadPort by wrapping the message id in a MoshiMarkReadRequest and returning the
 * endpoint's Completable unchanged.
 */
package app.message.read

import app.message.domain.MarkReadPort
import com.melsavia.bankpocztowy.data.message.details.MoshiMarkReadRequest
import io.reactivex.rxjava3.core.Completable

class MarkReadAdapter(
    private val endpoint: MarkReadEndpoint
) : MarkReadPort {
    override fun markAsRead(msgId: String): Completable {
        return endpoint.markAsRead(MoshiMarkReadRequest(msgId))
    }
}
