/*
 * Turns a bundled transfer and its source account into an ordered list of display items (titles,
 * label/value rows, a bank info box and dividers) for a summary screen. buildSummary resets the
 * divider id counter, picks one of three layouts by transfer type and calls the add helpers in a
 * fixed order, each appending zero or more items to the shared list. Dividers get ids from
 * nextFreeId, which scans the items already in the list, so the call order decides which ids are
 * free. Conversion rows depend on data stored through setConversionData before the build.
 */
package app.transfer.summary;

import android.content.res.Resources;

import app.pool.TransferAccountPair;

import app.bundle.adapter.BundleDividerItem;

import com.melsavia.bankpocztowy.dictionary.Dictionary;
import com.melsavia.bankpocztowy.dictionary.DictionaryName;
import com.melsavia.bankpocztowy.network.pojo.Account;
import com.melsavia.bankpocztowy.network.pojo.Amount;
import com.melsavia.bankpocztowy.network.pojo.bundle.BundleTransfer;
import com.melsavia.bankpocztowy.network.pojo.bundle.BundleTransferOrder;
import com.melsavia.bankpocztowy.network.pojo.bundle.BundleTransferOrderType;
import com.melsavia.bankpocztowy.network.pojo.response.CurrencyConversionResponseData;
import com.melsavia.bankpocztowy.utils.Formatter;
import com.melsavia.bankpocztowy.utils.format.FinanceFormat;

import app.bankinfo.BankInfoRow;

import app.summaryrow.SummaryRow;

import app.summaryvalue.SummaryValue;

import labels.TitleItem;

import java.util.Objects;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import adapter.Identifiable;

import org.koin.java.KoinJavaComponent;

import pl.envelobank.aplikacja.R;

import kotlin.Lazy;

public class TransferSummaryBuilder {
    /**
     * Looked up in the Koin container lazily, on the first getValue, and reused afterwards; only
     * the tax period formatting reads it.
     */
    private final Lazy<Resources> resources = KoinJavaComponent.inject(Resources.class);
    /**
     * Resolved lazily the same way; supplies the taxpayer id type names and the fixed IRP receiver
     * text.
     */
    private final Lazy<Dictionary> dictionary = KoinJavaComponent.inject(Dictionary.class);
    /**
     * Lowest id nextFreeId may still hand out; reset to 0 by each buildSummary and only raised
     * during one build.
     */
    private Long nextId = 0L;
    /**
     * Set from outside through setConversionData and kept across builds until replaced; while
     * null, addConversion adds nothing.
     */
    private CurrencyConversionResponseData conversionData;

    private void addAdditionalInfo(BundleTransferOrder transfer, List<Object> summary) {
        // A null split-payment Boolean counts as false, but getSplitPayment() itself is
        // dereferenced directly, so the order must carry a split-payment object; the same test
        // recurs in every split-payment helper.
        final boolean isSplitPayment = transfer.getSplitPayment().getSplitPayment() != null && transfer.getSplitPayment().getSplitPayment();

        if (isSplitPayment) {
            summary.add(new SummaryRow(
                            R.string.transfer_summary_additional_information_label,
                            Formatter.emptyIfBlank(transfer.getSplitPayment().getAdditionalInfo()))
            );
        }
    }

    private void addAmount(BundleTransferOrder transfer, List<Object> summary) {
        summary.add(new SummaryRow(
                R.string.amount,
                Formatter.formatAmountWithCurrency(transfer.getAmount(), Formatter.WithCurrency.YES)
        ));
    }

    private void addConversion(BundleTransferOrder transfer, List<Object> summary) {
        // Both conversion rows are skipped together when no data was set, so a foreign summary can
        // lack them entirely.
        if (conversionData != null) {
            summary.add(
                    new SummaryRow(
                            R.string.transfer_summary_amount_in_currency,
                            Formatter.formatAmountWithCurrency(conversionData.getExchangeAmount(), Formatter.WithCurrency.YES)
                    )
            );
            // The rate line combines the order currency, the rate narrowed to float, and the
            // currency of the converted amount.
            String exchangeRate = Formatter.formatExchangeRateLine(
                    transfer.getAmount().getCurrencyCode(),
                    conversionData.getExchangeRate().floatValue(),
                    conversionData.getExchangeAmount().getCurrencyCode()
            );
            summary.add(new SummaryRow(
                    R.string.transfer_summary_conversion_rate,
                    exchangeRate)
            );
        }
    }

