/*
 * Wraps one DepositNew for an add-deposit request; it is set through the constructor or the setter
 * that Lombok generates for the field.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import com.melsavia.bankpocztowy.network.pojo.DepositNew;
import com.melsavia.bankpocztowy.network.pojo.response.BaseJsonResponseData;

import lombok.Data;

@Data
public class AddDepositRequestData extends BaseJsonResponseData {

    private DepositNew depositNew;

    public AddDepositRequestData(DepositNew depositNew) {
        this.depositNew = depositNew;
    }
}
