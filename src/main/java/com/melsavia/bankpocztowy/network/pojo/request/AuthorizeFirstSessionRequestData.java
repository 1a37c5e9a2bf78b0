package com.melsavia.bankpocztowy.network.pojo.request;

import lombok.Data;

/**
 * Request data object related with authorize first session action.
 */

@Data
public class AuthorizeFirstSessionRequestData {

    /**
     * Encoded password.
     */
    private String encodedPasswd;

    /**
     * Session ID
     */
    private String sessionId;

    /**
     * User ID
     */
    private String userId;

    /**
     * Expects an already encoded password; nothing here encodes or null-checks. Carries userId,
     * not an authorization method.
     */
    public AuthorizeFirstSessionRequestData(String encodedPasswd, String sessionId, String userId) {
        this.encodedPasswd = encodedPasswd;
        this.sessionId = sessionId;
        this.userId = userId;
    }
}
