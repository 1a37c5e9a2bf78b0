/*
 * Response wrapper that fixes BaseResponse's payload to InvoiceDetailsResponseData.
 */
package com.melsavia.bankpocztowy.network.response;

import com.melsavia.bankpocztowy.network.pojo.response.InvoiceDetailsResponseData;

public class InvoiceDetailsResponse extends BaseResponse<InvoiceDetailsResponseData> {

}