    /**
     * The added date is read from the bundle, the planned date from the order inside it.
     */
    private void addDates(BundleTransfer bundleTransfer, BundleTransferOrder transfer, List<Object> summary) {
        summary.add(new SummaryRow(
                        R.string.transfer_summary_bundle_added,
                        Formatter.formatDateStyleI(bundleTransfer.getBundleAddDate()))
        );
        summary.add(new SummaryRow(
                        R.string.transfer_summary_planned_date_bundle,
                        Formatter.formatDateStyleI(transfer.getDate()))
        );
    }

    private void addDetailsHeader(List<Object> summary) {
        summary.add(new TitleItem(R.string.label_bundle_details));
    }

    private void addSeparator(List<Object> summary) {
        // The divider id is derived from the items already in the list, so it is fixed by what was
        // added before this call.
        summary.add(new BundleDividerItem(nextFreeId(summary)));
    }

    private void addEmail(BundleTransferOrder transfer, List<Object> summary) {
        final String email = transfer.getEmail();
        // A missing email still yields a row, showing the common "no" string instead of an
        // address.
        if (email != null) {
            summary.add(new SummaryRow(R.string.email_confirmation, email));
        } else {
            summary.add(new SummaryRow(R.string.email_confirmation, R.string.common_no));
        }
    }

    private void addFromAccount(BundleTransferOrder transfer, Account account, List<Object> summary) {
        summary.add(new TitleItem(R.string.from_account));
        summary.add(new SummaryValue(
                        account.getName(),
                        Formatter.formatAccountNumber(transfer.getFromNrb()))
        );
    }

    private void addInvoiceIdentifier(BundleTransferOrder transfer, List<Object> summary) {
        boolean isSplitPayment = transfer.getSplitPayment().getSplitPayment() != null && transfer.getSplitPayment().getSplitPayment();

        if (isSplitPayment) {
            summary.add(new SummaryRow(
                            R.string.transfer_summary_invoice_identifier_label,
                            Formatter.emptyIfBlank(transfer.getSplitPayment().getInvoiceIdentifier()))
            );
        }
    }

    private void addSplitPaymentFlag(BundleTransferOrder transfer, List<Object> summary) {
        boolean isSplitPayment = transfer.getSplitPayment().getSplitPayment() != null && transfer.getSplitPayment().getSplitPayment();

        if (isSplitPayment) {
            summary.add(new SummaryRow(
                    R.string.transfer_summary_is_split_payment_label,
                    R.string.common_yes
            ));
        }
    }

    private void addReceiver(BundleTransferOrder transfer, List<Object> summary, boolean isForeign) {
        summary.add(new TitleItem(R.string.to_receiver));

        String nrb;
        if (isForeign) {
            // Foreign account numbers go through the foreign formatter from FinanceFormat;
            // domestic ones through the standard account number format.
            nrb = FinanceFormat.getNrbForeignFormat().format(transfer.getToNrb());
        } else {
            nrb = Formatter.formatAccountNumber(transfer.getToNrb());
        }
        // A recipient address, when present, becomes a second line of the same value; %n inserts
        // the platform line separator.
        if (transfer.getRecipientAddress() != null) {
            nrb = String.format("%s%n%s", nrb, transfer.getRecipientAddress());
        }

        summary.add(new SummaryValue(transfer.getRecipientName(), nrb));
    }

    private void addEvneZaInfo(BundleTransferOrder transfer, List<Object> summary) {
        // The bank box appears only when country code, bank name and address are all present; the
        // BIC is passed even when null. Its own divider follows so the sender section stays set
        // apart.
        boolean shouldDisplayEvneZaInfo = transfer.getBeneficiaryBankCountryCode() != null && transfer.getBeneficiaryBankName() != null && transfer.getEvneZaAddress() != null;

        if (shouldDisplayEvneZaInfo) {
            summary.add(new BankInfoRow(transfer.getBeneficiaryBankName(), transfer.getBeneficiaryBankBIC(), transfer.getEvneZaAddress()));
            addSeparator(summary);
        }
    }

