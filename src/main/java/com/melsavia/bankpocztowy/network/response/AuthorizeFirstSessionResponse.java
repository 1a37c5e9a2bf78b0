/*
 * Binds AuthorizeSessionResponseData as data; error fields come from BaseResponse envelope.
 */
package com.melsavia.bankpocztowy.network.response;

import com.melsavia.bankpocztowy.network.pojo.response.AuthorizeSessionResponseData;

public class AuthorizeFirstSessionResponse extends BaseResponse<AuthorizeSessionResponseData> {
}
