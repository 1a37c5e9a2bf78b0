/*
 * Lombok data bean for a saving's limit amount, loads, main account identifiers and saving
 * entries.
 */
package com.melsavia.bankpocztowy.network.pojo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class SavingData implements Serializable {
    private Amount limitAmount;

    private List<Load> loads;

    private String mainAccountId;

    private String mainAccountNrb;

    private BankNrb mainBankNrb;

    /**
     * A single entry, alongside the savings list of the same type below.
     */
    private SavingEntry saving;

    private List<SavingEntry> savings;
}
