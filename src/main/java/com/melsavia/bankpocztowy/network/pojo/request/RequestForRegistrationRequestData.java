/*
 * Holds a user id set from a temporary id; the type extends the JSON response base class and is
 * Serializable.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import com.melsavia.bankpocztowy.network.pojo.response.BaseJsonResponseData;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * callSuper = false makes equals and hashCode compare only userId and ignore every inherited
 * field.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class RequestForRegistrationRequestData extends BaseJsonResponseData implements Serializable {

    public RequestForRegistrationRequestData(String tempId) {
        this.userId = tempId;
    }

    private String userId;
}
