/*
 * A calculation response holding results keyed by Calculator operation.
 */
package com.melsavia.bankpocztowy.network.pojo;

import java.util.Map;

import lombok.Data;

@Data
public class GetCalcResponseData {
    private Map<Calculator.Operation, CalcValue> results;
}
