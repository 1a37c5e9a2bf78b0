/*
 * Envelope that nests a SavingAddData under a single data field.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import java.io.Serializable;

import lombok.Data;

@Data
public class SavingAddRequestData implements Serializable {
    private SavingAddData data;
}
