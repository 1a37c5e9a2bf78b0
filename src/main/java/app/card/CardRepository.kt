/*
 * Declares the card calls as RxJava streams. Reads and prepare calls answer a Single, the card
 * image a Maybe, and every push call a Completable, so a push ends only in success or an error and
 * hands back no data.
 */
package app.card

import android.graphics.Bitmap
import app.card.block.BlockCardOrder
import app.card.block.PrepareBlockCardResponse
import app.cards.CardListData
import app.cards.services.CardServicesData
import app.consents.ModifyValdaFenConsentsOrderData
import app.consents.PrepareModifyValdaFenConsentsResponseData
import app.repayment.PrepareRepaymentData
import app.statements.UserStatement
import com.melsavia.bankpocztowy.domain.cards.block.BlockingOperationType
import com.melsavia.bankpocztowy.domain.cards.data.CardDetails
import com.melsavia.bankpocztowy.domain.cards.repayment.PrepareRepaymentResponseData
import com.melsavia.bankpocztowy.domain.cards.repayment.SolmeTraOptionsData
import com.melsavia.bankpocztowy.domain.cards.restrict.CardRestrictReason
import com.melsavia.bankpocztowy.domain.order.data.AuthorizationUsed
import contactless.PrepareSetContactlessResponse
import contactless.SetContactlessOrder
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import rennoto.PrepareRennoToResponse
import rennoto.RennoToOrder
import talneDex.PromoCardData

/**
 * The card operations the card screens and use cases call. Changes are two-step: a prepare call
 * returns the order, and the matching push call submits it with the password.
 */
interface CardRepository {
    fun fetchCardDetails(cardId: String): Single<CardDetails>

    fun fetchCardList(): Single<CardListData>

    fun fetchCardServices(cardId: String): Single<CardServicesData>

    fun getValdaFenUrl(cardId: String): Single<String>

    fun prepareBlockCard(cardId: String, operationType: BlockingOperationType): Single<PrepareBlockCardResponse>

    fun pushBlockCard(password: String, order: BlockCardOrder): Completable

    /**
     * A Maybe, so it may complete with no Bitmap at all; callers must handle that empty case as
     * well as an error.
     */
    fun fetchCardImage(imageLink: String): Maybe<Bitmap>

    /**
     * orderNewCard and restrictReason go into the prepared order. pushRennoTo then takes the
     * cardId again, alongside that order.
     */
    fun prepareRennoTo(cardId: String, orderNewCard: Boolean, restrictReason: CardRestrictReason): Single<PrepareRennoToResponse>

    fun pushRennoTo(password: String, order: RennoToOrder, cardId: String): Completable

    /**
     * This call is keyed by productId, not by the cardId that the other card calls take.
     */
    fun prepareSetContactless(contactlessEnabled: Boolean, productId: String): Single<PrepareSetContactlessResponse>

    fun pushSetContactless(password: String, order: SetContactlessOrder): Completable

    /**
     * externalId may be null. The answer is a list, which may be empty.
     */
    fun getTalneDex(externalId: String?): Single<List<PromoCardData>>

    fun prepareModifyValdaFenConsents(statements: List<UserStatement>, cardId: String): Single<PrepareModifyValdaFenConsentsResponseData>

    /**
     * Besides the password, this push also carries the authorization used. Its parameters start
     * with the order, while the other password-taking pushes start with the password.
     */
    fun pushModifyValdaFenConsents(order: ModifyValdaFenConsentsOrderData, password: String, authorizationUsed: AuthorizationUsed): Completable

    fun fetchSolmeTraOptions(cardId: String): Single<SolmeTraOptionsData>

    /**
     * Takes only a transfer id, with no password, unlike the other push calls.
     */
    fun pushSolmeTra(transferId: String): Completable

    fun prepareSolmeTra(data: PrepareRepaymentData): Single<PrepareRepaymentResponseData>
}
