/*
 * Serializable value object that groups a limit amount, a list of loads, a single share value with
 * per-product share definitions, and a flag; Lombok generates accessors, equality and toString.
 */
package com.melsavia.bankpocztowy.network.pojo.savings;

import com.melsavia.bankpocztowy.network.pojo.Amount;
import com.melsavia.bankpocztowy.network.pojo.Load;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

@Data
public class LoadData implements Serializable {

    private Amount limitAmount;
    private List<Load> loads;
    private BigDecimal share;
    private List<ShareDef> shares;
    /**
     * A boxed Boolean, so besides true and false it can be null when never set.
     */
    private Boolean withOutLoad;
}
