/*
 * Typed response wrapper whose payload is GetSecureDetailsResponseData; it adds no members of its
 * own to BaseResponse.
 */
package com.melsavia.bankpocztowy.cards.virtual.details.requests;

import com.melsavia.bankpocztowy.network.response.BaseResponse;

public class GetSecureDetailsResponse extends BaseResponse<GetSecureDetailsResponseData> {
}
