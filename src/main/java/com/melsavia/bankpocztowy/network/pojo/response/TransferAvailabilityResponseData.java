/*
 * Transfer availability reply with the availability data and an additional info field.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melsavia.bankpocztowy.network.pojo.TransferAvailability;

import lombok.Data;

@Data
@JsonIgnoreProperties("additionalInfo")
public class TransferAvailabilityResponseData extends BaseJsonResponseData {

    private TransferAvailability transferAvailability;
    private TransferAdditionalInfo additionalInfo;

}
