/*
 * Implements CardRepository by turning domain arguments into Moshi request objects, calling
 * CardEndpoint (or CardImageEndpoint for images), and mapping the replies back into domain types
 * through the injected mappers. Most card operations come in pairs: a prepare call returns a
 * Single of mapped response data, and a matching push call sends the order with a password and
 * returns a Completable with no payload. Reads unwrap the reply's `data` field before mapping.
 * Errors from the endpoint, and exceptions thrown inside any `map`, reach the subscriber as stream
 * errors.
 */
package app.cards.mapper

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.card.CardRepository
import app.card.block.BlockCardOrder
import app.card.block.PrepareBlockCardResponse
import app.cards.CardListData
import app.cards.mapping.CardListMapper
import promodata.PromoCardDataMapper
import cards.CardEndpoint
import cardapi.CardImageEndpoint
import app.cards.services.CardServicesData
import app.solmetra.SolmeTraMapper
import app.consents.ModifyValdaFenConsentsOrderData as ModifyConsentsOrderData
import app.consents.PrepareModifyValdaFenConsentsResponseData as PrepareModifyConsentsResponseData
import app.repayment.PrepareRepaymentData
import app.statements.UserStatement
import cardblock.BlockCardMapper
import com.melsavia.bankpocztowy.data.cards.MoshiCardDetailsRequest
import com.melsavia.bankpocztowy.data.cards.block.MoshiPrepareBlockingCardRequest
import com.melsavia.bankpocztowy.data.cards.block.MoshiPushBlockCardRequest
import com.melsavia.bankpocztowy.data.cards.contactless.MoshiPrepareSetContactlessRequest
import com.melsavia.bankpocztowy.data.cards.contactless.MoshiPushSetContactlessRequest
import com.melsavia.bankpocztowy.data.cards.list.MoshiCardListRequest
import com.melsavia.bankpocztowy.data.cards.valdaFen.MoshiModifyValdaFenConsentsOrderData
import com.melsavia.bankpocztowy.data.cards.valdaFen.MoshiPrepareModifyValdaFenConsentsRequest
import com.melsavia.bankpocztowy.data.cards.valdaFen.MoshiPushModifyValdaFenConsentsRequest
import com.melsavia.bankpocztowy.data.cards.repayment.MoshiSolmeTraOptionsRequestData
import com.melsavia.bankpocztowy.data.cards.repayment.MoshiPushSolmeTraRequestData
import com.melsavia.bankpocztowy.data.cards.restrict.MoshiPrepareRennoToRequest
import com.melsavia.bankpocztowy.data.cards.restrict.MoshiPushRennoToRequest
import com.melsavia.bankpocztowy.data.statements.MoshiUserStatementData
import com.melsavia.bankpocztowy.domain.cards.block.BlockingOperationType
import com.melsavia.bankpocztowy.domain.cards.data.CardDetails
import com.melsavia.bankpocztowy.domain.cards.data.CardLockStatus
import com.melsavia.bankpocztowy.domain.cards.repayment.SolmeTraOptionsData
import com.melsavia.bankpocztowy.domain.cards.repayment.PrepareRepaymentResponseData
import com.melsavia.bankpocztowy.domain.cards.restrict.CardRestrictReason
import com.melsavia.bankpocztowy.domain.order.data.AuthorizationUsed
import contactless.PrepareSetContactlessResponse
import contactless.SetContactlessOrder
import contactless2.ContactlessOrderMapper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import rennoto.PrepareRennoToResponse
import rennoto.RennoToOrder
import cards.RennoToOrderMapper

/**
 * Holds no state of its own, so every method depends only on its arguments and the injected
 * endpoints and mappers.
 */
