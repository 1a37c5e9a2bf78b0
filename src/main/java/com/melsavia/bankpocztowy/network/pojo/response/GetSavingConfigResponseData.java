/*
 * Carries a single savings configuration; Java serialization succeeds only if SavingConfig is
 * serializable too.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

import com.melsavia.bankpocztowy.network.pojo.savings.SavingConfig;

import java.io.Serializable;

import lombok.Data;

@Data
public class GetSavingConfigResponseData extends BaseJsonResponseData implements Serializable {

    private SavingConfig config;
}
