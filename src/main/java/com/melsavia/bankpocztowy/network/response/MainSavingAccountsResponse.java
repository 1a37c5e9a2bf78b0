/*
 * Response typed by MainSavingAccountsResponseData that declares its own data field, with Lombok
 * generating its getter, setter, equals, hashCode and toString.
 */
package com.melsavia.bankpocztowy.network.response;

import com.melsavia.bankpocztowy.network.pojo.response.MainSavingAccountsResponseData;

import lombok.Data;

@Data
public class MainSavingAccountsResponse extends BaseResponse<MainSavingAccountsResponseData> {
    private MainSavingAccountsResponseData data;
}
