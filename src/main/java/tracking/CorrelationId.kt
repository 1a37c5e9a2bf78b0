package tracking

import java.util.UUID

/**
 * A new id for each request, sent so that the bank can tie its logs to the call.
 */
object CorrelationId {
    fun generate(): String = UUID.randomUUID().toString()
}
