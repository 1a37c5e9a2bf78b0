package com.melsavia.bankpocztowy.dictionary;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import pl.envelobank.aplikacja.R;

import uj.h_2;

public final class ValidationMessageIds {

    /**
     * This is the only instance, since the constructor is private. The map is static, so every
     * caller reads the same table.
     */
    public static final ValidationMessageIds INSTANCE = new ValidationMessageIds();

    private ValidationMessageIds() {
        // Private constructor
    }

    /**
     * Being a static final int, this is a compile-time constant that gets inlined into callers.
     * Callers keep the old value until they are recompiled.
     */
    public static final int version = 8;

    // Maps request field paths from validation errors to their label string resources
    private static final Map<String, Integer> messagesByField = MapsKt.i(new Pair[] {
            h_2.a("amount", R.string.transfer_us_amount),
            h_2.a("amount.amount", R.string.transfer_us_amount),
            h_2.a("toNrb", R.string.transfer_receiver_nrb),
            h_2.a("title", R.string.transfer_transfer_title),
            h_2.a("date", R.string.transfer_transaction_date),
            h_2.a("cycle.frequency", R.string.transfer_summary_repeat_every),
            h_2.a("cycle.endDate", R.string.transfer_summary_end_date),
            h_2.a("recipientName", R.string.transfer_receiver_name),
            h_2.a("recipientAddress", R.string.transfer_receiver_address),

            h_2.a("usAmount.amount", R.string.transfer_violation_social),
            h_2.a("uzAmount.amount", R.string.transfer_violation_health),
            h_2.a("fpFgspAmount.amount", R.string.transfer_violation_fgsp),
            h_2.a("epAmount.amount", R.string.transfer_violation_gep),
            h_2.a("usAmount", R.string.transfer_violation_social),
            h_2.a("uzAmount", R.string.transfer_violation_health),
            h_2.a("fpFgspAmount", R.string.transfer_violation_fgsp),
            h_2.a("epAmount", R.string.transfer_violation_gep),

            h_2.a("zuspayerIdentity", R.string.transfer_us_id_number),
            h_2.a("payerName", R.string.transfer_us_payer_name),
            h_2.a("payerNip", R.string.transfer_zus_nip),

            h_2.a("payerAddress", R.string.transfer_receiver_address),

            h_2.a("taxpayerAddress", R.string.transfer_receiver_address),
            h_2.a("taxpayerName", R.string.transfer_us_payer_name),
            h_2.a("liabilityId", R.string.transfer_violation_document_type),
            h_2.a("taxpayerIdentity", R.string.transfer_us_id_number),

            h_2.a("shortName", R.string.transfer_violation_my_name),
            h_2.a("fullName", R.string.transfer_receiver_name),
            h_2.a("defaultAccount", R.string.transfer_receiver_nrb),
            h_2.a("defaultTitle", R.string.transfer_transfer_title),
            h_2.a("address", R.string.transfer_receiver_address),
            h_2.a("nip", R.string.transfer_zus_summary_nip),

            h_2.a("idNumber", R.string.transfer_zus_id_number),
            h_2.a("phoneNumber", R.string.transfer_topup_phone),

            h_2.a("standingOrder.suspension.dateFrom", R.string.planned_operation_suspend_from),
            h_2.a("standingOrder.suspension.dateTo", R.string.planned_operation_suspend_to),

            h_2.a("accountTo", R.string.counterparty_domestic_nrb),

            h_2.a("accountToCreate", R.string.counterparty_domestic_nrb),

            h_2.a("sellerAccountNrb", R.string.invoice_modify_issuer_nrb),
            h_2.a("sellerNIP", R.string.invoice_modify_seller_nip),
            h_2.a("operatorCode", R.string.transfer_violation_operator_code),

            h_2.a("aimData.aim.aimAmount", R.string.transfer_us_amount),
            h_2.a("aimData.aim.aimName", R.string.savings_goal_name),
            h_2.a("aimData.aim.aimDate", R.string.transfer_violation_aim_date),
            h_2.a("standingOrder.lastRealizationDate", R.string.savings_goal_start_date),
            h_2.a("aimData.notify.triggers", R.string.savings_goal_notifications_period),
            h_2.a("aimData.notify.channels", R.string.transfer_violation_notify_channels),
            h_2.a("savings.name", R.string.transfer_violation_savings_account_name),
            h_2.a("standingOrder.amount", R.string.savings_goal_standing_order_amount),
            h_2.a("savings.goalTargetTime", R.string.savings_with_goal_summary_realization_date),
            h_2.a("savings.savingAccount", R.string.savings_without_aim_title),
            h_2.a("name", R.string.invoice_details_ocr_name),
            h_2.a("loadData.share", R.string.transfer_violation_savings_share),
            h_2.a("loadData.limitAmount", R.string.transfer_violation_threshold_border),
            h_2.a("fromProductId", R.string.direct_debit_from_account),

            h_2.a("taxAmount", R.string.transfer_summary_vat_amount),
            h_2.a("standingOrder.endDate", R.string.transfer_summary_end_date),
            h_2.a("splitPayment.invoiceIdentifier", R.string.transfer_summary_invoice_identifier_label),
            h_2.a("splitPayment.additionalInfo", R.string.transfer_summary_additional_information_label)
    });

    /**
     * The same static map is returned on every call. Keys match only exact, case-sensitive paths,
     * so nested forms are listed separately; for example, "usAmount" and "usAmount.amount" share
     * one label. A path with no entry returns null from get, so callers must handle a missing
     * label. Several keys share a single resource, such as the address fields.
     */
    public final Map<String, Integer> getDict() {
        return messagesByField;
    }

}
