/*
 * Request payload for creating a saving, carried inside SavingAddRequestData; Lombok generates
 * accessors, equals, hashCode and a builder.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import com.melsavia.bankpocztowy.network.pojo.savings.AimData;
import com.melsavia.bankpocztowy.network.pojo.savings.LoadData;
import com.melsavia.bankpocztowy.network.pojo.savings.StandingOrderSaving;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;

@Builder
@Data
public class SavingAddData implements Serializable {
    private AimData aimData;
    private LoadData loadData;
    private String mainAccountId;
    private String name;
    private String savingProductId;
    private StandingOrderSaving standingOrder;
}
