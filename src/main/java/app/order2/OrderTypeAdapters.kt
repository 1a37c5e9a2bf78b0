/*
 * Builds the Moshi adapter factory that reads and writes the polymorphic Order type, picking the
 * concrete class from a "type" field in the JSON. Each withSubtype call pairs one concrete order
 * class with the toString() text of an OrderType constant. That text is both the label written
 * when an order is serialized and the label matched when one is parsed. The returned factory takes
 * effect only once it is added to a Moshi builder, after which every Order adapter from that
 * instance uses this table.
 */
package app.order2

import com.melsavia.bankpocztowy.data.counterparty.network.MoshiCounterpartiesPrepareDeleteOrder
import com.melsavia.bankpocztowy.data.counterparty.network.MoshiSaveCounterpartyOrder
import com.melsavia.bankpocztowy.data.direct.network.MoshiPaymentOrderActivateAction
import com.melsavia.bankpocztowy.data.direct.network.MoshiPaymentOrderCancelAction
import com.melsavia.bankpocztowy.data.direct.network.MoshiPaymentOrderSuspendAction
import com.melsavia.bankpocztowy.data.limits.network.data.MoshiTransactionLimitsOrder
import com.melsavia.bankpocztowy.data.planned.future.network.MoshiDeleteFutureTransferOrder
import com.melsavia.bankpocztowy.data.planned.standing.network.MoshiStandingOrderActivate
import com.melsavia.bankpocztowy.data.planned.standing.network.MoshiStandingOrderDelete
import com.melsavia.bankpocztowy.data.planned.standing.network.MoshiStandingOrderModifySuspension
import com.melsavia.bankpocztowy.data.planned.standing.network.MoshiStandingOrderSuspension
import com.melsavia.bankpocztowy.data.savings.close.MoshiCloseSavingsOrder
import com.melsavia.bankpocztowy.data.savings.deposit.close.MoshiCloseDepositOrder
import com.melsavia.bankpocztowy.data.statements.old.network.MoshiStatementAgreementOrder
import com.melsavia.bankpocztowy.data.transfer.order.network.MoshiTransferOrder
import com.melsavia.bankpocztowy.domain.order.data.Order
import com.melsavia.bankpocztowy.domain.order.data.OrderType
import com.melsavia.bankpocztowy.settings.changePin.ChangePinOrder
import com.melsavia.bankpocztowy.settings.telekonto.password.TelekontoPasswordOrder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

/**
 * Labels come from OrderType.toString(), so a change in how OrderType renders itself changes the
 * JSON labels. Registering one label twice throws IllegalArgumentException when the factory is
 * built. No fallback adapter is set, so reading JSON whose type label is not listed throws
 * JsonDataException. Writing an Order subclass that is not registered here throws
 * IllegalArgumentException. Several classes from different features share this one discriminator
 * field.
 */
fun buildOrderTypeFactory(): JsonAdapter.Factory = PolymorphicJsonAdapterFactory.of(Order::class.java, "type")
    .withSubtype(
        MoshiCounterpartiesPrepareDeleteOrder::class.java,
        OrderType.COUNTERPARTIES_DELETE.toString()
    )
    .withSubtype(ChangePinOrder::class.java, OrderType.CHANGE_PIN_ORDER.toString())
    .withSubtype(MoshiTransactionLimitsOrder::class.java, OrderType.TRANSACTION_LIMITS.toString())
    .withSubtype(TelekontoPasswordOrder::class.java, OrderType.TELE_PASSWORD.toString())
    .withSubtype(MoshiPaymentOrderCancelAction::class.java, OrderType.CANCEL_PAYMENT_ORDER.toString())
    .withSubtype(MoshiPaymentOrderSuspendAction::class.java, OrderType.SUSPEND_PAYMENT_ORDER.toString())
    .withSubtype(MoshiPaymentOrderActivateAction::class.java, OrderType.ACTIVATE_PAYMENT_ORDER.toString())
    .withSubtype(MoshiDeleteFutureTransferOrder::class.java, OrderType.DELETE_FUTURE_TRANSFER.toString())
    .withSubtype(MoshiStandingOrderSuspension::class.java, OrderType.STANDING_ORDER_SUSPENSION.toString())
    .withSubtype(MoshiStandingOrderModifySuspension::class.java, OrderType.MODIFY_SUSPENSION_STANDING_ORDER.toString())
    .withSubtype(MoshiStandingOrderActivate::class.java, OrderType.DELETE_SUSPENSION_STANDING_ORDER.toString())
    .withSubtype(MoshiStandingOrderDelete::class.java, OrderType.DELETE_STANDING_ORDER.toString())
    .withSubtype(MoshiTransferOrder::class.java, OrderType.TRANSFER_LOAN_PAYMENT.toString())
    .withSubtype(MoshiCloseSavingsOrder::class.java, OrderType.CLOSE_SAVING.toString())
    .withSubtype(MoshiCloseDepositOrder::class.java, OrderType.BREAK_DEPOSIT.toString())
    .withSubtype(MoshiSaveCounterpartyOrder::class.java, OrderType.COUNTERPARTY_SAVE.toString())
    .withSubtype(MoshiStatementAgreementOrder::class.java, OrderType.MODIFY_STATEMENT_AGREEMENT_ORDER.toString())
