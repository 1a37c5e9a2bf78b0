/*
 * Carries an order to change statement agreements for a company and offer, with a flag for
 * accepted terms of use.
 */
package com.melsavia.bankpocztowy.network.pojo;

import com.melsavia.bankpocztowy.domain.order.data.OrderType;

import java.util.ArrayList;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@Data
@EqualsAndHashCode(callSuper = false)
@NoArgsConstructor
@AllArgsConstructor
public class ModifyStatementAgreementOrder extends Order {

    private ArrayList<StatementAgreement> agreements;
    private String companyId;
    private String offerId;
    /**
     * A plain boolean defaults to false, so terms count as not accepted unless set.
     */
    private boolean termsOfUseAccepted;

    @Override
    protected OrderType getOrderType() {
        return OrderType.MODIFY_STATEMENT_AGREEMENT_ORDER;
    }
}
