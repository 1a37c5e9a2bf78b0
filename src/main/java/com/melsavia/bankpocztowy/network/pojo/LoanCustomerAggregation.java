/*
 * Holds a customer's loans grouped by loan type, together with the product type these groups
 * belong to.
 */
package com.melsavia.bankpocztowy.network.pojo;

import com.melsavia.bankpocztowy.network.pojo.response.BaseJsonResponseData;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class LoanCustomerAggregation extends BaseJsonResponseData {

    private List<LoanTypeAggregation> loanByTypes;
    private Product.ProductType productType;

    /**
     * The text shows only the two fields declared here and omits inherited response data.
     */
    @Override
    public String toString() {
        return "LoanCustumerAggregation(loanByTypes=" + getLoanByTypes() + ", productType=" + getProductType() + ")";
    }

}
