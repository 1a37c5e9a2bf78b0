/*
 * Binds BundleResponseData as data; error fields come from BaseResponse.
 */
package com.melsavia.bankpocztowy.network.response;

import com.melsavia.bankpocztowy.network.pojo.bundle.BundleResponseData;

public class BundleListResponse extends BaseResponse<BundleResponseData> {
}
