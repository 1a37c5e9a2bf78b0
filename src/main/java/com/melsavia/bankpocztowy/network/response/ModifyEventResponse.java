/*
 * Response wrapper that fixes BaseResponse's payload to ModifyEventResponseData.
 */
package com.melsavia.bankpocztowy.network.response;

import com.melsavia.bankpocztowy.network.pojo.response.ModifyEventResponseData;

public class ModifyEventResponse extends BaseResponse<ModifyEventResponseData> {
}