    private void addSupplierIdentifier(BundleTransferOrder transfer, List<Object> summary) {
        boolean isSplitPayment = transfer.getSplitPayment().getSplitPayment() != null && transfer.getSplitPayment().getSplitPayment();

        if (isSplitPayment) {
            // Joins the dictionary text for the taxpayer id type with the identity, separated by
            // one space.
            String supplierIdentifier = String.format(
                    "%s %s",
                    dictionary.getValue().getText(DictionaryName.TAX_CUSTOMER_ID_TYPE, transfer.getSplitPayment().getTaxpayerIdentityTypeCode().name()),
                    transfer.getSplitPayment().getTaxpayerIdentity()
            );

            summary.add(new SummaryRow(
                            R.string.transfer_summary_supplier_identifier_label,
                            Formatter.emptyIfBlank(supplierIdentifier))
            );
        }
    }

    private void addPeriod(BundleTransferOrder transfer, List<Object> summary) {
        Resources resources1 = resources.getValue();
        String period;
        // Each period kind formats its own fields: one date for DAY, decade, month and year for
        // DECADE, a label plus year for MONTH, QUARTER and HALFYEAR, and the year alone for YEAR;
        // any other kind yields an empty string.
        switch (transfer.getPeriod()) {
            case DAY:
                period = Formatter.formatDateStyleI(transfer.getDay());
                break;
            case DECADE:
                period = Formatter.formatLabelWithPair(
                        resources1.getString(transfer.getDecade().getText()),
                        resources1.getString(transfer.getMonth().getText()),
                        transfer.getYear()
                );
                break;
            case MONTH:
                period = Formatter.joinWithSpace(resources1.getString(transfer.getMonth().getText()), transfer.getYear());
                break;
            case QUARTER:
                period = Formatter.joinSpaced(resources1.getString(transfer.getQuarter().getText()), transfer.getYear());
                break;
            case HALFYEAR:
                period = Formatter.formatHalfYear(resources1.getString(transfer.getHalfyear().getText()), transfer.getYear());
                break;
            case YEAR:
                period = Formatter.nullToEmpty(transfer.getYear());
                break;
            default:
                period = "";
        }

        // An empty period, from the default case or from formatting, suppresses the row.
        if (!period.isEmpty()) {
            summary.add(new SummaryRow(R.string.transfer_us_period_settlement, period));
        }
    }

    private void addTaxReceiver(BundleTransferOrder transfer, List<Object> summary) {
        summary.add(new TitleItem(R.string.to_receiver));

        String entityName;
        // The IRP type ignores the entity name and shows a fixed dictionary message; otherwise a
        // city code, when present, is appended after the name with a space, so name X and code Y
        // give "X Y".
        if (transfer.getType() == BundleTransferOrderType.TRANSFER_TAX_IRP) {
            entityName = dictionary.getValue().getText(DictionaryName.MESSAGES, "PAY_DEFAULT_IRP_US_CITY");
        } else if (transfer.getCityCode() != null) {
            entityName = String.format("%s %s", transfer.getEntityName(), transfer.getCityCode());
        } else {
            entityName = transfer.getEntityName();
        }

        summary.add(new SummaryValue(entityName, Formatter.formatAccountNumber(transfer.getToNrb())));
    }

    private void addTaxpayerInfo(BundleTransferOrder transfer, List<Object> summary) {
        summary.add(new SummaryRow(R.string.transfer_us_payer_name, transfer.getTaxpayerName()));
        // When the dictionary has no text for the id type, requireNonNullElse falls back to the
        // enum constant itself, which is then printed through its toString.
        Object taxTypeString = Objects.requireNonNullElse(
                dictionary.getValue().getText(DictionaryName.TAX_CUSTOMER_ID_TYPE, transfer.getTaxpayerIdentityTypeCode().name()),
                transfer.getTaxpayerIdentityTypeCode()
        );
        summary.add(new SummaryRow(R.string.transfer_us_id, String.format("%s %s", taxTypeString, transfer.getTaxpayerIdentity())));
        // The form symbol wins over the liability id: at most one of the two rows is added, and
        // neither when both are null.
        if (transfer.getFormUSCode() != null) {
            summary.add(new SummaryRow(R.string.transfer_us_tax_symbol_label, transfer.getFormUSCode()));
        } else if (transfer.getLiabilityId() != null) {
            summary.add(new SummaryRow(R.string.transfer_us_liability_id, transfer.getLiabilityId()));
        }
    }

    private void addTitle(BundleTransferOrder transfer, List<Object> summary) {
        if (transfer.getTitle() != null) {
            summary.add(new SummaryRow(R.string.transfer_summary_transfer_title, transfer.getTitle()));
        }
    }

