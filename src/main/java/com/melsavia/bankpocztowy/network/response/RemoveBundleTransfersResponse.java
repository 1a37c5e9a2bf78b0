/*
 * Response wrapper whose payload is typed only as Object.
 */
package com.melsavia.bankpocztowy.network.response;

public class RemoveBundleTransfersResponse extends BaseResponse<Object> {
}
