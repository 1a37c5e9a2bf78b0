/*
 * Lombok data holder for one saving: its aim, notify settings, identifiers, share, state and
 * status.
 */
package com.melsavia.bankpocztowy.network.pojo;

import com.melsavia.bankpocztowy.network.pojo.savings.AimNotify;
import com.melsavia.bankpocztowy.network.pojo.savings.AimSaving;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

@Data
public class SavingEntry implements Serializable {

    private AimSaving aim;
    private String    name;
    private String    nikAdd;
    private AimNotify notify;
    private String    savingId;
    private String    savingNrb;
    /**
     * BigDecimal keeps the share as an exact decimal.
     */
    private BigDecimal   share;
    private SavingState  state;
    /**
     * Reuses Product's nested Status type, not a savings-specific one.
     */
    private Product.Status    status;
}
