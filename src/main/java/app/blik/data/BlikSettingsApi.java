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

import async.Call;

import async.Completable;

import http.RequestBody;
import http.HttpEndpoint;
import http.GetEndpoint;
import http.PutEndpoint;

/**
 * BLIK settings endpoints. Reads return a Call wrapping ApiResponse. Most writes under
 * api/blik/settings go through HttpEndpoint with a request body.
 */
public interface BlikSettingsApi {

	@GetEndpoint("api/blik/settings")
	Call < ApiResponse < MoshiGetBlikSettingsResponse > > getBlikSettings();

	/**
	 * Returns only completion; no response body is decoded for this update.
	 */
	@PutEndpoint("api/blik/settings")
	Completable putBlikSettings(@RequestBody MoshiPutBlikSettingsRequest request);

	@HttpEndpoint("api/blik/settings")
	Call < ApiResponse < MoshiPostBlikSettingsResponse > > postBlikSettings(@RequestBody MoshiPostBlikSettingsRequest request);

	@HttpEndpoint("api/blik/settings/tickets")
	Call < ApiResponse < MoshiPostBlikTicketSettingsResponse > > postBlikTicketSettings(@RequestBody MoshiGetBlikTicketSettingsResponse request);

	@GetEndpoint(value = "api/blik/settings/tickets")
	Call < ApiResponse < MoshiGetBlikTicketSettingsResponse > > getBlikTicketSettings();

	@PutEndpoint(value = "api/blik/settings/tickets")
	Completable putBlikTicketSettings(@RequestBody MoshiPutBlikTicketSettingsRequest request);

	@GetEndpoint(value = "api/blik/settings/status")
	Call < ApiResponse < MoshiGetBlikStatusResponse > > getBlikStatus();

	@GetEndpoint("api/blik/settings/p2p")
	Call < ApiResponse < MoshiGetBlikP2pSettingsResponse > > getBlikP2pSettings();

	@HttpEndpoint("api/blik/settings/p2p")
	Call < ApiResponse < MoshiPostBlikP2pSettingsResponse > > postBlikP2pSettings(@RequestBody MoshiPostBlikP2pSettingsRequest request);

	/**
	 * Unlike the other put methods, this one decodes a response body wrapped in ApiResponse.
	 */
	@PutEndpoint(value = "api/blik/settings/p2p")
	Call < ApiResponse < MoshiPutBlikP2pSettingsResponse > > putBlikP2pSettings(@RequestBody MoshiPutBlikP2pSettingsRequest request);

	/**
	 * Served under the pre/ prefix rather than api/, unlike every other endpoint here.
	 */
	@GetEndpoint("pre/blik/settings")
	Call < ApiResponse < MoshiGetPreBlikSettingsResponse > > getPreBlikSettings();

}
