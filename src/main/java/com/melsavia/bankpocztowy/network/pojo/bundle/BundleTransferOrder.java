/*
 * Holds one transfer order of a bundle as a plain data object. Lombok's @Data generates its
 * getters, setters, equals, hashCode and toString. It is Serializable and a BaseJsonResponseData
 * subtype. Nothing here checks fields against the chosen type, so any mix of fields may be set or
 * left null.
 */
package com.melsavia.bankpocztowy.network.pojo.bundle;

import com.melsavia.bankpocztowy.domain.transfer.enums.Decade;
import com.melsavia.bankpocztowy.domain.transfer.enums.HalfYear;
import com.melsavia.bankpocztowy.domain.transfer.enums.Month;
import com.melsavia.bankpocztowy.domain.transfer.enums.Quarter;
import com.melsavia.bankpocztowy.network.pojo.Amount;
import com.melsavia.bankpocztowy.network.pojo.EvneZaAddress;
import com.melsavia.bankpocztowy.network.pojo.response.BaseJsonResponseData;
import com.melsavia.bankpocztowy.network.pojo.transfer.PeriodType;
import com.melsavia.bankpocztowy.network.pojo.transfer.SplitPayment;
import com.melsavia.bankpocztowy.network.pojo.transfer.TaxPayerIdType;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
public class BundleTransferOrder extends BaseJsonResponseData implements Serializable {

    /**
     * Picks the kind of transfer; setting it neither clears nor requires any other field.
     */
    private BundleTransferOrderType type;
    private String fromNrb;
    private String fromProductId;
    private String remitterName;
    private String remitterAddress;
    private Date date;
    private Amount amount;
    /**
     * A Boolean wrapper, so it may be null besides true or false, and Lombok names its getter
     * getBlockFunds.
     */
    private Boolean blockFunds;
    private String title;
    private String toNrb;
    private String recipientName;
    private String recipientAddress;
    private String beneficiaryBankName;
    private String beneficiaryBankBIC;
    private String beneficiaryBankCountryCode;
    private EvneZaAddress evneZaAddress;
    private String counterpartyId;
    private String cityCode;
    private String entityName;
    private String email;
    private String taxpayerName;
    private String taxpayerAddress;
    private TaxPayerIdType taxpayerIdentityTypeCode;
    private String taxpayerIdentity;
    private String formUSCode;
    private String liabilityId;
    /**
     * Nothing ties the period fields below to this value or to each other.
     */
    private PeriodType period;
    private Date day;
    private Month month;
    private Decade decade;
    private Quarter quarter;
    private HalfYear halfyear;
    /**
     * Stored as a String, so no numeric range is enforced.
     */
    private String year;
    private SplitPayment splitPayment;

}
