package app.blik;

import com.melsavia.bankpocztowy.data.commons.ApiResponse;
import com.melsavia.bankpocztowy.data.transfer.blik.p2p.MoshiBlikP2pContactsRequestData;
import com.melsavia.bankpocztowy.data.transfer.blik.p2p.MoshiBlikP2pContactsResponseData;
import com.melsavia.bankpocztowy.data.transfer.blik.p2p.MoshiPostP2pTransferRequest;
import com.melsavia.bankpocztowy.data.transfer.blik.p2p.MoshiPostP2pTransferResponse;
import com.melsavia.bankpocztowy.data.transfer.blik.p2p.MoshiPutP2pTransferRequest;

import ij.q_2;

import http.HttpEndpoint;
import http.HttpPut;
import http.RequestBody;

public interface BlikP2pApi {
    /**
     * Shares its path with postP2pTransfer; only the annotation tells the two calls apart, so keep
     * each paired with its own method.
     */
    @HttpPut("api/blik/p2p")
    ij.a_2 putP2pTransfer(@RequestBody MoshiPutP2pTransferRequest moshiPutP2pTransferRequest);

    @HttpEndpoint("api/blik/p2p")
    q_2<ApiResponse<MoshiPostP2pTransferResponse>> postP2pTransfer(@RequestBody MoshiPostP2pTransferRequest moshiPostP2pTransferRequest);

    /**
     * Unlike the two paths above, this one starts with a slash; keep it exactly as written.
     */
    @HttpEndpoint("/api/blik/p2p/contacts2")
    q_2<ApiResponse<MoshiBlikP2pContactsResponseData>> postP2pContacts(@RequestBody MoshiBlikP2pContactsRequestData moshiBlikP2pContactsRequestData);
}