class CardRepositoryImpl(
    private val cardEndpoint: CardEndpoint,
    private val cardImageEndpoint: CardImageEndpoint,
    private val cardMapper: CardDetailsMapper,
    private val blockDataMapper: BlockCardMapper,
    private val restrictDataMapper: RennoToOrderMapper,
    private val contactlessDataMapper: ContactlessOrderMapper,
    private val listDataMapper: CardListMapper,
    private val promoCardDataMapper: PromoCardDataMapper,
    private val repaymentDataMapper: SolmeTraMapper
) : CardRepository {

    override fun fetchCardDetails(cardId: String): Single<CardDetails> =
        cardEndpoint.fetchCardDetails(MoshiCardDetailsRequest(cardId))
            .map { cardMapper.toDomain(it.data)!! }

    /**
     * The list request is built with no arguments, so this call never filters by card.
     */
    override fun fetchCardList(): Single<CardListData> =
        cardEndpoint.fetchCardList(MoshiCardListRequest()).map { listDataMapper.mapListResponse(it.data) }

    /**
     * The raw card id goes straight to the endpoint, and the reply is converted by the
     * `toCardServices` extension rather than an injected mapper.
     */
    override fun fetchCardServices(cardId: String): Single<CardServicesData> =
        cardEndpoint.fetchCardServices(cardId)
            .map { it.data.toCardServices() }

    /**
     * Only the reply's `redirectUrl` is kept; the rest of the reply is dropped.
     */
    override fun getValdaFenUrl(cardId: String): Single<String> =
        cardEndpoint.getValdaFenUrl(cardId)
            .map { it.redirectUrl }

    /**
     * The request carries the lock status the card should end in, not the operation itself.
     */
    override fun prepareBlockCard(cardId: String, operationType: BlockingOperationType): Single<PrepareBlockCardResponse> {
        // This is an exhaustive `when` expression, so adding a BlockingOperationType constant
        // without a branch here fails to compile. For example, UNBLOCK yields ACTIVE.
        val cardLockStatus = when (operationType) {
            BlockingOperationType.BLOCK -> CardLockStatus.BLOCKED
            BlockingOperationType.UNBLOCK -> CardLockStatus.ACTIVE
        }
        return cardEndpoint.prepareBlockCard(MoshiPrepareBlockingCardRequest(cardId, cardLockStatus))
            .map { blockDataMapper.toPrepareResponse(it.data) }
    }

    /**
     * The domain order is converted by the same mapper that built the prepare response, and the
     * password goes alongside it in the request.
     */
    override fun pushBlockCard(password: String, order: BlockCardOrder): Completable =
        cardEndpoint.pushBlockCard(MoshiPushBlockCardRequest(blockDataMapper.toMoshiOrder(order), password))

    /**
     * An image that cannot be decoded completes empty instead of failing, while network errors
     * still arrive as errors.
     */
    override fun fetchCardImage(imageLink: String): Maybe<Bitmap> =
        cardImageEndpoint.fetchCardImage(imageLink)
            .flatMapMaybe { response ->
                response.use {
                    // `use` closes the response body after decoding, even if decoding throws, so
                    // the connection is released either way.
                    val bitmap = BitmapFactory.decodeStream(response.byteStream())
                    // `decodeStream` returns null for data it cannot decode, and that null becomes
                    // an empty Maybe.
                    if (bitmap != null) Maybe.just(bitmap) else Maybe.empty<Bitmap>()
                }
            }

    /**
     * The order-new-card flag and the reason are sent as given, and the reply is mapped to the
     * domain prepare result.
     */
    override fun prepareRennoTo(cardId: String, orderNewCard: Boolean, restrictReason: CardRestrictReason): Single<PrepareRennoToResponse> =
        cardEndpoint.prepareRennoTo(MoshiPrepareRennoToRequest(cardId, orderNewCard, restrictReason))
            .map { restrictDataMapper.toPrepareResult(it.data) }

    /**
     * The card id is not sent separately; it is merged into the mapped order by `toMoshiOrder`
     * together with the domain order.
     */
    override fun pushRennoTo(password: String, order: RennoToOrder, cardId: String): Completable =
        cardEndpoint.pushRennoTo(MoshiPushRennoToRequest(restrictDataMapper.toMoshiOrder(order, cardId), password))

    /**
     * The product id is used twice: once in the request, and once handed to the mapper so the
     * domain response is built with it next to the reply data.
     */
    override fun prepareSetContactless(contactlessEnabled: Boolean, productId: String): Single<PrepareSetContactlessResponse> =
        cardEndpoint.prepareSetContactless(MoshiPrepareSetContactlessRequest(contactlessEnabled, productId))
            .map { contactlessDataMapper.toDomainPrepareResponse(it.data, productId) }

    override fun pushSetContactless(password: String, order: SetContactlessOrder): Completable =
        cardEndpoint.pushSetContactless(MoshiPushSetContactlessRequest(contactlessDataMapper.toMoshiOrder(order), password))

    /**
     * The return type is whatever `promoCardDataMapper.map` produces, and a null `externalId` is
     * passed to the mapper unchanged.
     */
    override fun getTalneDex(externalId: String?) =
        cardEndpoint.getTalneDex().map { promoCardDataMapper.map(it.data, externalId) }

    /**
     * Each statement is wrapped one-to-one with its order kept, so an empty list sends an empty
     * list.
     */
    override fun prepareModifyValdaFenConsents(statements: List<UserStatement>, cardId: String): Single<PrepareModifyConsentsResponseData> =
        cardEndpoint.prepareModifyValdaFenConsents(MoshiPrepareModifyValdaFenConsentsRequest(statements.map { MoshiUserStatementData(it) }, cardId))
            .map { it.toDomain() }

    override fun pushModifyValdaFenConsents(order: ModifyConsentsOrderData, password: String, authorizationUsed: AuthorizationUsed): Completable {
        // The domain order's `cardId` is written into the request field `productId`.
        val moshiOrder = MoshiModifyValdaFenConsentsOrderData(
            orderId = order.orderId,
            statements = order.statements.map { MoshiUserStatementData(it) },
            productId = order.cardId
        )
        // Unlike the other push calls, this one also sends the authorization method that was used,
        // together with the password.
        return cardEndpoint.pushModifyValdaFenConsents(MoshiPushModifyValdaFenConsentsRequest(moshiOrder, authorizationUsed, password))
    }

    override fun fetchSolmeTraOptions(cardId: String): Single<SolmeTraOptionsData> =
        cardEndpoint.fetchSolmeTraOptions(MoshiSolmeTraOptionsRequestData(cardId))
            .map { repaymentDataMapper.toOptionsData(it.data) }

    /**
     * Only the transfer id is sent; this push, unlike the others here, takes no password.
     */
    override fun pushSolmeTra(transferId: String): Completable =
        cardEndpoint.pushSolmeTra(MoshiPushSolmeTraRequestData(transferId))

    /**
     * The request object is built by the repayment mapper rather than constructed here, and the
     * same mapper converts the reply.
     */
    override fun prepareSolmeTra(data: PrepareRepaymentData): Single<PrepareRepaymentResponseData> =
        cardEndpoint.prepareSolmeTra(repaymentDataMapper.toRepaymentRequest(data))
            .map { repaymentDataMapper.toPrepareResponse(it.data) }
}
