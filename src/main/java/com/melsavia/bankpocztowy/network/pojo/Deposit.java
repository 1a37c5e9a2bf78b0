/*
 * Holds one deposit's data on top of the fields of Product, and Jackson maps it to and from JSON.
 * Amounts are Amount objects, rates are BigDecimal, dates are Date and account numbers are
 * strings, and there are lists of interest thresholds, progressive interest steps, features and
 * interest-rate attributes. Every accessor only stores or returns its field, with no checks,
 * copies or computed values. So derived figures such as profitAmount, or the day counts in
 * DepositDetails, must already be filled in when they arrive.
 */
package com.melsavia.bankpocztowy.network.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Jackson drops the returnAmount key in both directions, so no field here ever receives it.
 */
@JsonIgnoreProperties("returnAmount")
public class Deposit extends Product{

    private DepositDetails details;
    /**
     * The period type reuses the enum nested in DepositProduct, so this class and that one accept
     * the same set of values.
     */
    private DepositProduct.DepositPeriodType depositPeriodType;
    /**
     * Unlike the primitive flags, this is a boxed Boolean, so it stays null when the key is
     * absent, and a caller that unboxes it must handle null first.
     */
    private Boolean fixedInterest;
    private Amount  amount;
    /**
     * BigDecimal keeps rates exact, so compare them with compareTo, because equals treats 1.5 and
     * 1.50 as different values.
     */
    private BigDecimal interestCurrentRate;
    private BigDecimal interestAVGRate;
    private Amount profitAmount;
    private String  depositType;
    private Date createDate;
    private Date closeDate;
    private String nrb;
    private String returnNrb;
    private BankData returnNrbBank;
    /**
     * These two lists are declared as ArrayList rather than List, so their setters accept only an
     * ArrayList, and Jackson builds one when it reads them.
     */
    private ArrayList<InterestThreshold> amountThresholdInterests;
    private ArrayList<InterestProgressive> progressiveInterests;
    private Amount holdAmount;
    private List<AttributeFeature> features;
    /**
     * This is a list of Attribute objects, kept apart from the single interestCurrentRate and
     * interestAVGRate numbers.
     */
    private List<Attribute> interestRate;

    public Amount getAmount() {
        return amount;
    }

    /**
     * Returns the stored list itself, so adding to it changes this deposit, and it is null until
     * it is set.
     */
    public ArrayList<InterestThreshold> getAmountThresholdInterests() {
        return amountThresholdInterests;
    }

    public Date getCloseDate() {
        return closeDate;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public DepositProduct.DepositPeriodType getDepositPeriodType() {
        return depositPeriodType;
    }

    public String getDepositType() {
        return depositType;
    }

    public DepositDetails getDetails() {
        return details;
    }

    public List<AttributeFeature> getFeatures() {
        return features;
    }

    public Boolean getFixedInterest() {
        return fixedInterest;
    }

    public Amount getHoldAmount() {
        return holdAmount;
    }

    public BigDecimal getInterestAVGRate() {
        return interestAVGRate;
    }

    public BigDecimal getInterestCurrentRate() {
        return interestCurrentRate;
    }

    public List<Attribute> getInterestRate() {
        return interestRate;
    }

    public String getNrb() {
        return nrb;
    }

    public Amount getProfitAmount() {
        return profitAmount;
    }

    public ArrayList<InterestProgressive> getProgressiveInterests() {
        return progressiveInterests;
    }

    public String getReturnNrb() {
        return returnNrb;
    }

    public BankData getReturnNrbBank() {
        return returnNrbBank;
    }

    public void setAmount( Amount amount ) {
        this.amount = amount;
    }

    public void setAmountThresholdInterests( ArrayList<InterestThreshold> amountThresholdInterests ) {
        this.amountThresholdInterests = amountThresholdInterests;
    }

    public void setCloseDate( Date closeDate ) {
        this.closeDate = closeDate;
    }

    public void setCreateDate( Date createDate ) {
        this.createDate = createDate;
    }

    public void setDepositPeriodType( DepositProduct.DepositPeriodType depositPeriodType ) {
        this.depositPeriodType = depositPeriodType;
    }

    public void setDepositType( String depositType ) {
        this.depositType = depositType;
    }

    public void setDetails( DepositDetails details ) {
        this.details = details;
    }

    public void setFeatures( List<AttributeFeature> features ) {
        this.features = features;
    }

    public void setFixedInterest( Boolean fixedInterest ) {
        this.fixedInterest = fixedInterest;
    }

    public void setHoldAmount( Amount holdAmount ) {
        this.holdAmount = holdAmount;
    }

    public void setInterestAVGRate( BigDecimal interestAVGRate ) {
        this.interestAVGRate = interestAVGRate;
    }

    public void setInterestCurrentRate( BigDecimal interestCurrentRate ) {
        this.interestCurrentRate = interestCurrentRate;
    }

    public void setInterestRate( List<Attribute> interestRate ) {
        this.interestRate = interestRate;
    }

    public void setNrb( String nrb ) {
        this.nrb = nrb;
    }

    public void setProfitAmount( Amount profitAmount ) {
        this.profitAmount = profitAmount;
    }

    public void setProgressiveInterests( ArrayList<InterestProgressive> progressiveInterests ) {
        this.progressiveInterests = progressiveInterests;
    }

    public void setReturnNrb( String returnNrb ) {
        this.returnNrb = returnNrb;
    }

    public void setReturnNrbBank( BankData returnNrbBank ) {
        this.returnNrbBank = returnNrbBank;
    }
}
