/*
 * Groups three kinds of calls for each settings area: reads (fetch), order preparation (post) and
 * confirmation (put). A put needs the order that the matching post returned, so the two must be
 * called in that sequence.
 */
package blik3

import app.blik.p2p.BlikP2pSettingsData
import app.blik.p2p.ModifyBlikP2pSettingsOrder as ModifyBlikP2pOrder
import app.blik.p2p.ModifyBlikP2pSettingsPutResponse as ModifyBlikP2pPutResponse
import app.blik.p2p.ModifyBlikP2pSettingsResponse as ModifyBlikP2pResponse
import app.blik.settings.BlikTicketSettings
import app.blik.settings.ModifyBlikTicketSettingsOrder
import app.blik.settings.ModifyBlikTicketSettingsResponse
import app.blik.settings2.BlikSettingsData
import app.blik.settings2.ModifyBlikSettingsData
import app.blik.settings2.ModifyBlikSettingsOrder
import app.blik.settings2.ModifyBlikSettingsResponse
import app.blik.settings2.PreBlikSettingsData
import com.melsavia.bankpocztowy.domain.blik.status.BlikStatus
import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

/**
 * The customer's BLIK settings: status, general settings and limits, ticket (code) settings and
 * P2P, each changed by a prepared order that the PIN confirms (app.blik.data.BlikRepository).
 */
interface BlikP2pRepository {
    fun fetchBlikStatus(): Single<BlikStatus>

    fun fetchPreBlikSettings(): Single<PreBlikSettingsData>

    fun fetchBlikSettings(): Single<BlikSettingsData>

    fun postBlikSettings(settings: ModifyBlikSettingsData): Single<ModifyBlikSettingsResponse>

    /**
     * Returns a Completable, so a successful put yields no data. The ticket put below behaves the
     * same way.
     */
    fun putBlikSettings(order: ModifyBlikSettingsOrder, password: String): Completable

    fun fetchBlikTicketSettings(): Single<BlikTicketSettings>

    /**
     * Takes the two ticket flags directly rather than a settings object, unlike postBlikSettings.
     */
    fun postBlikTicketSettings(
        fastPayment: Boolean,
        confirmationLessTransactions: Boolean
    ): Single<ModifyBlikTicketSettingsResponse>

    fun putBlikTicketSettings(order: ModifyBlikTicketSettingsOrder, password: String): Completable

    fun fetchBlikP2pSettings(): Single<BlikP2pSettingsData>

    fun postBlikP2pSettings(p2pActive: Boolean): Single<ModifyBlikP2pResponse>

    /**
     * Unlike the other puts, this one also takes an authorization type and answers a Maybe. It can
     * complete with a response, complete with none, or fail.
     */
    fun putBlikP2pSettings(
        order: ModifyBlikP2pOrder,
        secret: String,
        authorizationType: AuthorizationType
    ): Maybe<ModifyBlikP2pPutResponse>
}
