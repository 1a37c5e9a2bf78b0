/*
 * Holds deposits, per-customer deposit aggregations and deposit types, with accessors from @Data.
 * Jackson does not bind the depositSummary and paging properties.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melsavia.bankpocztowy.network.pojo.Deposit;
import com.melsavia.bankpocztowy.network.pojo.DepositCustomerAggregation;
import com.melsavia.bankpocztowy.network.pojo.NumberAttribute;

import java.util.List;

import lombok.Data;

@Data
@JsonIgnoreProperties({"depositSummary", "paging"})
public class GetDepositResponseData extends BaseJsonResponseData {
    private List<DepositCustomerAggregation> depositByCustomers;
    private List<Deposit> deposits;
    private List<NumberAttribute> depositTypes;
}
