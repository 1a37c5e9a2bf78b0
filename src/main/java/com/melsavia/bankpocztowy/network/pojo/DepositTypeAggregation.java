/*
 * Response item grouping deposits by type, with a summed amount, a count held as text, and product
 * ids; equality ignores BaseJsonResponseData fields.
 */
package com.melsavia.bankpocztowy.network.pojo;

import com.melsavia.bankpocztowy.network.pojo.response.BaseJsonResponseData;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class DepositTypeAggregation extends BaseJsonResponseData {

    private Amount amount;

    private String cnt;

    private String depositType;

    private List<String> productIds;

}
