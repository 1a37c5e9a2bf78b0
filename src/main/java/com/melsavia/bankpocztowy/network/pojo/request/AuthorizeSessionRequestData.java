package com.melsavia.bankpocztowy.network.pojo.request;

import lombok.Data;

/**
 * Request data object related with authorize session action.
 */

@Data
public class AuthorizeSessionRequestData {

    /**
     * Encoded password.
     */
    private String encodedPasswd;

    /**
     * Session ID
     */
    private String sessionId;

    /**
     * Authorization used.
     */
    private AuthorizationUsed authorizationUsed;

    /**
     * Argument order is password, session, method; all three are stored unchecked, so a null
     * method stays null.
     */
    public AuthorizeSessionRequestData(String encodedPasswd, String sessionId, AuthorizationUsed authorizationUsed) {
        this.encodedPasswd = encodedPasswd;
        this.sessionId = sessionId;
        this.authorizationUsed = authorizationUsed;
    }
}
