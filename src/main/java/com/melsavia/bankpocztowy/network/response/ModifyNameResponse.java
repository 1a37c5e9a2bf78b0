/*
 * Response wrapper whose BaseResponse payload is a ViolationResult.
 */
package com.melsavia.bankpocztowy.network.response;

import com.melsavia.bankpocztowy.network.pojo.ViolationResult;

public class ModifyNameResponse extends BaseResponse<ViolationResult> {
}
