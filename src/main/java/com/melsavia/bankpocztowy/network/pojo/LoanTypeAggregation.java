/*
 * Describes one loan-type group: its amount, type code, an nct value and the ids of the products
 * in the group.
 */
package com.melsavia.bankpocztowy.network.pojo;

import com.melsavia.bankpocztowy.network.pojo.response.BaseJsonResponseData;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class LoanTypeAggregation extends BaseJsonResponseData {

    private Amount amount;
    private String loanType;
    private String nct;
    private List<String> productIds;

}
