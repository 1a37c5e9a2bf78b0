/*
 * Each public method converts one request or response in one direction and keeps no state, so one
 * instance can serve every call. Fetch and post responses are mapped into domain types, where a
 * post response carries the order still to be confirmed. Put requests are rebuilt from that domain
 * order plus the password.
 */
package blikmapper

import app.blik.p2p.BlikP2pSettingsData
import app.blik.p2p.ModifyBlikP2pSettingsOrder
import app.blik.p2p.ModifyBlikP2pSettingsPutResponse
import app.blik.p2p.ModifyBlikP2pSettingsResponse
import app.blik.settings.BlikTicketSettings
import app.blik.settings.ModifyBlikTicketSettingsOrder
import app.blik.settings.ModifyBlikTicketSettingsResponse
import app.blik.settings2.BlikLimitData
import app.blik.settings2.BlikSettingsData
import app.blik.settings2.ModifyBlikSettingsData
import app.blik.settings2.ModifyBlikSettingsOrder
import app.blik.settings2.ModifyBlikSettingsResponse
import com.melsavia.bankpocztowy.data.blik.settings.MoshiBlikLimitData
import com.melsavia.bankpocztowy.data.blik.settings.MoshiBlikSettingsOrder
import com.melsavia.bankpocztowy.data.blik.settings.MoshiGetBlikSettingsResponse
import com.melsavia.bankpocztowy.data.blik.settings.MoshiPostBlikSettingsRequest
import com.melsavia.bankpocztowy.data.blik.settings.MoshiPostBlikSettingsResponse
import com.melsavia.bankpocztowy.data.blik.settings.MoshiPutBlikSettingsRequest
import com.melsavia.bankpocztowy.data.blik.settings.services.p2p.MoshiGetBlikP2pSettingsResponse
import com.melsavia.bankpocztowy.data.blik.settings.services.p2p.MoshiP2pSettingsOrder
import com.melsavia.bankpocztowy.data.blik.settings.services.p2p.MoshiPostBlikP2pSettingsResponse
import com.melsavia.bankpocztowy.data.blik.settings.services.p2p.MoshiPutBlikP2pSettingsResponse
import com.melsavia.bankpocztowy.data.blik.settings.services.ticket.MoshiBlikTicketSettingsOrder
import com.melsavia.bankpocztowy.data.blik.settings.services.ticket.MoshiGetBlikTicketSettingsResponse
import com.melsavia.bankpocztowy.data.blik.settings.services.ticket.MoshiPostBlikTicketSettingsResponse
import com.melsavia.bankpocztowy.data.blik.settings.services.ticket.MoshiPutBlikTicketSettingsRequest
import com.melsavia.bankpocztowy.domain.blik.settings.BlikLimitType
import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType

/**
 * Maps the BLIK settings API's Moshi types to the app's BLIK settings, ticket and P2P types and
 * back. The account of a settings order is sent as its productId; each limit is matched by its
 * code (cash, purchases, internet purchases, P2P). Orders are confirmed with the PIN.
 */
class BlikMapper {

    /**
     * Each of the four limits is looked up by its code. A code absent from the response gives a
     * null limit rather than an error, and a missing account gives null accountData. Limits with
     * any other code are dropped.
     */
    fun toBlikSettingsData(response: MoshiGetBlikSettingsResponse) = BlikSettingsData(
        accountData = response.account?.toAccountData(),
        status = response.status,
        cashLimit = response.limits.find(BlikLimitType.SBI_LMT_BLIK_CASH),
        cashlessLimit = response.limits.find(BlikLimitType.SBI_LMT_BLIK_PURCHASE),
        internetLimit = response.limits.find(BlikLimitType.SBI_LMT_BLIK_PURCHASE_WEB),
        phoneLimit = response.limits.find(BlikLimitType.SBI_LMT_P2P_DAILY)
    )

    /**
     * Limits are always sent as exactly four entries, in the fixed sequence cash, cashless,
     * internet, phone, whatever order they were read in. toMoshi takes a non-null limit, so all
     * four must be set.
     */
    fun toPostBlikSettingsRequest(settings: ModifyBlikSettingsData) = MoshiPostBlikSettingsRequest(
        productId = settings.accountId,
        status = settings.blikStatus,
        limits = listOf(settings.cashLimit, settings.cashlessLimit, settings.internetLimit, settings.phoneLimit)
            .map { it.toMoshi() }
    )

