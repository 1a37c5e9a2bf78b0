/*
 * Status change reply carrying only the affected invoice identifier.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

import lombok.Data;

@Data
public class StatusChangeResponseData extends BaseJsonResponseData {

    private String invoiceId;

}
