/*
 * Holds session-creation fields in a final Lombok bean; int fields read zero when unset, while
 * Boolean flags stay null.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

import java.util.List;

import lombok.Data;

@Data
public final class CreateSessionResponseData extends BaseJsonResponseData {

    private List<Integer> mask;
    private String sessionId;
    private int sessionTimeout;
    private int maxTimeToRenewSession;
    private Boolean isFirstLogIn;
    private Boolean isMaskedLogin;
    private Boolean isP24;
    private int authorizeTimeout;
}
