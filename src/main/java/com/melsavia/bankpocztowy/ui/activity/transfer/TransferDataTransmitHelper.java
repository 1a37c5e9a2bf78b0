/*
 * Holds the values of one bank transfer in a single object: accounts, amounts, title, date,
 * counterparties, tax-authority and payment details, and split-payment and VAT data. It implements
 * Serializable, so the whole object can be written out and read back as one value. Instances come
 * either from the public no-argument constructor followed by setters, or from the nested Builder,
 * whose build() hands itself to a private constructor that copies each builder field across.
 * toBuilder() goes the other way: it loads a fresh Builder from an existing instance, so a caller
 * can change a few values and build a new object while the old one keeps its own. A static helper
 * turns the id of a checked radio button into a StandingOrder.FreeDayOption.
 */
package com.melsavia.bankpocztowy.ui.activity.transfer;

import com.melsavia.bankpocztowy.dictionary.frames.DictionaryItem;
import com.melsavia.bankpocztowy.network.pojo.Account;
import com.melsavia.bankpocztowy.network.pojo.Amount;
import com.melsavia.bankpocztowy.network.pojo.Counterparty;
import com.melsavia.bankpocztowy.network.pojo.InvoiceData;
import com.melsavia.bankpocztowy.network.pojo.Loan;
import com.melsavia.bankpocztowy.network.pojo.StandingOrder;
import com.melsavia.bankpocztowy.network.pojo.TopUpOperator;
import com.melsavia.bankpocztowy.network.pojo.bundle.BundleTransferOrderType;
import com.melsavia.bankpocztowy.network.pojo.transfer.DomesticStandardTransferOrder;
import com.melsavia.bankpocztowy.network.pojo.transfer.PeriodType;
import com.melsavia.bankpocztowy.network.pojo.transfer.SplitPayment;
import com.melsavia.bankpocztowy.network.pojo.transfer.TaxPayerIdType;
import com.melsavia.bankpocztowy.network.pojo.transfer.ZusPayTypeCode;
import com.melsavia.bankpocztowy.network.pojo.transfer.ZusPayerIdType;

import java.io.Serializable;
import java.util.Date;

import pl.envelobank.aplikacja.R;

/**
 * No setter or builder method checks its argument, so each field holds whatever was last assigned,
 * and unset fields stay at Java defaults: null for objects, false for booleans, 0 for ints.
 * Because the class is Serializable, Java serialization of an instance succeeds only if every
 * non-null object held in its fields is serializable too; otherwise writing it throws
 * NotSerializableException.
 */
public class TransferDataTransmitHelper implements Serializable {
    /**
     * The Builder's account(...) alias writes this field, not toAccount, so code using the plain
     * builder names fills the source side only.
     */
    private Account fromAccount;

    private Account toAccount;

    private Amount amount;

    private String title;

    private Date transactionDate;

    private String email;

    private Counterparty counterparty;

    private StandingOrderTransmit standingOrderTransmit;

    private boolean fundsHeld;

    private String address;

    /**
     * The four Amount fields from here to epAmount each have their own getter and setter; nothing
     * in this class sums them or relates them to amount.
     */
    private Amount usAmount;

    private Amount uzAmount;

    private Amount fgspAmount;

    private Amount epAmount;

    private String payerIdentity;

    private String decisionNumber;

    private ZusPayTypeCode payTypeCode;

    private String numberPaymentType;

    private String declarationNumber;

    private DictionaryItem paymentType;

    private ZusPayerIdType zusPayerIdType;

    private String formUSCode;

    private String cityCode;

    private TaxPayerIdType taxPayerIdentityTypeCode;

    private PeriodType period;

    private String liabilityId;

    /**
     * Stored as given with no range check; 0 is the default, so a helper that never had it set
     * reads the same as one set to position 0. The Builder's taxRecipientType(...) alias also
     * lands here.
     */
    private int usTypeSelectedPosition;

    /**
     * Same handling as usTypeSelectedPosition: any int is kept as is, and an unset value reads as
     * 0.
     */
    private int taxAuthorityItemPosition;

    /**
     * The three tax-authority values are held apart from toAccount and counterparty; filling one
     * does not change the others.
     */
    private String taxAuthorityName;

    private String taxAuthorityNrb;

    private String taxAuthorityAddress;

    private TaxPeriod taxPeriod;

    private String declaration;

    private boolean usRecipient;

    private boolean notPersonalAccount;

    private BundleTransferOrderType bundleType;

    private TopUpOperator.PrepaidAmountType amountType;

    private TopUpOperator operator;

    private Counterparty seller;

    private Counterparty buyer;

    /**
     * paymentFee, paymentGrossAmount and totalPaymentAmount are stored independently; no code here
     * computes one from the others, so whoever sets them must keep them consistent.
     */
    private Amount paymentFee;

    private Amount paymentGrossAmount;

    private Amount totalPaymentAmount;

    private InvoiceData invoiceData;

    private DomesticStandardTransferOrder.DomesticTransferType domesticTransferType;

    private boolean transferRedo;

    private Amount amountLeft;

    private Loan loan;

    private String additionalInfo;

    private String invoiceIdentifier;

    /**
     * Boxed, so it can be null when never set. toBuilder passes it through Boolean.TRUE.equals, so
     * a copy made through the Builder holds TRUE or FALSE, never null.
     */
    private Boolean splitPayment;

    private Amount taxAmount;

    private String taxpayerIdentity;

    private String transferId;

