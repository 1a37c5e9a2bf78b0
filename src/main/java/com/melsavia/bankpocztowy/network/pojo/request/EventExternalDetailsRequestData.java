/*
 * Bundles four event identifier strings (contract, source, source occurrence and type); Lombok
 * generates accessors and a constructor taking them in declared order.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class EventExternalDetailsRequestData {

    private String eventContractId;
    private String eventSrcId;
    private String eventSrcOccId;
    private String eventType;
}
