/*
 * Typed response wrapper whose payload is PrepareGetSecureDetailsResponseData, adding nothing to
 * BaseResponse.
 */
package com.melsavia.bankpocztowy.cards.virtual.details.requests;

import com.melsavia.bankpocztowy.network.response.BaseResponse;

public class PrepareGetSecureDetailsResponse extends BaseResponse<PrepareGetSecureDetailsResponseData> {
}
