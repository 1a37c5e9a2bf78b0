/*
 * Reply to a registration request, carrying only the session identifier.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

import lombok.Data;

@Data
public class RequestForRegistrationResponseData extends BaseJsonResponseData {

    private String sessionId;
}
