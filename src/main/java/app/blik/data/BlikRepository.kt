/*
 * Implements BlikP2pRepository on top of BlikSettingsApi and turns endpoint replies into domain
 * types. Most read and post methods map the reply by casting its data to the expected Moshi
 * response class and passing it to BlikMapper. Status and pre-settings use private Function
 * objects for that step instead. The general and ticket PUT methods have the mapper build the
 * request, with the password, and return the endpoint's Completable. A reply whose data is not the
 * cast class throws inside map, so subscribers get it as an error signal rather than a crash.
 */
package app.blik.data

import app.blik.settings.BlikTicketSettings
import app.blik.settings.ModifyBlikTicketSettingsOrder
import app.blik.settings.ModifyBlikTicketSettingsResponse
import app.blik.settings2.BlikSettingsData
import app.blik.settings2.ModifyBlikSettingsData
import app.blik.settings2.ModifyBlikSettingsOrder
import app.blik.settings2.ModifyBlikSettingsResponse
import app.blik.settings2.PreBlikSettingsData
import app.blik.p2p.BlikP2pSettingsData
import app.blik.p2p.ModifyBlikP2pSettingsOrder as ModifyBlikP2pOrder
import app.blik.p2p.ModifyBlikP2pSettingsPutResponse as ModifyBlikP2pPutResponse
import app.blik.p2p.ModifyBlikP2pSettingsResponse as ModifyBlikP2pResponse
import blik3.BlikP2pRepository
import com.melsavia.bankpocztowy.data.blik.settings.MoshiGetBlikSettingsResponse
import com.melsavia.bankpocztowy.data.blik.settings.MoshiGetPreBlikSettingsResponse
import com.melsavia.bankpocztowy.data.blik.settings.MoshiPostBlikSettingsResponse
import com.melsavia.bankpocztowy.data.blik.settings.services.p2p.MoshiGetBlikP2pSettingsResponse
import com.melsavia.bankpocztowy.data.blik.settings.services.p2p.MoshiPostBlikP2pSettingsRequest
import com.melsavia.bankpocztowy.data.blik.settings.services.p2p.MoshiPostBlikP2pSettingsResponse
import com.melsavia.bankpocztowy.data.blik.settings.services.p2p.MoshiPutBlikP2pSettingsRequest
import com.melsavia.bankpocztowy.data.blik.settings.services.p2p.MoshiPutBlikP2pSettingsResponse
import com.melsavia.bankpocztowy.data.blik.settings.services.ticket.MoshiGetBlikTicketSettingsResponse
import com.melsavia.bankpocztowy.data.blik.settings.services.ticket.MoshiPostBlikTicketSettingsResponse
import com.melsavia.bankpocztowy.data.blik.status.MoshiGetBlikStatusResponse
import com.melsavia.bankpocztowy.data.commons.ApiResponse
import com.melsavia.bankpocztowy.domain.blik.status.BlikStatus
import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import blikmapper.BlikMapper

