/*
 * Holds transfer limits, availability flags, realization times and tax form lists read from a JSON
 * response; Lombok generates the accessors, equals and hashCode.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melsavia.bankpocztowy.network.pojo.TaxFormOfficeAccount;
import com.melsavia.bankpocztowy.network.pojo.TaxFormSymbol;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Jackson skips the sorbnetAvailable key both when reading and when writing, so after parsing that
 * field keeps its FALSE default unless it is set in code.
 */
@JsonIgnoreProperties(value = "sorbnetAvailable")
@Data
@EqualsAndHashCode(callSuper = false)
public class TransferParamsResponseData extends BaseJsonResponseData implements Serializable {

    private BigDecimal domesticMaxAmount;
    private String domesticRealizationTimes;
    private Boolean expressAvailable;
    private String expressRealizationTimes;
    private Boolean sorbnetAvailable = Boolean.FALSE;
    /**
     * These two flags stay FALSE rather than null when the JSON omits them.
     */
    private Boolean sepaAvailable = Boolean.FALSE;
    private Boolean sepaAvailableToday = Boolean.FALSE;
    private String sorbnetRealizationTimes;
    private String sepaMinHour;
    private String sepaMaxHour;
    private List<String> messages;
    private Boolean sepaBenefNameRequired;
    private Date sepaDateWorkingAfter;
    private List<IbanCountry> ibanCountries;
    private List<TaxFormOfficeAccount> taxFormOfficeAccounts;
    private List<TaxFormSymbol> taxFormSymbols;
    private String topUpInvoiceConditionsLink;
    private String topUpRegulationLink;
    private String topUpRegulationText;
    private Integer yearsMaxBackInPeriodTypeYear;
    private BigDecimal fingerprintMaxAmount;

}
