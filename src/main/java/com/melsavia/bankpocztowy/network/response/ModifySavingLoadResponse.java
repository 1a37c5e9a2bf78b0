/*
 * Response wrapper that fixes BaseResponse's payload to ModifySavingLoadResponseData.
 */
package com.melsavia.bankpocztowy.network.response;

import com.melsavia.bankpocztowy.network.pojo.response.ModifySavingLoadResponseData;

public class ModifySavingLoadResponse extends BaseResponse<ModifySavingLoadResponseData> {
}