    /**
     * Maps productId back to accountId and keeps the limits in the sequence the server sent them.
     * The authorization type is carried through as received.
     */
    fun toModifyBlikSettingsResponse(response: MoshiPostBlikSettingsResponse) = ModifyBlikSettingsResponse(
        order = ModifyBlikSettingsOrder(
            orderId = response.order.orderId,
            accountId = response.order.productId,
            status = response.order.status,
            limits = response.order.limits.map { it.toDomain() }
        ),
        authorizationType = response.authorizationType
    )

    /**
     * Rebuilds the Moshi order field by field and reverses the productId/accountId renaming done
     * in toModifyBlikSettingsResponse. A round trip therefore returns the same order fields.
     */
    fun toPutBlikSettingsRequest(order: ModifyBlikSettingsOrder, password: String) = MoshiPutBlikSettingsRequest(
        order = MoshiBlikSettingsOrder(
            orderId = order.orderId,
            productId = order.accountId,
            status = order.status,
            limits = order.limits.map { it.toMoshi() }
        ),
        password = password,
        authorizationType = AuthorizationType.PIN
    )

    /**
     * The flags are passed by position, not by name, so their sequence must match
     * BlikTicketSettings' constructor.
     */
    fun toBlikTicketSettings(response: MoshiGetBlikTicketSettingsResponse) = BlikTicketSettings(
        response.fastPayment,
        response.confirmationLessTransactions
    )

    fun toModifyBlikTicketSettingsResponse(response: MoshiPostBlikTicketSettingsResponse) =
        ModifyBlikTicketSettingsResponse(
            order = ModifyBlikTicketSettingsOrder(
                orderId = response.order.orderId,
                fastPayment = response.order.fastPayment,
                confirmationLessTransactions = response.order.confirmationLessTransactions
            ),
            authorizationType = response.authorizationType
        )

    fun toPutBlikTicketSettingsRequest(order: ModifyBlikTicketSettingsOrder, password: String) =
        MoshiPutBlikTicketSettingsRequest(
            order = MoshiBlikTicketSettingsOrder(
                orderId = order.orderId,
                fastPayment = order.fastPayment,
                confirmationLessTransactions = order.confirmationLessTransactions
            ),
            password = password,
            authorizationType = AuthorizationType.PIN
        )

    /** The phone number is shown as its prefix and number; a missing one gives empty text. */
    fun toBlikP2pSettingsData(response: MoshiGetBlikP2pSettingsResponse) = BlikP2pSettingsData(
        active = response.p2pActive,
        accountNumber = response.accountNumber.orEmpty(),
        phoneNumber = response.phoneNumber?.let { "${it.prefix} ${it.number}" }.orEmpty()
    )

    /**
     * Only the order id and the P2P flag are kept from the order. The authorization type is passed
     * through for the put step.
     */
    fun toModifyBlikP2pResponse(response: MoshiPostBlikP2pSettingsResponse) = ModifyBlikP2pSettingsResponse(
        order = ModifyBlikP2pSettingsOrder(orderId = response.order.orderId, p2pActive = response.order.p2pActive),
        authorizationType = response.authorizationType
    )

    /**
     * Builds only the order part of the P2P put. The secret and authorization type are not added
     * here, unlike the settings and ticket put requests built above.
     */
    fun toP2pOrderRequest(order: ModifyBlikP2pSettingsOrder) = MoshiP2pSettingsOrder(
        orderId = order.orderId,
        p2pActive = order.p2pActive
    )

    /** A put that needs no further step may come without an order: its id is then empty. */
    fun toModifyBlikP2pPutResponse(response: MoshiPutBlikP2pSettingsResponse) = ModifyBlikP2pSettingsPutResponse(
        orderId = response.order?.orderId.orEmpty(),
        authorizationType = response.authorizationType
    )

    /**
     * Takes the first limit whose code matches. For example, a list holding only SBI_LMT_BLIK_CASH
     * and SBI_LMT_BLIK_PURCHASE limits gives null for SBI_LMT_BLIK_PURCHASE_WEB. If a code appears
     * twice, only the first counts.
     */
    private fun List<MoshiBlikLimitData>.find(type: BlikLimitType) =
        firstOrNull { it.code == type }?.toDomain()

    /**
     * code becomes type here and type becomes code in toMoshi, while value and maxValue are copied
     * unchanged. The two converters therefore undo each other.
     */
    private fun MoshiBlikLimitData.toDomain() = BlikLimitData(type = code, value = value, maxValue = maxValue)

    private fun BlikLimitData.toMoshi() = MoshiBlikLimitData(code = type, value = value, maxValue = maxValue)
}
