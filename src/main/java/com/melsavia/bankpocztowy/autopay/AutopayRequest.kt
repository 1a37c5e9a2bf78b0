/*
 * Serializable base for autopay requests that holds a token and the stored user UUID.
 */
package com.melsavia.bankpocztowy.autopay

import app.autopay.ClientDataHolder
import java.io.Serializable

abstract class AutopayRequest(
    var token: String = "",
    var userUuid: String? = ClientDataHolder.instance.clientData?.BM_AP_UserUUID,
) : Serializable
