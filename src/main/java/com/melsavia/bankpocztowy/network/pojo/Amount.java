/*
 * A money value made of a BigDecimal and a currency code. Lombok equality uses both fields but
 * ignores BaseJsonResponseData state, and BigDecimal.equals counts scale, so 12.5 and 12.50
 * differ.
 */
package com.melsavia.bankpocztowy.network.pojo;

import com.melsavia.bankpocztowy.network.pojo.response.BaseJsonResponseData;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@Data
@EqualsAndHashCode(callSuper = false)
@NoArgsConstructor
@AllArgsConstructor
public class Amount extends BaseJsonResponseData implements Serializable {
    private BigDecimal amount;
    private String currencyCode;

    /**
     * Parses the text with new BigDecimal, so "12.50" keeps scale 2. Null or non-numeric text
     * throws before any field is set.
     */
    public Amount(String amount, String currencyCode) {
        this(new BigDecimal(amount), currencyCode);
    }
}
