package com.melsavia.bankpocztowy.network.pojo;

import com.melsavia.bankpocztowy.network.pojo.response.BaseJsonResponseData;

import java.io.Serializable;

import lombok.Data;

/**
 * Network POJO for storing Bank data from server.
 *
 */
@Data
public class BankData extends BaseJsonResponseData implements Serializable {

    private String bankName;

}