    private void addVatAmount(BundleTransferOrder transfer, List<Object> summary) {
        boolean isSplitPayment = transfer.getSplitPayment().getSplitPayment() != null && transfer.getSplitPayment().getSplitPayment();

        if (isSplitPayment) {
            // The VAT amount is always labelled PLN, whatever currency the order itself uses.
            summary.add(new SummaryRow(R.string.transfer_summary_vat_amount,
                            Formatter.formatAmountWithCurrency(
                                    new Amount(transfer.getSplitPayment().getTaxAmount(), "PLN"),
                                    Formatter.WithCurrency.YES))
            );
        }
    }

    /**
     * Collects the ids of all current items and walks nextId upward to the first one not in use.
     * Example: nextId 0 and used ids {0, 1, 3} return 2. The id is not reserved here; it counts as
     * used once the caller adds its item. Every element is cast to Identifiable, so the list must
     * hold only such items.
     */
    private Long nextFreeId(List<?> list) {
        Set<Long> usedIds = new HashSet<>(list.size());
        for (Object e : list) {
            Identifiable element = (Identifiable) e;
            usedIds.add(element.getId());
        }
        while (usedIds.contains(nextId)) {
            nextId = nextId + 1L;
        }
        return nextId;
    }

    public CurrencyConversionResponseData getConversionData() {
        return conversionData;
    }

    public List<Object> buildSummary(TransferAccountPair value) {
        // Returns null, not an empty list, when the pair or either of its parts is missing.
        if (value == null || value.bundleTransfer == null || value.account == null) {
            return null;
        }
        // Restarting the counter makes divider ids start from the lowest free value for each new
        // list, even when one builder is reused.
        nextId = 0L;
        // The pair's fields are cast to BundleTransfer and Account here and below, so other types
        // there fail with ClassCastException.
        BundleTransferOrder transfer = ((BundleTransfer) value.bundleTransfer).getTransfer();
        List<Object> list = new ArrayList<>();
        // Three layouts: domestic with split-payment rows, the four tax types with taxpayer and
        // period rows, and every other type shown as foreign with bank info and conversion.
        switch (transfer.getType()) {
            case TRANSFER_DOMESTIC:
                addReceiver(transfer, list, false);
                addSeparator(list);
                addFromAccount(transfer, (Account) value.account, list);
                addSeparator(list);
                addDetailsHeader(list);
                addAmount(transfer, list);
                // The five split-payment helpers add rows only for split payments, so an ordinary
                // domestic transfer goes straight from amount to title.
                addVatAmount(transfer, list);
                addSplitPaymentFlag(transfer, list);
                addInvoiceIdentifier(transfer, list);
                addSupplierIdentifier(transfer, list);
                addAdditionalInfo(transfer, list);
                addTitle(transfer, list);
                addDates((BundleTransfer) value.bundleTransfer, transfer, list);
                addEmail(transfer, list);
                return list;
            case TRANSFER_TAX_TO_OTHER:
            case TRANSFER_TAX_TO_US:
            case TRANSFER_TAX_IRP:
            case TRANSFER_TAX_NO_IRP:
                // Tax layouts show the tax office as receiver, place dates before the taxpayer
                // details and have no title row.
                addTaxReceiver(transfer, list);
                addSeparator(list);
                addFromAccount(transfer, (Account) value.account, list);
                addSeparator(list);
                addDetailsHeader(list);
                addAmount(transfer, list);
                addDates((BundleTransfer) value.bundleTransfer, transfer, list);
                addTaxpayerInfo(transfer, list);
                addPeriod(transfer, list);
                addEmail(transfer, list);
                return list;
            default:
                // Any type not listed above lands here and is formatted as foreign; the bank box,
                // with its own divider, sits between receiver and sender.
                addReceiver(transfer, list, true);
                addSeparator(list);
                addEvneZaInfo(transfer, list);
                addFromAccount(transfer, (Account) value.account, list);
                addSeparator(list);
                addDetailsHeader(list);
                addAmount(transfer, list);
                addConversion(transfer, list);
                addTitle(transfer, list);
                addDates((BundleTransfer) value.bundleTransfer, transfer, list);
                addEmail(transfer, list);
                return list;
        }
    }

    /**
     * Must be called before buildSummary for the conversion rows to appear; passing null drops
     * them from later builds.
     */
    public void setConversionData(CurrencyConversionResponseData data) {
        this.conversionData = data;
    }
}
