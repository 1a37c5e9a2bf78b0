/*
 * Looks up label string resources for request field paths named in validation errors. The mapping
 * is built once, when the class loads, and is exposed through the single instance. Paths are
 * exact, case-sensitive keys: "amount" and "amount.amount" are separate entries, and "sellerNIP"
 * does not match "nip". Several paths share one label, so the same resource can appear under many
 * keys. A path that is not listed has no entry, and java.util.Map.get returns null for it.
 */
package com.melsavia.bankpocztowy.dictionary;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import pl.envelobank.aplikacja.R;

import kotlin.TuplesKt;

public final class ValidationMessageIds {

    /**
     * The static fields are set up in source order, so this instance is built before the map
     * exists. The constructor must therefore never read messagesByField.
     */
    public static final ValidationMessageIds INSTANCE = new ValidationMessageIds();

    private ValidationMessageIds() {
        // Private constructor
    }

    public static final int version = 8;

    // Maps request field paths from validation errors to their label string resources
    private static final Map<String, Integer> messagesByField = MapsKt.mapOf(new Pair[] {
            TuplesKt.to("amount", R.string.transfer_us_amount),
            TuplesKt.to("amount.amount", R.string.transfer_us_amount),
            TuplesKt.to("toNrb", R.string.transfer_receiver_nrb),
            TuplesKt.to("title", R.string.transfer_transfer_title),
            TuplesKt.to("date", R.string.transfer_transaction_date),
            TuplesKt.to("cycle.frequency", R.string.transfer_summary_repeat_every),
            TuplesKt.to("cycle.endDate", R.string.transfer_summary_end_date),
            TuplesKt.to("recipientName", R.string.transfer_receiver_name),
            TuplesKt.to("recipientAddress", R.string.transfer_receiver_address),

            TuplesKt.to("usAmount.amount", R.string.transfer_violation_social),
            TuplesKt.to("uzAmount.amount", R.string.transfer_violation_health),
            TuplesKt.to("fpFgspAmount.amount", R.string.transfer_violation_fgsp),
            TuplesKt.to("epAmount.amount", R.string.transfer_violation_gep),
            TuplesKt.to("usAmount", R.string.transfer_violation_social),
            TuplesKt.to("uzAmount", R.string.transfer_violation_health),
            TuplesKt.to("fpFgspAmount", R.string.transfer_violation_fgsp),
            TuplesKt.to("epAmount", R.string.transfer_violation_gep),

            TuplesKt.to("zuspayerIdentity", R.string.transfer_us_id_number),
            TuplesKt.to("payerName", R.string.transfer_us_payer_name),
            TuplesKt.to("payerNip", R.string.transfer_zus_nip),

            TuplesKt.to("payerAddress", R.string.transfer_receiver_address),

            TuplesKt.to("taxpayerAddress", R.string.transfer_receiver_address),
            TuplesKt.to("taxpayerName", R.string.transfer_us_payer_name),
            TuplesKt.to("liabilityId", R.string.transfer_violation_document_type),
            TuplesKt.to("taxpayerIdentity", R.string.transfer_us_id_number),

            TuplesKt.to("shortName", R.string.transfer_violation_my_name),
            TuplesKt.to("fullName", R.string.transfer_receiver_name),
            TuplesKt.to("defaultAccount", R.string.transfer_receiver_nrb),
            TuplesKt.to("defaultTitle", R.string.transfer_transfer_title),
            TuplesKt.to("address", R.string.transfer_receiver_address),
            TuplesKt.to("nip", R.string.transfer_zus_summary_nip),

            TuplesKt.to("idNumber", R.string.transfer_zus_id_number),
            TuplesKt.to("phoneNumber", R.string.transfer_topup_phone),

            TuplesKt.to("standingOrder.suspension.dateFrom", R.string.planned_operation_suspend_from),
            TuplesKt.to("standingOrder.suspension.dateTo", R.string.planned_operation_suspend_to),

            TuplesKt.to("accountTo", R.string.counterparty_domestic_nrb),

            TuplesKt.to("accountToCreate", R.string.counterparty_domestic_nrb),

            TuplesKt.to("sellerAccountNrb", R.string.invoice_modify_issuer_nrb),
            TuplesKt.to("sellerNIP", R.string.invoice_modify_seller_nip),
            TuplesKt.to("operatorCode", R.string.transfer_violation_operator_code),

            TuplesKt.to("aimData.aim.aimAmount", R.string.transfer_us_amount),
            TuplesKt.to("aimData.aim.aimName", R.string.savings_goal_name),
            TuplesKt.to("aimData.aim.aimDate", R.string.transfer_violation_aim_date),
            TuplesKt.to("standingOrder.lastRealizationDate", R.string.savings_goal_start_date),
            TuplesKt.to("aimData.notify.triggers", R.string.savings_goal_notifications_period),
            TuplesKt.to("aimData.notify.channels", R.string.transfer_violation_notify_channels),
            TuplesKt.to("savings.name", R.string.transfer_violation_savings_account_name),
            TuplesKt.to("standingOrder.amount", R.string.savings_goal_standing_order_amount),
            TuplesKt.to("savings.goalTargetTime", R.string.savings_with_goal_summary_realization_date),
            TuplesKt.to("savings.savingAccount", R.string.savings_without_aim_title),
            TuplesKt.to("name", R.string.invoice_details_ocr_name),
            TuplesKt.to("loadData.share", R.string.transfer_violation_savings_share),
            TuplesKt.to("loadData.limitAmount", R.string.transfer_violation_threshold_border),
            TuplesKt.to("fromProductId", R.string.direct_debit_from_account),

            TuplesKt.to("taxAmount", R.string.transfer_summary_vat_amount),
            TuplesKt.to("standingOrder.endDate", R.string.transfer_summary_end_date),
            TuplesKt.to("splitPayment.invoiceIdentifier", R.string.transfer_summary_invoice_identifier_label),
            TuplesKt.to("splitPayment.additionalInfo", R.string.transfer_summary_additional_information_label)
    });

    /**
     * Each call returns the same map object that was built when the class loaded. It is not
     * rebuilt or copied on each call.
     */
    public final Map<String, Integer> getDict() {
        return messagesByField;
    }

}
