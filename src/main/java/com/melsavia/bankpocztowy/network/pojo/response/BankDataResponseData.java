/*
 * Bank details: a name plus four flags that are false unless set, and unknown keys are logged by
 * the base class.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class BankDataResponseData extends BaseJsonResponseData implements Serializable{
    protected String bankName;
    /**
     * Lombok names the setter setBp here, dropping the is prefix.
     */
    protected boolean isBp;
    protected boolean isKrus;
    protected boolean isNbp;
    protected boolean isZus;
}
