/*
 * Holds one Boolean object, so a value the JSON leaves out stays null, not false.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

import java.io.Serializable;

import lombok.Data;

@Data
public class GetFingerprintAvailableResponseData extends BaseJsonResponseData implements Serializable {
    private Boolean enable;
}