class BlikRepository(private val blikEndpoint: BlikSettingsApi, private val mapper: BlikMapper) :
    BlikP2pRepository {

    /**
     * BlikStatusMapper accepts Any, so a mismatched reply type shows up only at run time, as a
     * cast failure in the stream.
     */
    override fun fetchBlikStatus(): Single<BlikStatus> =
        blikEndpoint.getBlikStatus().map(BlikStatusMapper)

    /**
     * The single flag is the whole request body; the reply's data must be a
     * MoshiPostBlikP2pSettingsResponse or the map step errors.
     */
    override fun postBlikP2pSettings(p2pActive: Boolean): Single<ModifyBlikP2pResponse> =
        blikEndpoint.postBlikP2pSettings(MoshiPostBlikP2pSettingsRequest(p2pActive)).map {
            mapper.toModifyBlikP2pResponse(it.data as MoshiPostBlikP2pSettingsResponse)
        }

    override fun fetchPreBlikSettings(): Single<PreBlikSettingsData> =
        blikEndpoint.getPreBlikSettings().map(PreBlikSettingsMapper)

    /**
     * No reply body is read here: completion only signals that the endpoint finished, and its
     * errors pass through as is.
     */
    override fun putBlikSettings(order: ModifyBlikSettingsOrder, password: String): Completable =
        blikEndpoint.putBlikSettings(mapper.toPutBlikSettingsRequest(order, password))

    /**
     * The mapped order, the secret and the authorization type are packed together into one PUT
     * request.
     */
    override fun putBlikP2pSettings(
        order: ModifyBlikP2pOrder,
        secret: String,
        authorizationType: AuthorizationType
    ): Maybe<ModifyBlikP2pPutResponse> =
        blikEndpoint.putBlikP2pSettings(
            MoshiPutBlikP2pSettingsRequest(
                mapper.toP2pOrderRequest(order),
                secret,
                authorizationType
            )
        ).flatMapMaybe {
            // If the mapper yields null, fromCallable completes the Maybe empty instead of
            // emitting; a thrown exception, such as a failed cast, becomes an error.
            Maybe.fromCallable {
                mapper.toModifyBlikP2pPutResponse(it.data as MoshiPutBlikP2pSettingsResponse)
            }
        }

    /**
     * The reply data must be a MoshiGetBlikTicketSettingsResponse for the mapper to receive it.
     */
    override fun fetchBlikTicketSettings(): Single<BlikTicketSettings> =
        blikEndpoint.getBlikTicketSettings().map {
            mapper.toBlikTicketSettings(it.data as MoshiGetBlikTicketSettingsResponse)
        }

    /**
     * Like putBlikSettings, this returns the endpoint result without mapping any response data.
     */
    override fun putBlikTicketSettings(
        order: ModifyBlikTicketSettingsOrder,
        password: String
    ): Completable =
        blikEndpoint.putBlikTicketSettings(mapper.toPutBlikTicketSettingsRequest(order, password))

    /**
     * Reads P2P settings; a reply whose data is not a MoshiGetBlikP2pSettingsResponse errors in
     * map.
     */
    override fun fetchBlikP2pSettings(): Single<BlikP2pSettingsData> =
        blikEndpoint.getBlikP2pSettings().map {
            mapper.toBlikP2pSettingsData(it.data as MoshiGetBlikP2pSettingsResponse)
        }

    /**
     * Same cast-then-map pattern as the other reads, using MoshiGetBlikSettingsResponse.
     */
    override fun fetchBlikSettings(): Single<BlikSettingsData> =
        blikEndpoint.getBlikSettings().map {
            mapper.toBlikSettingsData(it.data as MoshiGetBlikSettingsResponse)
        }

    /**
     * The mapper converts settings to the request on the call to this method, before the endpoint
     * call, and later converts the reply data.
     */
    override fun postBlikSettings(settings: ModifyBlikSettingsData): Single<ModifyBlikSettingsResponse> =
        blikEndpoint.postBlikSettings(mapper.toPostBlikSettingsRequest(settings)).map {
            mapper.toModifyBlikSettingsResponse(it.data as MoshiPostBlikSettingsResponse)
        }

    /**
     * The request body is a MoshiGetBlikTicketSettingsResponse built from the two flags in this
     * order, fastPayment then confirmationLessTransactions, so swapping the arguments swaps the
     * sent values.
     */
    override fun postBlikTicketSettings(
        fastPayment: Boolean,
        confirmationLessTransactions: Boolean
    ): Single<ModifyBlikTicketSettingsResponse> =
        blikEndpoint.postBlikTicketSettings(
            MoshiGetBlikTicketSettingsResponse(
                fastPayment,
                confirmationLessTransactions
            )
        ).map {
            mapper.toModifyBlikTicketSettingsResponse(it.data as MoshiPostBlikTicketSettingsResponse)
        }

    /**
     * Declared as Function<Any, BlikStatus> so it can be passed straight to map; apply casts to
     * ApiResponse and then the data to MoshiGetBlikStatusResponse, returning only its status.
     */
    private object BlikStatusMapper : Function<Any, BlikStatus> {

        fun toBlikStatus(status: ApiResponse<*>) =
            (status.data as MoshiGetBlikStatusResponse).status

        override fun apply(response: Any) = toBlikStatus(response as ApiResponse<*>)

    }

    private object PreBlikSettingsMapper : Function<Any, PreBlikSettingsData> {

        /**
         * The data is cast once per field; the values go to PreBlikSettingsData by position,
         * fastPayment first and status second.
         */
        fun toPreBlikSettings(preBlikSettings: ApiResponse<*>) =
            PreBlikSettingsData(
                (preBlikSettings.data as MoshiGetPreBlikSettingsResponse).fastPayment,
                (preBlikSettings.data as MoshiGetPreBlikSettingsResponse).status
            )

        override fun apply(response: Any) = toPreBlikSettings(response as ApiResponse<*>)

    }
}
