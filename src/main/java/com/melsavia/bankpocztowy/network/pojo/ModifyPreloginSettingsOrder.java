/*
 * Carries an order to change pre-login settings, naming an account, the kind of balance shown and
 * a reference amount.
 */
package com.melsavia.bankpocztowy.network.pojo;

import com.melsavia.bankpocztowy.domain.order.data.OrderType;
import com.melsavia.bankpocztowy.network.pojo.response.GetSettingsResponseData;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class ModifyPreloginSettingsOrder extends Order {

    private String accountId;
    private GetSettingsResponseData.BalanceType balanceType;
    private Amount referenceAmount;

    /**
     * The parent order reads this constant to learn which order kind this object is.
     */
    @Override
    protected OrderType getOrderType() {
        return OrderType.MODIFY_PRELOGIN_SETTINGS_ORDER;
    }
}