    /**
     * Boxed like splitPayment and normalised the same way by toBuilder: null on the original
     * becomes FALSE on the copy.
     */
    private Boolean fingerprintAvailable;

    /**
     * The ZUS and KRUS flags are two independent booleans; nothing here keeps them exclusive, so
     * both can be true at once.
     */
    private boolean isZusTransfer;

    private boolean isKrusTransfer;

    private String transferMessage;

    private SplitPayment splitPaymentData;

    /**
     * Both account numbers are kept as plain strings with no format check.
     */
    private String vatAccountNrb;

    private String usVatAccountNrb;

    /**
     * Kept as a String, unlike the Amount-typed amounts above, so its format is whatever the
     * caller supplied.
     */
    private String usVatAmount;

    /**
     * Leaves every field at its Java default. Callers on this path fill the object through
     * setters, but no setters exist for isKrusTransfer, transferMessage, splitPaymentData,
     * vatAccountNrb, usVatAccountNrb or usVatAmount, so those stay false or null unless the
     * Builder is used.
     */
    public TransferDataTransmitHelper() {
    }

    /**
     * Copies each builder field by plain assignment, so objects such as Account or Amount are
     * shared by reference between the Builder and the new helper, and mutating one shows through
     * both. A new field has to be added to the Builder, to this constructor and to toBuilder;
     * otherwise it is lost on build or on copy.
     */
    private TransferDataTransmitHelper(Builder builder) {
        fromAccount = builder.fromAccount;
        toAccount = builder.toAccount;
        amount = builder.amount;
        title = builder.title;
        transactionDate = builder.transactionDate;
        email = builder.email;
        counterparty = builder.counterparty;
        standingOrderTransmit = builder.standingOrderTransmit;
        fundsHeld = builder.fundsHeld;
        address = builder.address;
        usAmount = builder.usAmount;
        uzAmount = builder.uzAmount;
        fgspAmount = builder.fgspAmount;
        epAmount = builder.epAmount;
        payerIdentity = builder.payerIdentity;
        decisionNumber = builder.decisionNumber;
        payTypeCode = builder.payTypeCode;
        numberPaymentType = builder.numberPaymentType;
        declarationNumber = builder.declarationNumber;
        paymentType = builder.paymentType;
        zusPayerIdType = builder.zusPayerIdType;
        formUSCode = builder.formUSCode;
        cityCode = builder.cityCode;
        taxPayerIdentityTypeCode = builder.taxPayerIdentityTypeCode;
        period = builder.period;
        liabilityId = builder.liabilityId;
        usTypeSelectedPosition = builder.usTypeSelectedPosition;
        taxAuthorityItemPosition = builder.taxAuthorityItemPosition;
        taxAuthorityName = builder.taxAuthorityName;
        taxAuthorityNrb = builder.taxAuthorityNrb;
        taxAuthorityAddress = builder.taxAuthorityAddress;
        taxPeriod = builder.taxPeriod;
        declaration = builder.declaration;
        usRecipient = builder.usRecipient;
        notPersonalAccount = builder.notPersonalAccount;
        bundleType = builder.bundleType;
        amountType = builder.amountType;
        operator = builder.operator;
        seller = builder.seller;
        buyer = builder.buyer;
        paymentFee = builder.paymentFee;
        paymentGrossAmount = builder.paymentGrossAmount;
        totalPaymentAmount = builder.totalPaymentAmount;
        invoiceData = builder.invoiceData;
        domesticTransferType = builder.domesticTransferType;
        transferRedo = builder.transferRedo;
        amountLeft = builder.amountLeft;
        loan = builder.loan;
        additionalInfo = builder.additionalInfo;
        invoiceIdentifier = builder.invoiceIdentifier;
        splitPayment = builder.splitPayment;
        taxAmount = builder.taxAmount;
        taxpayerIdentity = builder.taxpayerIdentity;
        transferId = builder.transferId;
        fingerprintAvailable = builder.fingerprintAvailable;
        isZusTransfer = builder.isZusTransfer;
        isKrusTransfer = builder.isKrusTransfer;
        transferMessage = builder.transferMessage;
        splitPaymentData = builder.splitPaymentData;
        vatAccountNrb = builder.vatAccountNrb;
        usVatAccountNrb = builder.usVatAccountNrb;
        usVatAmount = builder.usVatAmount;
    }

    /**
     * The returned Builder starts empty: objects null, booleans false, ints 0, and the boxed
     * splitPayment and fingerprintAvailable null.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Maps a checked radio button id onto the free-day rule of a standing order:
     * previousWorkingDayRadio gives WORKING_PREVIOUS and nextWorkingDayRadio gives WORKING_NEXT.
     */
    public static StandingOrder.FreeDayOption freeDayOptionForRadio(int checkedRadioButtonId) {
        // The id is compared against the generated R.id values with if/else; each matching branch
        // returns at once, so only an unmatched id reaches the final branch.
        if (checkedRadioButtonId == R.id.previousWorkingDayRadio) {
            return StandingOrder.FreeDayOption.WORKING_PREVIOUS;
        } else if (checkedRadioButtonId == R.id.nextWorkingDayRadio) {
            return StandingOrder.FreeDayOption.WORKING_NEXT;
        } else {
            // Any other id throws instead of falling back to a default, for example the -1 that
            // Android's RadioGroup reports when nothing is checked. Callers must make sure one of
            // the two buttons is checked before calling.
            throw new IllegalStateException("TransferDataTransmitHelper : unexpected checkedRadioButtonId.");
        }
    }

