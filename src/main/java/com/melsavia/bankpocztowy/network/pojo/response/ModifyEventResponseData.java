/*
 * Response holding a modified event's identifier plus the shared base response fields.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

import lombok.Data;

@Data
public class ModifyEventResponseData extends BaseJsonResponseData {
    private String eventId;
}
