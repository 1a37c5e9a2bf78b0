/*
 * Implements TopUpRepository over TopUpApi. Listing operators and verifying a phone number are
 * single request/response calls whose payloads are unwrapped by private Function classes. A top-up
 * takes two steps. First, createTopUpTransfer sends a prepare request and builds a
 * TopUpTransferOrderData from the server reply and the caller's inputs. Then confirmTopUp rebuilds
 * the request from that order and pushes it with its orderId and the password. The order object is
 * the only state carried between the two calls; the repository keeps none.
 */
package topup

import amount.AmountMapper
import app.topup.TopUpRepository
import app.topup.VerifyTopUpOperatorData
import com.melsavia.bankpocztowy.data.commons.ApiResponse
import com.melsavia.bankpocztowy.data.commons.EmptyRequest
import com.melsavia.bankpocztowy.data.transfer.topup.MoshiGetTopUpOperatorsResponseData
import com.melsavia.bankpocztowy.data.transfer.topup.MoshiPushTopUpTransferOrderRequest
import com.melsavia.bankpocztowy.data.transfer.topup.MoshiTopUpOperatorData
import com.melsavia.bankpocztowy.data.transfer.topup.MoshiTopUpTransferOrderData
import com.melsavia.bankpocztowy.data.transfer.topup.MoshiTopUpTransferOrderResponseData
import com.melsavia.bankpocztowy.data.transfer.topup.MoshiVerifyTopUpOperatorRequestData
import com.melsavia.bankpocztowy.data.transfer.topup.MoshiVerifyTopUpOperatorResponseData
import com.melsavia.bankpocztowy.domain.account.data.AccountData
import com.melsavia.bankpocztowy.domain.amount.Amount
import com.melsavia.bankpocztowy.domain.order.data.AuthorizationType
import app.topup.TopUpOperatorData as TopUpOperator
import com.melsavia.bankpocztowy.domain.transfer.topup.TopUpTransferOrderData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class TopUpTransferRepository constructor(private val endpoint: TopUpApi) : TopUpRepository {
    override fun getTopUpOperators(): Single<List<TopUpOperator>> {
        return endpoint.getTopUpOperators(EmptyRequest()).map(TopUpOperatorsMapper())
    }

    override fun verifyTopUpOperator(number: String): Maybe<VerifyTopUpOperatorData> {
        // In a Maybe, the map runs only when the endpoint emits a response; an empty Maybe stays
        // empty.
        return endpoint.verifyTopUpOperator(MoshiVerifyTopUpOperatorRequestData(number)).map(VerifyTopUpOperatorMapper())
    }

    override fun createTopUpTransfer(amount: Amount, email: String?, counterpartyId: String?, operatorCode: String, phoneNumber: String, accountData: AccountData, invoiceId: String?): Single<TopUpTransferOrderData> {
        // The prepare request leaves out calendarEventId and invoiceId; the invoiceId in the
        // result comes from the argument.
        return endpoint.prepareTopUpOrder(MoshiTopUpTransferOrderData(fromProductId = accountData.accountId,
                amount = AmountMapper.toMoshi(amount),
                counterpartyId = counterpartyId,
                email = email,
                operatorCode = operatorCode,
                phoneNumber = phoneNumber)
        ).map { response ->
            (response.data as MoshiTopUpTransferOrderResponseData).run {
                // Inside run, names that match this method's parameters (amount, email,
                // counterpartyId, operatorCode, phoneNumber, invoiceId) resolve to the parameters,
                // because locals outrank members of the implicit receiver. The other values come
                // from the response.
                TopUpTransferOrderData(
                        orderId = orderId,
                        calendarEventId = calendarEventId,
                        fromNrb = fromNrb ?: accountData.number,
                        fromProductId = fromProductId ?: accountData.accountId,
                        invoiceId = invoiceId,
                        amount = amount,
                        counterpartyId = counterpartyId,
                        email = email,
                        operatorCode = operatorCode,
                        phoneNumber = phoneNumber,
                        authorizationType = authorizationType ?: AuthorizationType.NOT_REQUIRED,
                        estimatedRealizationDate = estimatedRealizationDate,
                        estimatedCharges =  AmountMapper.toDomain(estimatedCharges),
                        createdDate = createdDate,
                        chargeDate = chargeDate)
            }
        }
    }

    /**
     * Rebuilds the request payload from a stored order for the push step, this time including
     * calendarEventId and invoiceId.
     */
    private val TopUpTransferOrderData.requestData: MoshiTopUpTransferOrderData
        get() {
            return MoshiTopUpTransferOrderData(calendarEventId = calendarEventId,
                    fromProductId = fromProductId,
                    invoiceId = invoiceId,
                    amount = amount!!.let(AmountMapper::toMoshi),
                    counterpartyId = counterpartyId,
                    email = email,
                    operatorCode = operatorCode,
                    phoneNumber = phoneNumber)
        }

    /**
     * requestData is evaluated as soon as confirmTopUp is called, so a missing amount throws here
     * and not through the Completable. The Completable comes straight from the endpoint.
     */
    override fun confirmTopUp(order: TopUpTransferOrderData, password: String): Completable {
        return endpoint.pushTopUpOrder(
                MoshiPushTopUpTransferOrderRequest(order = order.requestData, orderId = order.orderId, password = password))
    }

    private class TopUpOperatorsMapper : Function<ApiResponse<MoshiGetTopUpOperatorsResponseData>, List<TopUpOperator>> {
        @Throws(Throwable::class)
        override fun apply(response: ApiResponse<MoshiGetTopUpOperatorsResponseData>): List<TopUpOperator> =
                mapOperators(response)

        /**
         * The cast repeats the declared generic type. A payload of another runtime type throws
         * ClassCastException inside map and fails the Single.
         */
        private fun mapOperators(response: ApiResponse<MoshiGetTopUpOperatorsResponseData>): List<TopUpOperator> =
                (response.data as MoshiGetTopUpOperatorsResponseData).operators
                        .map<MoshiTopUpOperatorData, TopUpOperator>(MoshiTopUpOperatorData::toDomainModel)
    }

    private class VerifyTopUpOperatorMapper : Function<ApiResponse<MoshiVerifyTopUpOperatorResponseData>, VerifyTopUpOperatorData> {
        @Throws(Throwable::class)
        override fun apply(response: ApiResponse<MoshiVerifyTopUpOperatorResponseData>): VerifyTopUpOperatorData =
                mapVerifiedOperator(response)

        private fun mapVerifiedOperator(response: ApiResponse<MoshiVerifyTopUpOperatorResponseData>): VerifyTopUpOperatorData =
                (response.data as MoshiVerifyTopUpOperatorResponseData)
                        .toOperatorVerification()
    }
}
