/*
 * Pairs a count with an amount as a Lombok @Data object, and Jackson skips unknown JSON properties
 * instead of failing.
 */
package com.melsavia.bankpocztowy.network.pojo.bundle;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melsavia.bankpocztowy.network.pojo.Amount;
import com.melsavia.bankpocztowy.network.pojo.response.BaseJsonResponseData;

import java.io.Serializable;

import lombok.Data;

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
public class Summary extends BaseJsonResponseData implements Serializable {

    /**
     * A Long wrapper, so it stays null when the JSON omits it.
     */
    private Long count;
    private Amount amount;

}
