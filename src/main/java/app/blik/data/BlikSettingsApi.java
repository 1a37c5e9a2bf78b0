/*
 * Declares Retrofit endpoints for reading and changing BLIK settings: general settings, ticket
 * settings, status, peer-to-peer settings, and one read under a separate pre/ path. No request is
 * made until the returned Single or Completable is subscribed. Reads and POST writes decode into
 * ApiResponse wrappers. The PUTs on general and ticket settings only signal completion, while the
 * p2p PUT returns a decoded response.
 */
package app.blik.data;

import com.melsavia.bankpocztowy.data.blik.settings.MoshiGetBlikSettingsResponse;
import com.melsavia.bankpocztowy.data.blik.settings.MoshiGetPreBlikSettingsResponse;
import com.melsavia.bankpocztowy.data.blik.settings.MoshiPostBlikSettingsRequest;
import com.melsavia.bankpocztowy.data.blik.settings.MoshiPostBlikSettingsResponse;
import com.melsavia.bankpocztowy.data.blik.settings.MoshiPutBlikSettingsRequest;
import com.melsavia.bankpocztowy.data.blik.settings.services.p2p.MoshiGetBlikP2pSettingsResponse;
import com.melsavia.bankpocztowy.data.blik.settings.services.p2p.MoshiPostBlikP2pSettingsRequest;
import com.melsavia.bankpocztowy.data.blik.settings.services.p2p.MoshiPostBlikP2pSettingsResponse;
import com.melsavia.bankpocztowy.data.blik.settings.services.p2p.MoshiPutBlikP2pSettingsRequest;
import com.melsavia.bankpocztowy.data.blik.settings.services.p2p.MoshiPutBlikP2pSettingsResponse;
import com.melsavia.bankpocztowy.data.blik.settings.services.ticket.MoshiGetBlikTicketSettingsResponse;
import com.melsavia.bankpocztowy.data.blik.settings.services.ticket.MoshiPostBlikTicketSettingsResponse;
import com.melsavia.bankpocztowy.data.blik.settings.services.ticket.MoshiPutBlikTicketSettingsRequest;
import com.melsavia.bankpocztowy.data.blik.status.MoshiGetBlikStatusResponse;
import com.melsavia.bankpocztowy.data.commons.ApiResponse;

import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.core.Completable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.GET;
import retrofit2.http.PUT;

/**
 * BLIK settings endpoints. Reads return a Single wrapping ApiResponse. Most writes under
 * api/blik/settings go through POST with a request body.
 */
public interface BlikSettingsApi {

	@GET("api/blik/settings")
	Single < ApiResponse < MoshiGetBlikSettingsResponse > > getBlikSettings();

	/**
	 * Emits no body; a failed call arrives through onError.
	 */
	@PUT("api/blik/settings")
	Completable putBlikSettings(@Body MoshiPutBlikSettingsRequest request);

	@POST("api/blik/settings")
	Single < ApiResponse < MoshiPostBlikSettingsResponse > > postBlikSettings(@Body MoshiPostBlikSettingsRequest request);

	/**
	 * The body type is the ticket GET response model, so a value read through
	 * getBlikTicketSettings has the shape this POST sends.
	 */
	@POST("api/blik/settings/tickets")
	Single < ApiResponse < MoshiPostBlikTicketSettingsResponse > > postBlikTicketSettings(@Body MoshiGetBlikTicketSettingsResponse request);

	@GET(value = "api/blik/settings/tickets")
	Single < ApiResponse < MoshiGetBlikTicketSettingsResponse > > getBlikTicketSettings();

	@PUT(value = "api/blik/settings/tickets")
	Completable putBlikTicketSettings(@Body MoshiPutBlikTicketSettingsRequest request);

	@GET(value = "api/blik/settings/status")
	Single < ApiResponse < MoshiGetBlikStatusResponse > > getBlikStatus();

	@GET("api/blik/settings/p2p")
	Single < ApiResponse < MoshiGetBlikP2pSettingsResponse > > getBlikP2pSettings();

	@POST("api/blik/settings/p2p")
	Single < ApiResponse < MoshiPostBlikP2pSettingsResponse > > postBlikP2pSettings(@Body MoshiPostBlikP2pSettingsRequest request);

	/**
	 * Unlike the two other PUTs, this one yields a decoded ApiResponse instead of a Completable.
	 */
	@PUT(value = "api/blik/settings/p2p")
	Single < ApiResponse < MoshiPutBlikP2pSettingsResponse > > putBlikP2pSettings(@Body MoshiPutBlikP2pSettingsRequest request);

	/**
	 * The path starts with pre/ rather than api/, so it resolves against the base URL outside the
	 * api tree.
	 */
	@GET("pre/blik/settings")
	Single < ApiResponse < MoshiGetPreBlikSettingsResponse > > getPreBlikSettings();

}
