/*
 * Abstract request body shared by the tax transfer orders, holding amount, taxpayer identity,
 * target account and tax-period fields, with Lombok @Data generating accessors, equals, hashCode
 * and toString. It does not override getOrderType; each concrete subclass returns its own
 * OrderType constant.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import com.melsavia.bankpocztowy.domain.transfer.enums.Decade;
import com.melsavia.bankpocztowy.domain.transfer.enums.HalfYear;
import com.melsavia.bankpocztowy.domain.transfer.enums.Month;
import com.melsavia.bankpocztowy.domain.transfer.enums.Quarter;
import com.melsavia.bankpocztowy.network.pojo.Amount;
import com.melsavia.bankpocztowy.network.pojo.transfer.PeriodType;
import com.melsavia.bankpocztowy.network.pojo.transfer.SimpleTransferOrder;
import com.melsavia.bankpocztowy.network.pojo.transfer.TaxPayerIdType;

import java.util.Date;

import lombok.Data;

@Data
public abstract class TaxStandardTransferOrder extends SimpleTransferOrder {
    private Amount amount;
    /**
     * Primitive, so it reads false when never set, while every object field here reads null.
     */
    private boolean blockFunds;
    private String counterpartyId;
    private Date day;
    private Decade decade;
    private HalfYear halfyear;
    private String liabilityId;
    private Month month;
    /**
     * Stored beside separate day, decade, half-year, month, quarter and year fields.
     */
    private PeriodType period;
    private Quarter quarter;
    private String taxpayerAddress;
    private String taxpayerIdentity;
    private TaxPayerIdType taxpayerIdentityTypeCode;
    private String taxpayerName;
    private String toNrb;
    private String year;
}
