package com.melsavia.bankpocztowy.network.pojo;

import com.melsavia.bankpocztowy.network.pojo.response.BaseJsonResponseData;

import java.io.Serializable;

import lombok.Data;

/**
 * Network POJO for storing JSON server balance response
 *
 */
@Data
public class BalanceGet extends BaseJsonResponseData implements Serializable {

    private Amount availableBalance;
    private Amount balance;
    private String productId;

}
