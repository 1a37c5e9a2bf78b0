/*
 * Carries a response payload that groups deposits into a list of DepositTypeAggregation entries
 * together with one product type, and it extends BaseJsonResponseData.
 */
package com.melsavia.bankpocztowy.network.pojo;

import com.melsavia.bankpocztowy.network.pojo.response.BaseJsonResponseData;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * With callSuper false, Lombok's equals and hashCode use only depositByTypes and productType.
 * Lombok also skips the getters, setters and toString that are written out below.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class DepositCustomerAggregation extends BaseJsonResponseData {

    private List<DepositTypeAggregation> depositByTypes;
    private Product.ProductType productType;

    public List<DepositTypeAggregation> getDepositByTypes() {
        return depositByTypes;
    }

    public Product.ProductType getProductType() {
        return productType;
    }

    public void setDepositByTypes( List<DepositTypeAggregation> depositByTypes ) {
        this.depositByTypes = depositByTypes;
    }

    public void setProductType( Product.ProductType productType ) {
        this.productType = productType;
    }

    /**
     * Reads both fields through their getters, so a null list or a null type prints as null.
     */
    @Override
    public String toString() {
        return "DepositCustumerAggregation(depositByTypes=" + getDepositByTypes() + ", productType=" + getProductType()
                + ")";
    }
}
