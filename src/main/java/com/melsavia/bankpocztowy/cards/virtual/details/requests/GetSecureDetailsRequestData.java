/*
 * Mutable holder for an encryption key, a SecureDetailsOrderDto and a password, filled through its
 * setters; @Keep stops code shrinking from removing or renaming the class, so its members keep the
 * names that are read and written at runtime.
 */
package com.melsavia.bankpocztowy.cards.virtual.details.requests;

import androidx.annotation.Keep;

@Keep
public class GetSecureDetailsRequestData {

    private String encryptionKey;
    private SecureDetailsOrderDto order;
    private String password;

    public String getEncryptionKey() {
        return encryptionKey;
    }

    public SecureDetailsOrderDto getOrder() {
        return order;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Unlike the other two setters, this one returns this, so the key can be set in the same
     * expression that creates the object.
     */
    public GetSecureDetailsRequestData setEncryptionKey(String encryptionKey) {
        this.encryptionKey = encryptionKey;
        return this;
    }

    public void setOrder(SecureDetailsOrderDto order) {
        this.order = order;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