    /**
     * Loads a fresh Builder with this instance's fields. For example,
     * helper.toBuilder().withAmount(a).build() gives a new object with amount a while helper keeps
     * its old amount. splitPayment and fingerprintAvailable pass through Boolean.TRUE.equals
     * before reaching the primitive-boolean withSplitPayment and withFingerprintAvailable, so null
     * becomes false and TRUE stays true. Each call in the chain writes its own field, so the order
     * does not matter. The last five calls use plain names because those fields have no
     * with-prefixed method.
     */
    public Builder toBuilder() {
        return new Builder()
                .withFromAccount(this.fromAccount)
                .withToAccount(this.toAccount)
                .withAmount(this.amount)
                .withTitle(this.title)
                .withTransactionDate(this.transactionDate)
                .withEmail(this.email)
                .withCounterparty(this.counterparty)
                .withStandingOrderTransmit(this.standingOrderTransmit)
                .withFundsHeld(this.fundsHeld)
                .withAddress(this.address)
                .withUsAmount(this.usAmount)
                .withUzAmount(this.uzAmount)
                .withFgspAmount(this.fgspAmount)
                .withEpAmount(this.epAmount)
                .withPayerIdentity(this.payerIdentity)
                .withDecisionNumber(this.decisionNumber)
                .withPayTypeCode(this.payTypeCode)
                .withNumberPaymentType(this.numberPaymentType)
                .withDeclarationNumber(this.declarationNumber)
                .withPaymentType(this.paymentType)
                .withZusPayerIdType(this.zusPayerIdType)
                .withFormUSCode(this.formUSCode)
                .withCityCode(this.cityCode)
                .withTaxPayerIdentityTypeCode(this.taxPayerIdentityTypeCode)
                .withPeriod(this.period)
                .withLiabilityId(this.liabilityId)
                .withUsTypeSelectedPosition(this.usTypeSelectedPosition)
                .withTaxAuthorityItemPosition(this.taxAuthorityItemPosition)
                .withTaxAuthorityName(this.taxAuthorityName)
                .withTaxAuthorityNrb(this.taxAuthorityNrb)
                .withTaxAuthorityAddress(this.taxAuthorityAddress)
                .withTaxPeriod(this.taxPeriod)
                .withDeclaration(this.declaration)
                .withUsRecipient(this.usRecipient)
                .withNotPersonalAccount(this.notPersonalAccount)
                .withBundleType(this.bundleType)
                .withAmountType(this.amountType)
                .withOperator(this.operator)
                .withSeller(this.seller)
                .withBuyer(this.buyer)
                .withPaymentFee(this.paymentFee)
                .withPaymentGrossAmount(this.paymentGrossAmount)
                .withTotalPaymentAmount(this.totalPaymentAmount)
                .withInvoiceData(this.invoiceData)
                .withDomesticTransferType(this.domesticTransferType)
                .withTransferRedo(this.transferRedo)
                .withAmountLeft(this.amountLeft)
                .withLoan(this.loan)
                .withAdditionalInfo(this.additionalInfo)
                .withInvoiceIdentifier(this.invoiceIdentifier)
                .withSplitPayment(Boolean.TRUE.equals(this.splitPayment))
                .withTaxAmount(this.taxAmount)
                .withTaxpayerIdentity(this.taxpayerIdentity)
                .withTransferId(this.transferId)
                .withFingerprintAvailable(Boolean.TRUE.equals(this.fingerprintAvailable))
                .withKrusTransfer(this.isKrusTransfer)
                .withZusTransfer(this.isZusTransfer)
                .transferMessage(this.transferMessage)
                .splitPaymentData(this.splitPaymentData)
                .vatAccountNrb(this.vatAccountNrb)
                .usVatAccountNrb(this.usVatAccountNrb)
                .usVatAmount(this.usVatAmount);
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public String getAddress() {
        return address;
    }

    public Amount getAmount() {
        return amount;
    }

    public Amount getAmountLeft() {
        return amountLeft;
    }

    public TopUpOperator.PrepaidAmountType getAmountType() {
        return amountType;
    }

    public BundleTransferOrderType getBundleType() {
        return bundleType;
    }

    public Counterparty getBuyer() {
        return buyer;
    }

    public String getCityCode() {
        return cityCode;
    }

    public Counterparty getCounterparty() {
        return counterparty;
    }

    public String getDecisionNumber() {
        return decisionNumber;
    }

    public String getDeclaration() {
        return declaration;
    }

    public String getDeclarationNumber() {
        return declarationNumber;
    }

    public DomesticStandardTransferOrder.DomesticTransferType getDomesticTransferType() {
        return domesticTransferType;
    }

    public String getEmail() {
        return email;
    }

    public Amount getEpAmount() {
        return epAmount;
    }

    public Amount getFgspAmount() {
        return fgspAmount;
    }

    /**
     * Can return null for an instance made by the no-argument constructor or by a Builder that
     * never set it; unboxing the result straight into a boolean then throws NullPointerException.
     */
    public Boolean getFingerprintAvailable() {
        return fingerprintAvailable;
    }

    public String getFormUSCode() {
        return formUSCode;
    }

    public Account getFromAccount() {
        return fromAccount;
    }

    public InvoiceData getInvoiceData() {
        return invoiceData;
    }

    public String getInvoiceIdentifier() {
        return invoiceIdentifier;
    }

    public String getLiabilityId() {
        return liabilityId;
    }

    public Loan getLoan() {
        return loan;
    }

    public String getNumberPaymentType() {
        return numberPaymentType;
    }

    public TopUpOperator getOperator() {
        return operator;
    }

    public ZusPayTypeCode getPayTypeCode() {
        return payTypeCode;
    }

    public String getPayerIdentity() {
        return payerIdentity;
    }

    public Amount getPaymentFee() {
        return paymentFee;
    }

    public Amount getPaymentGrossAmount() {
        return paymentGrossAmount;
    }

    public DictionaryItem getPaymentType() {
        return paymentType;
    }

    public PeriodType getPeriod() {
        return period;
    }

    public Counterparty getSeller() {
        return seller;
    }

    /**
     * Same three-state result as getFingerprintAvailable: null, TRUE or FALSE, so compare with
     * Boolean.TRUE.equals rather than unboxing.
     */
    public Boolean getSplitPayment() {
        return splitPayment;
    }

    public StandingOrderTransmit getStandingOrderTransmit() {
        return standingOrderTransmit;
    }

    public Amount getTaxAmount() {
        return taxAmount;
    }

    public String getTaxAuthorityAddress() {
        return taxAuthorityAddress;
    }

    public int getTaxAuthorityItemPosition() {
        return taxAuthorityItemPosition;
    }

    public String getTaxAuthorityName() {
        return taxAuthorityName;
    }

    public String getTaxAuthorityNrb() {
        return taxAuthorityNrb;
    }

    public TaxPayerIdType getTaxPayerIdentityTypeCode() {
        return taxPayerIdentityTypeCode;
    }

    public TaxPeriod getTaxPeriod() {
        return taxPeriod;
    }

    public String getTaxpayerIdentity() {
        return taxpayerIdentity;
    }

    public String getTitle() {
        return title;
    }

    public Account getToAccount() {
        return toAccount;
    }

    public Amount getTotalPaymentAmount() {
        return totalPaymentAmount;
    }

    public Date getTransactionDate() {
        return transactionDate;
    }

    public String getTransferId() {
        return transferId;
    }

    public Amount getUsAmount() {
        return usAmount;
    }

    public int getUsTypeSelectedPosition() {
        return usTypeSelectedPosition;
    }

    public Amount getUzAmount() {
        return uzAmount;
    }

    public ZusPayerIdType getZusPayerIdType() {
        return zusPayerIdType;
    }

    /**
     * This getter and the four after it read fields that only the Builder or toBuilder can fill,
     * since the class has no setters for them.
     */
    public String getTransferMessage() {
        return transferMessage;
    }

    public SplitPayment getSplitPaymentData() {
        return splitPaymentData;
    }

    public String getVatAccountNrb() {
        return vatAccountNrb;
    }

    public String getUsVatAccountNrb() {
        return usVatAccountNrb;
    }

    /**
     * Returns the raw string exactly as it was passed to the Builder.
     */
    public String getUsVatAmount() {
        return usVatAmount;
    }

    public boolean isFundsHeld() {
        return fundsHeld;
    }

    /**
     * Only the Builder's withKrusTransfer sets this flag, so on an instance made with the
     * no-argument constructor it stays false.
     */
    public boolean isKrusTransfer() {
        return isKrusTransfer;
    }

    public boolean isNotPersonalAccount() {
        return notPersonalAccount;
    }

    public boolean isTransferRedo() {
        return transferRedo;
    }

    public boolean isUsRecipient() {
        return usRecipient;
    }

    public boolean isZusTransfer() {
        return isZusTransfer;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAmount(Amount amount) {
        this.amount = amount;
    }

    public void setAmountLeft(Amount amountLeft) {
        this.amountLeft = amountLeft;
    }

    public void setAmountType(TopUpOperator.PrepaidAmountType amountType) {
        this.amountType = amountType;
    }

    public void setBundleType(BundleTransferOrderType bundleType) {
        this.bundleType = bundleType;
    }

    public void setBuyer(Counterparty buyer) {
        this.buyer = buyer;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCounterparty(Counterparty counterparty) {
        this.counterparty = counterparty;
    }

    public void setDecisionNumber(String decisionNumber) {
        this.decisionNumber = decisionNumber;
    }

    public void setDeclaration(String declaration) {
        this.declaration = declaration;
    }

    public void setDeclarationNumber(String declarationNumber) {
        this.declarationNumber = declarationNumber;
    }

    public void setDomesticTransferType(DomesticStandardTransferOrder.DomesticTransferType domesticTransferType) {
        this.domesticTransferType = domesticTransferType;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEpAmount(Amount epAmount) {
        this.epAmount = epAmount;
    }

    public void setFgspAmount(Amount fgspAmount) {
        this.fgspAmount = fgspAmount;
    }

    /**
     * Accepts null, unlike the Builder's withFingerprintAvailable, which takes a primitive; this
     * setter is the only way to put null back after a value was set.
     */
    public void setFingerprintAvailable(Boolean fingerprintAvailable) {
        this.fingerprintAvailable = fingerprintAvailable;
    }

    public void setFormUSCode(String formUSCode) {
        this.formUSCode = formUSCode;
    }

    public void setFromAccount(Account fromAccount) {
        this.fromAccount = fromAccount;
    }

    public void setFundsHeld(boolean fundsHeld) {
        this.fundsHeld = fundsHeld;
    }

    public void setInvoiceData(InvoiceData invoiceData) {
        this.invoiceData = invoiceData;
    }

    public void setInvoiceIdentifier(String invoiceIdentifier) {
        this.invoiceIdentifier = invoiceIdentifier;
    }

    public void setLiabilityId(String liabilityId) {
        this.liabilityId = liabilityId;
    }

    public void setLoan(Loan loan) {
        this.loan = loan;
    }

    public void setNotPersonalAccount(boolean notPersonalAccount) {
        this.notPersonalAccount = notPersonalAccount;
    }

    public void setNumberPaymentType(String numberPaymentType) {
        this.numberPaymentType = numberPaymentType;
    }

    public void setOperator(TopUpOperator operator) {
        this.operator = operator;
    }

    public void setPayTypeCode(ZusPayTypeCode payTypeCode) {
        this.payTypeCode = payTypeCode;
    }

    public void setPayerIdentity(String payerIdentity) {
        this.payerIdentity = payerIdentity;
    }

    public void setPaymentFee(Amount paymentFee) {
        this.paymentFee = paymentFee;
    }

    public void setPaymentGrossAmount(Amount paymentGrossAmount) {
        this.paymentGrossAmount = paymentGrossAmount;
    }

    public void setPaymentType(DictionaryItem paymentType) {
        this.paymentType = paymentType;
    }

    public void setPeriod(PeriodType period) {
        this.period = period;
    }

    public void setSeller(Counterparty seller) {
        this.seller = seller;
    }

    /**
     * Like setFingerprintAvailable, this can store null, while the Builder path can only store
     * TRUE or FALSE.
     */
    public void setSplitPayment(Boolean splitPayment) {
        this.splitPayment = splitPayment;
    }

    public void setStandingOrderTransmit(StandingOrderTransmit standingOrderTransmit) {
        this.standingOrderTransmit = standingOrderTransmit;
    }

    public void setTaxAmount(Amount taxAmount) {
        this.taxAmount = taxAmount;
    }

    public void setTaxAuthorityAddress(String taxAuthorityAddress) {
        this.taxAuthorityAddress = taxAuthorityAddress;
    }

    public void setTaxAuthorityItemPosition(int taxAuthorityItemPosition) {
        this.taxAuthorityItemPosition = taxAuthorityItemPosition;
    }

    public void setTaxAuthorityName(String taxAuthorityName) {
        this.taxAuthorityName = taxAuthorityName;
    }

    public void setTaxAuthorityNrb(String taxAuthorityNrb) {
        this.taxAuthorityNrb = taxAuthorityNrb;
    }

    public void setTaxPayerIdentityTypeCode(TaxPayerIdType taxPayerIdentityTypeCode) {
        this.taxPayerIdentityTypeCode = taxPayerIdentityTypeCode;
    }

    public void setTaxPeriod(TaxPeriod taxPeriod) {
        this.taxPeriod = taxPeriod;
    }

    public void setTaxpayerIdentity(String taxpayerIdentity) {
        this.taxpayerIdentity = taxpayerIdentity;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToAccount(Account toAccount) {
        this.toAccount = toAccount;
    }

    public void setTotalPaymentAmount(Amount totalPaymentAmount) {
        this.totalPaymentAmount = totalPaymentAmount;
    }

    public void setTransactionDate(Date transactionDate) {
        this.transactionDate = transactionDate;
    }

    public void setTransferId(String transferId) {
        this.transferId = transferId;
    }

    public void setTransferRedo(boolean transferRedo) {
        this.transferRedo = transferRedo;
    }

    public void setUsAmount(Amount usAmount) {
        this.usAmount = usAmount;
    }

    public void setUsRecipient(boolean usRecipient) {
        this.usRecipient = usRecipient;
    }

    public void setUsTypeSelectedPosition(int usTypeSelectedPosition) {
        this.usTypeSelectedPosition = usTypeSelectedPosition;
    }

    public void setUzAmount(Amount uzAmount) {
        this.uzAmount = uzAmount;
    }

    public void setZusPayerIdType(ZusPayerIdType zusPayerIdType) {
        this.zusPayerIdType = zusPayerIdType;
    }

    /**
     * Writes isZusTransfer; the parameter name differs from the field, so no this. prefix is
     * needed.
     */
    public void setZusTransfer(boolean zusTransfer) {
        isZusTransfer = zusTransfer;
    }

    @Override
    public String toString() {
        // Builds the text from the getters, so the boxed flags print as null, true or false and
        // object fields use their own toString.
        return "TransferDataTransmitHelper(" +
                "fromAccount=" + getFromAccount() +
                ", toAccount=" + getToAccount() +
                ", amount=" + getAmount() +
                ", title=" + getTitle() +
                ", transactionDate=" + getTransactionDate() +
                ", email=" + getEmail() +
                ", counterparty=" + getCounterparty() +
                ", standingOrderTransmit=" + getStandingOrderTransmit() +
                ", fundsHeld=" + isFundsHeld() +
                ", address=" + getAddress() +
                ", usAmount=" + getUsAmount() +
                ", uzAmount=" + getUzAmount() +
                ", fgspAmount=" + getFgspAmount() +
                ", epAmount=" + getEpAmount() +
                ", payerIdentity=" + getPayerIdentity() +
                ", decisionNumber=" + getDecisionNumber() +
                ", payTypeCode=" + getPayTypeCode() +
                ", numberPaymentType=" + getNumberPaymentType() +
                ", declarationNumber=" + getDeclarationNumber() +
                ", paymentType=" + getPaymentType() +
                ", zusPayerIdType=" + getZusPayerIdType() +
                ", formUSCode=" + getFormUSCode() +
                ", cityCode=" + getCityCode() +
                ", taxPayerIdentityTypeCode=" + getTaxPayerIdentityTypeCode() +
                ", period=" + getPeriod() +
                ", liabilityId=" + getLiabilityId() +
                ", usTypeSelectedPosition=" + getUsTypeSelectedPosition() +
                ", taxAuthorityItemPosition=" + getTaxAuthorityItemPosition() +
                ", taxAuthorityName=" + getTaxAuthorityName() +
                ", taxAuthorityNrb=" + getTaxAuthorityNrb() +
                ", taxAuthorityAddress=" + getTaxAuthorityAddress() +
                ", taxPeriod=" + getTaxPeriod() +
                ", declaration=" + getDeclaration() +
                ", usRecipient=" + isUsRecipient() +
                ", notPersonalAccount=" + isNotPersonalAccount() +
                ", bundleType=" + getBundleType() +
                ", amountType=" + getAmountType() +
                ", operator=" + getOperator() +
                ", seller=" + getSeller() +
                ", buyer=" + getBuyer() +
                ", paymentFee=" + getPaymentFee() +
                ", paymentGrossAmount=" + getPaymentGrossAmount() +
                ", totalPaymentAmount=" + getTotalPaymentAmount() +
                ", invoiceData=" + getInvoiceData() +
                ", domesticTransferType=" + getDomesticTransferType() +
                ", transferRedo=" + isTransferRedo() +
                ", amountLeft=" + getAmountLeft() +
                ", loan=" + getLoan() +
                ", additionalInfo=" + getAdditionalInfo() +
                ", invoiceIdentifier=" + getInvoiceIdentifier() +
                ", splitPayment=" + getSplitPayment() +
                ", taxAmount=" + getTaxAmount() +
                ", taxpayerIdentity=" + getTaxpayerIdentity() +
                ", transferId=" + getTransferId() +
                ", fingerprintAvailable=" + getFingerprintAvailable() +
                ", isZusTransfer=" + isZusTransfer() +
                ")";
    }

    /**
     * A mutable staging object that mirrors the helper's fields; unlike the helper it does not
     * implement Serializable. Every with-method and alias returns this for chaining, and setting
     * the same field twice keeps the last value.
     */
    public static class Builder {
        private Account fromAccount;

        private Account toAccount;

        private Amount amount;

        private String title;

        private Date transactionDate;

        private String email;

        private Counterparty counterparty;

        private StandingOrderTransmit standingOrderTransmit;

        private boolean fundsHeld;

        private String address;

        private Amount usAmount;

        private Amount uzAmount;

        private Amount fgspAmount;

        private Amount epAmount;

        private String payerIdentity;

        private String decisionNumber;

        private ZusPayTypeCode payTypeCode;

        private String numberPaymentType;

        private String declarationNumber;

        private DictionaryItem paymentType;

        private ZusPayerIdType zusPayerIdType;

        private String formUSCode;

        private String cityCode;

        private TaxPayerIdType taxPayerIdentityTypeCode;

        private PeriodType period;

        private String liabilityId;

        private int usTypeSelectedPosition;

        private int taxAuthorityItemPosition;

        private String taxAuthorityName;

        private String taxAuthorityNrb;

        private String taxAuthorityAddress;

        private TaxPeriod taxPeriod;

        private String declaration;

        private boolean usRecipient;

        private boolean notPersonalAccount;

        private BundleTransferOrderType bundleType;

        private TopUpOperator.PrepaidAmountType amountType;

        private TopUpOperator operator;

        private Counterparty seller;

        private Counterparty buyer;

        private Amount paymentFee;

        private Amount paymentGrossAmount;

        private Amount totalPaymentAmount;

        private InvoiceData invoiceData;

        private DomesticStandardTransferOrder.DomesticTransferType domesticTransferType;

        private boolean transferRedo;

        private Amount amountLeft;

        private Loan loan;

        private String additionalInfo;

        private String invoiceIdentifier;

        /**
         * Boxed like the helper's field, but withSplitPayment takes a primitive, so through this
         * Builder the value is either null (never set) or TRUE or FALSE.
         */
        private Boolean splitPayment;

        private Amount taxAmount;

        private String taxpayerIdentity;

        private String transferId;

        /**
         * Follows the same rule as splitPayment: null until withFingerprintAvailable is called,
         * then TRUE or FALSE.
         */
        private Boolean fingerprintAvailable;

        private boolean isZusTransfer;

        public boolean isKrusTransfer;

        private String transferMessage;

        private SplitPayment splitPaymentData;

        private String vatAccountNrb;

        private String usVatAccountNrb;

        private String usVatAmount;

        /**
         * Private, so a Builder can only be obtained through builder() or toBuilder().
         */
        private Builder() {
        }

        public Builder withAdditionalInfo(String additionalInfo) {
            this.additionalInfo = additionalInfo;
            return this;
        }

        public Builder withAddress(String address) {
            this.address = address;
            return this;
        }

        public Builder withAmount(Amount amount) {
            this.amount = amount;
            return this;
        }

        public Builder withAmountLeft(Amount amountLeft) {
            this.amountLeft = amountLeft;
            return this;
        }

        public Builder withAmountType(TopUpOperator.PrepaidAmountType amountType) {
            this.amountType = amountType;
            return this;
        }

        public Builder withBundleType(BundleTransferOrderType bundleType) {
            this.bundleType = bundleType;
            return this;
        }

        public Builder withBuyer(Counterparty buyer) {
            this.buyer = buyer;
            return this;
        }

        public Builder withCityCode(String cityCode) {
            this.cityCode = cityCode;
            return this;
        }

        public Builder withCounterparty(Counterparty counterparty) {
            this.counterparty = counterparty;
            return this;
        }

        public Builder withDecisionNumber(String decisionNumber) {
            this.decisionNumber = decisionNumber;
            return this;
        }

        public Builder withDeclaration(String declaration) {
            this.declaration = declaration;
            return this;
        }

        public Builder withDeclarationNumber(String declarationNumber) {
            this.declarationNumber = declarationNumber;
            return this;
        }

        public Builder withDomesticTransferType(DomesticStandardTransferOrder.DomesticTransferType domesticTransferType) {
            this.domesticTransferType = domesticTransferType;
            return this;
        }

        public Builder withEmail(String email) {
            this.email = email;
            return this;
        }

        public Builder withEpAmount(Amount epAmount) {
            this.epAmount = epAmount;
            return this;
        }

        public Builder withFgspAmount(Amount fgspAmount) {
            this.fgspAmount = fgspAmount;
            return this;
        }

        /**
         * Takes a primitive and autoboxes it, so this path cannot store null.
         */
        public Builder withFingerprintAvailable(boolean fingerprintAvailable) {
            this.fingerprintAvailable = fingerprintAvailable;
            return this;
        }

        public Builder withFormUSCode(String formUSCode) {
            this.formUSCode = formUSCode;
            return this;
        }

        public Builder withFromAccount(Account fromAccount) {
            this.fromAccount = fromAccount;
            return this;
        }

        public Builder withFundsHeld(boolean fundsHeld) {
            this.fundsHeld = fundsHeld;
            return this;
        }

        public Builder withInvoiceData(InvoiceData invoiceData) {
            this.invoiceData = invoiceData;
            return this;
        }

        public Builder withInvoiceIdentifier(String invoiceIdentifier) {
            this.invoiceIdentifier = invoiceIdentifier;
            return this;
        }

        /**
         * Writes the KRUS flag only and leaves isZusTransfer as it is, so calling both
         * withKrusTransfer(true) and withZusTransfer(true) leaves both flags true.
         */
        public Builder withKrusTransfer(boolean krusTransfer) {
            isKrusTransfer = krusTransfer;
            return this;
        }

        public Builder withZusTransfer(boolean zusTransfer) {
            isZusTransfer = zusTransfer;
            return this;
        }

        public Builder withLiabilityId(String liabilityId) {
            this.liabilityId = liabilityId;
            return this;
        }

        public Builder withLoan(Loan loan) {
            this.loan = loan;
            return this;
        }

        public Builder withNotPersonalAccount(boolean notPersonalAccount) {
            this.notPersonalAccount = notPersonalAccount;
            return this;
        }

        public Builder withNumberPaymentType(String numberPaymentType) {
            this.numberPaymentType = numberPaymentType;
            return this;
        }

        public Builder withOperator(TopUpOperator operator) {
            this.operator = operator;
            return this;
        }

        public Builder withPayTypeCode(ZusPayTypeCode payTypeCode) {
            this.payTypeCode = payTypeCode;
            return this;
        }

        public Builder withPayerIdentity(String payerIdentity) {
            this.payerIdentity = payerIdentity;
            return this;
        }

        public Builder withPaymentFee(Amount paymentFee) {
            this.paymentFee = paymentFee;
            return this;
        }

        public Builder withPaymentGrossAmount(Amount paymentGrossAmount) {
            this.paymentGrossAmount = paymentGrossAmount;
            return this;
        }

        public Builder withPaymentType(DictionaryItem paymentType) {
            this.paymentType = paymentType;
            return this;
        }

        public Builder withPeriod(PeriodType period) {
            this.period = period;
            return this;
        }

        public Builder withSeller(Counterparty seller) {
            this.seller = seller;
            return this;
        }

        /**
         * Autoboxes like withFingerprintAvailable; a Builder that never calls this keeps
         * splitPayment null, and the built helper then reports null from getSplitPayment.
         */
        public Builder withSplitPayment(boolean splitPayment) {
            this.splitPayment = splitPayment;
            return this;
        }

        public Builder withStandingOrderTransmit(StandingOrderTransmit standingOrderTransmit) {
            this.standingOrderTransmit = standingOrderTransmit;
            return this;
        }

        public Builder withTaxAmount(Amount taxAmount) {
            this.taxAmount = taxAmount;
            return this;
        }

        public Builder withTaxAuthorityAddress(String taxAuthorityAddress) {
            this.taxAuthorityAddress = taxAuthorityAddress;
            return this;
        }

        /**
         * Any int is accepted, negatives included; no check ties it to the tax-authority name,
         * account number or address.
         */
        public Builder withTaxAuthorityItemPosition(int taxAuthorityItemPosition) {
            this.taxAuthorityItemPosition = taxAuthorityItemPosition;
            return this;
        }

        public Builder withTaxAuthorityName(String taxAuthorityName) {
            this.taxAuthorityName = taxAuthorityName;
            return this;
        }

        public Builder withTaxAuthorityNrb(String taxAuthorityNrb) {
            this.taxAuthorityNrb = taxAuthorityNrb;
            return this;
        }

        public Builder withTaxPayerIdentityTypeCode(TaxPayerIdType taxPayerIdentityTypeCode) {
            this.taxPayerIdentityTypeCode = taxPayerIdentityTypeCode;
            return this;
        }

        public Builder withTaxPeriod(TaxPeriod taxPeriod) {
            this.taxPeriod = taxPeriod;
            return this;
        }

        public Builder withTaxpayerIdentity(String taxpayerIdentity) {
            this.taxpayerIdentity = taxpayerIdentity;
            return this;
        }

        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder withToAccount(Account toAccount) {
            this.toAccount = toAccount;
            return this;
        }

        public Builder withTotalPaymentAmount(Amount totalPaymentAmount) {
            this.totalPaymentAmount = totalPaymentAmount;
            return this;
        }

        public Builder withTransactionDate(Date transactionDate) {
            this.transactionDate = transactionDate;
            return this;
        }

        public Builder withTransferId(String transferId) {
            this.transferId = transferId;
            return this;
        }

        public Builder withTransferRedo(boolean transferRedo) {
            this.transferRedo = transferRedo;
            return this;
        }

        public Builder withUsAmount(Amount usAmount) {
            this.usAmount = usAmount;
            return this;
        }

        public Builder withUsRecipient(boolean usRecipient) {
            this.usRecipient = usRecipient;
            return this;
        }

        /**
         * Stored unchanged; the taxRecipientType alias below writes the same field.
         */
        public Builder withUsTypeSelectedPosition(int usTypeSelectedPosition) {
            this.usTypeSelectedPosition = usTypeSelectedPosition;
            return this;
        }

        public Builder withUzAmount(Amount uzAmount) {
            this.uzAmount = uzAmount;
            return this;
        }

        public Builder withZusPayerIdType(ZusPayerIdType zusPayerIdType) {
            this.zusPayerIdType = zusPayerIdType;
            return this;
        }

        // The plain names the screens call; each is its with-method (bundle copies name the
        // tax office by entityName, toNrb and recipientAddress).
        public Builder amount(Amount amount) { return withAmount(amount); }
        /**
         * date writes transactionDate, the value getTransactionDate later returns.
         */
        public Builder date(Date date) { return withTransactionDate(date); }
        public Builder title(String title) { return withTitle(title); }
        public Builder liabilityId(String liabilityId) { return withLiabilityId(liabilityId); }
        public Builder email(String email) { return withEmail(email); }
        public Builder domesticTransferType(DomesticStandardTransferOrder.DomesticTransferType type) { return withDomesticTransferType(type); }
        public Builder counterparty(Counterparty counterparty) { return withCounterparty(counterparty); }
        /**
         * remitterAddress writes address, not taxAuthorityAddress, which recipientAddress below
         * sets.
         */
        public Builder remitterAddress(String address) { return withAddress(address); }
        /**
         * account sets fromAccount; no alias here reaches toAccount, which only withToAccount
         * sets.
         */
        public Builder account(Account account) { return withFromAccount(account); }
        public Builder period(PeriodType period) { return withPeriod(period); }
        public Builder formUSCode(String formUSCode) { return withFormUSCode(formUSCode); }
        public Builder cityCode(String cityCode) { return withCityCode(cityCode); }
        public Builder taxPeriod(TaxPeriod taxPeriod) { return withTaxPeriod(taxPeriod); }
        /**
         * The int is stored unchanged in usTypeSelectedPosition, so a later
         * withUsTypeSelectedPosition call overwrites it and the reverse.
         */
        public Builder taxRecipientType(int position) { return withUsTypeSelectedPosition(position); }
        /**
         * taxOfficeTransfer, usTransfer and withUsRecipient all write usRecipient, so on one
         * Builder whichever of them runs last decides the value.
         */
        public Builder taxOfficeTransfer(boolean usRecipient) { return withUsRecipient(usRecipient); }
        public Builder bundleTransferOrderType(BundleTransferOrderType type) { return withBundleType(type); }
        public Builder entityName(String name) { return withTaxAuthorityName(name); }
        public Builder toNrb(String nrb) { return withTaxAuthorityNrb(nrb); }
        public Builder recipientAddress(String address) { return withTaxAuthorityAddress(address); }
        public Builder taxpayerIdentityTypeCode(TaxPayerIdType code) { return withTaxPayerIdentityTypeCode(code); }
        public Builder taxpayerIdentity(String taxpayerIdentity) { return withTaxpayerIdentity(taxpayerIdentity); }

        /**
         * This setter and the four after it have no with-prefixed twin; toBuilder calls them by
         * these names.
         */
        public Builder transferMessage(String transferMessage) {
            this.transferMessage = transferMessage;
            return this;
        }

        public Builder splitPaymentData(SplitPayment splitPaymentData) {
            this.splitPaymentData = splitPaymentData;
            return this;
        }

        public Builder vatAccountNrb(String vatAccountNrb) {
            this.vatAccountNrb = vatAccountNrb;
            return this;
        }

        public Builder usVatAccountNrb(String usVatAccountNrb) {
            this.usVatAccountNrb = usVatAccountNrb;
            return this;
        }

        /**
         * The string is stored exactly as given; nothing parses it into an Amount or checks it
         * against usAmount.
         */
        public Builder usVatAmount(String usVatAmount) {
            this.usVatAmount = usVatAmount;
            return this;
        }

        // The new-counterparty form's names: its split payment, and a transfer to a tax office.
        public Builder additionalTransferData(SplitPayment data) { return splitPaymentData(data); }
        /**
         * Both forwarders add no state of their own: additionalTransferData fills
         * splitPaymentData, and usTransfer fills usRecipient.
         */
        public Builder usTransfer(boolean usTransfer) { return withUsRecipient(usTransfer); }

        /**
         * Each call makes a new helper from the Builder's current values without resetting the
         * Builder, so calling build() twice gives two instances that share the same referenced
         * objects.
         */
        public TransferDataTransmitHelper build() {
            return new TransferDataTransmitHelper(this);
        }
    }
}
