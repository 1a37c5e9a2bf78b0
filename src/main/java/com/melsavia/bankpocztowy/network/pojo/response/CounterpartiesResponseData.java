/*
 * Holds a list of counterparties with two integer counters as a Lombok bean; its equals and
 * hashCode ignore inherited fields.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

import com.melsavia.bankpocztowy.network.pojo.Counterparty;

import java.util.List;

import lombok.Data;

@Data
public class CounterpartiesResponseData extends BaseJsonResponseData {

    private List<Counterparty> counterparties;
    private Integer pageCount;
    private Integer searchCharsCount;
}
