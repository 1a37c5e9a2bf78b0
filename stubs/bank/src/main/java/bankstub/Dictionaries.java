// Stand-in for the bank's API server: the dictionaries (dict/standardRefs and dict/{NAME}) that the app's DictionaryName lists.
package bankstub;

import static bankstub.Json.a;
import static bankstub.Json.o;

import com.fasterxml.jackson.databind.node.ArrayNode;
import java.util.LinkedHashMap;
import java.util.Map;

/** Each dictionary is a list of {name, value} items; the app keys them by name and keeps their order. */
final class Dictionaries {
    static final Map<String, String[]> ALL = new LinkedHashMap<>();

    private static void put(String dictionary, String... namesAndValues) {
        ALL.put(dictionary, namesAndValues);
    }

    static {
        put("APPLICATION_LINKS", "INV_PAR_PL_LINK_REG_PLATNOSCI_FAKTURY_ENV", "https://127.0.0.1/regulations/invoices",
                "FORGOTTEN_PIN_LINK", "https://127.0.0.1/help/pin", "BANK_CONTACT_CHAT_LINK", "https://127.0.0.1/help/chat",
                "BANK_CONTACT_MESSENGER_LINK", "https://127.0.0.1/help/messenger", "AUTOPAY_PAR_PL_LINK_DOKUMENTY", "https://127.0.0.1/autopay/documents",
                "AUTOPAY_PAR_PL_LINK_PROMOCJE", "https://127.0.0.1/autopay/promotions", "AUTOPAY_PAR_PL_LINK_REKLAMACJA", "https://127.0.0.1/autopay/complaints",
                "FERRYT_ACCOUNTS", "https://127.0.0.1/apply/account", "DIGITAL_MARKET_CREDIT_CARDS", "https://127.0.0.1/apply/credit-card",
                "DIGITAL_MARKET_CASH_LOANS", "https://127.0.0.1/apply/cash-loan", "DIGITAL_MARKET_MORTGAGES", "https://127.0.0.1/apply/mortgage");
        put("DEPOSIT_INTEREST_RATE_TYPE", "FIXED", "Fixed", "VARIABLE", "Variable", "PROGRESSIVE", "Progressive");
        put("DAY_OFF_REACTION", "WORKING_PREVIOUS", "Previous working day", "WORKING_NEXT", "Next working day");
        put("ZUS_ACCOUNT_NAMES", "ZUS", "ZUS", "SOCIAL", "Social insurance", "HEALTH", "Health insurance",
                "FGSP", "Guaranteed Employee Benefits Fund", "FEP", "Bridging Pension Fund");
        put("ZUS_ACCOUNTS", "SOCIAL", "60000002600000000000000001", "HEALTH", "60000002600000000000000002",
                "FGSP", "60000002600000000000000003", "FEP", "60000002600000000000000004");
        put("ZUS_PAYMENT_TYPE", "PAY_S", "Contribution for one month", "PAY_M", "Contribution for more months", "PAY_U", "Arrangement");
        put("ZUS_CUSTOMER_ID_TYPE", "PESEL", "PESEL", "REGON", "REGON", "ID", "ID card", "PASSPORT", "Passport", "LACK", "None");
        put("TAX_TRANSFER_RECIPIENT_TYPE", "US", "Tax office", "IC", "Customs office", "OTHER", "Other");
        put("TAX_CUSTOMER_ID_TYPE", "PESEL", "PESEL", "ID", "ID card", "PASSPORT", "Passport", "NIP", "NIP", "REGON", "REGON");
        put("QUARTERS", "Q01", "I", "Q02", "II", "Q03", "III", "Q04", "IV");
        put("MESSAGES",
                "AUTH_OTP_LEFT_ONE_ATTEMPT_BI", "One attempt left",
                "DCR_CALL_CENTER_PHONE", "+48 22 000 00 00",
                "OTH_MSG_SMS_COUNTER_EXCEEDED", "Too many SMS codes have been sent",
                "OTH_PAR_APPLICATION_START_ERROR_MSG", "The application could not start",
                "OTH_PAR_ES_APP_MESSAGE", "",
                "OTH_PAR_LOGIN_PAGE_MESSAGE", "",
                "OTH_PAR_LOGIN_PAGE_MESSAGE_TITLE", "",
                "OTH_PAR_RET_ESB_ERROR_MSG", "The service is temporarily unavailable",
                "OTH_PAR_RET_HAS_BLOCKED_MSG", "Access to the service has been blocked",
                "PAY_DEFAULT_INTERNAL_TRANSFER_TITLE", "Own transfer",
                "PAY_DEFAULT_IRP_US_CITY", "Radom",
                "PAY_DEFAULT_IRP_US_NAME", "Tax office",
                "PAY_DOMESTIC_TRANSFER_AMOUNT_LIMIT_EXCEED_ERROR", "The amount exceeds the transfer limit",
                "PAY_EXPRESS_TRANSFER_NOT_AVAILABLE", "Express transfer is not available",
                "PAY_STANDING_ORDER_NOT_AVAILABLE_ERROR", "Standing order is not available",
                "BAD_REQUEST", "Incorrect request",
                "ELEMENT_NOT_FOUND", "Not found",
                "INVALID_INPUT_DATA", "Incorrect data",
                "INVALID_NEW_PIN", "The new PIN is not allowed",
                "NO_SESSION", "The session has expired",
                "OPERATION_NOT_ALLOWED", "The operation is not allowed",
                "PIN_INCORRECT", "Incorrect PIN",
                "UNAUTHORIZED", "Not authorized",
                "UNKNOWN_DEVICE", "The device is not known",
                "PAY_INVALID_TRANSFER_DATA", "Incorrect transfer data",
                "UNAVAILABLE_CURRENCY_ERROR", "The currency is not available");
        put("MESSAGES_AN");
        put("HALFYEARS", "FIRST", "I", "SECOND", "II");
        put("PERIOD_TYPE", "MONTH", "Month", "DAY", "Day", "QUARTER", "Quarter", "HALFYEAR", "Half year", "YEAR", "Year");
        put("PREPAID_STATUS", "OK", "Top-up done", "ERR_PHONENUMBER", "Incorrect phone number", "ERR_AMOUNT", "Incorrect amount",
                "ERR_WRONG_OPERATOR", "Wrong operator", "ERR_SYSTEM_UNAVAILABLE", "The operator's system is unavailable");
        put("MONTHS", "JAN", "January", "FEB", "February", "MAR", "March", "APR", "April", "MAY", "May", "JUN", "June",
                "JUL", "July", "AUG", "August", "SEP", "September", "OCT", "October", "NOV", "November", "DEC", "December");
        put("DECADES", "FIRST", "I", "SECOND", "II", "THIRD", "III");
        put("DEPOSIT_RENEWAL_TYPE", "CAPITALIZE", "Renew with interest", "INTEREST_PAYMENT", "Renew, pay out interest", "NONE", "Do not renew");
        put("VIOLATION_MESSAGES", "CARD_LIMIT_ABOVE_MAX", "The limit may be at most {{max}}", "DEVICE_ID_REQUIRED", "The device's id is required",
                "UNKNOWN_SOURCE_ACCOUNT", "Unknown source account", "AMOUNT_NOT_POSITIVE", "The amount must be more than zero",
                "LOCK_STATUS_INVALID", "A card may only be blocked or unblocked", "IBAN_INVALID", "Incorrect IBAN", "EVENT_DATE_REQUIRED", "The event's date is required",
                "INVOICE_NUMBER_REQUIRED", "The invoice's number is required", "RECIPIENT_ACCOUNT_REQUIRED", "The recipient's account is required",
                "ACCOUNT_NUMBER_INVALID", "Incorrect account number", "SAME_ACCOUNTS", "The source and target accounts are the same",
                "NAME_REQUIRED", "The name is required", "ORDER_TYPE_REQUIRED", "The order's type is required", "AMOUNT_BELOW_MINIMUM", "The amount is below the minimum",
                "RENEWAL_TYPE_NOT_OFFERED", "This renewal is not offered", "UNKNOWN_MAIN_ACCOUNT", "Unknown main account",
                "AIM_AMOUNT_NOT_POSITIVE", "The aim's amount must be more than zero", "UNKNOWN_OPERATION", "Unknown operation");
        put("PRODUCT_OPERATION_TYPE", "TRANSFER", "Transfer", "CARD", "Card payment");
        put("SHORTCUT_NAME", "TRANSFER", "Transfer", "BLIK", "BLIK", "HISTORY", "History");
        put("INVOICE_STATUS", "UNPAID", "Unpaid", "PAID", "Paid", "MARK_PAID", "Marked as paid", "ORDERED", "Ordered", "REJECTED", "Rejected",
                "MARK_REJECTED", "Marked as rejected", "READY", "Ready to pay", "EXPIRED", "Expired");
        put("INVOICE_KIND", "FAKTURA_VAT", "VAT invoice", "RACHUNEK", "Bill", "INNE", "Other");
        put("PARAMETERS", "CAL_NOTIF_MAX_DAYS_BEFORE", "14", "INV_MAIN_EMAIL_DOMAIN", "invoices.example",
                "INV_PAR_FAK_NRB_EBPP_BM", "27114020040000300201355387");
        put("LIABILITY_GROUP_NAME", "LOANS", "Loans");
        put("SAVING_GROUP_NAME", "DEPOSITS", "Deposits", "SAVINGS", "Savings");
        put("AGGREGATE_GROUP_NAME", "ACCOUNTS", "Accounts");
        put("CALENDAR_EVENT_TYPE", "USER", "My event", "PAYMENT", "Payment");
        put("CARD_STATUS", "ACTIVE", "Active", "BLOCKED", "Blocked", "CANCELED", "Cancelled", "CLOSED", "Closed", "REGISTERED", "Not activated", "TO_BE_ACTIVATED", "To be activated");
        put("CYCLE_UNIT", "DAY", "day", "WEEK", "week", "MONTH", "month", "YEAR", "year");
        put("HOLD_TYPE", "FUTURE_TRANSFER", "Future transfer", "ID_CARD_WITHDRAWAL", "Cash withdrawal", "CARD", "Card payment", "BLIK", "BLIK payment");
        put("SAVER_CONFIG", "CARD_ROUND", "rounding up", "CARD_PERCENT", "percent of the payment", "TRANSFER_ROUND", "rounding up",
                "TRANSFER_PERCENT", "percent of the transfer", "TRANSFER_AMOUNT", "fixed amount", "ROUND_1", "to 1 PLN", "ROUND_5", "to 5 PLN", "ROUND_10", "to 10 PLN",
                // a notify channel's item carries the channel's name, which the app sends back
                "CHANNEL_EMAIL", "EMAIL", "CHANNEL_PUSH", "PUSH", "CHANNEL_SMS", "SMS");
        put("SAVER_NOTIFY_TRIGGER", "OK_12", "Every week", "OK_13", "Every month", "OK_34", "At three quarters of the goal", "OK_44", "When the goal is reached",
                "KW_44", "When a load fails");
        put("BND_ERROR_CODE");
        put("TRANSACTION_3D_SECURE_TYPE", "PAYMENT", "Card payment");
        put("LOGIN_PAGE_MESSAGES", "LOGIN_PAGE_MESSAGE_1_TITLE", "BLIK before logging in", "LOGIN_PAGE_MESSAGE_1_DESC", "Pay with a BLIK code straight from the start screen",
                "LOGIN_PAGE_MESSAGE_1_URL", "https://127.0.0.1/help/blik", "LOGIN_PAGE_MESSAGE_2_TITLE", "Your balance at a glance",
                "LOGIN_PAGE_MESSAGE_2_DESC", "Turn on the balance before logging in in the settings", "LOGIN_PAGE_MESSAGE_2_URL", "https://127.0.0.1/help/balance");
        put("LOAN_TYPE_MORTGAGE", "MORTGAGE", "Mortgage");
        put("CONTENT_LANGUAGE", "pl", "Polski", "en", "English");
    }

    /** dict/standardRefs: each dictionary's path, which the app reads from its second character on. */
    static ArrayNode refs() {
        ArrayNode out = a();
        for (String name : ALL.keySet()) out.add(o("name", name, "url", "/dict/" + name + "?version=1"));
        return out;
    }

    static ArrayNode items(String name) {
        String[] kv = ALL.get(name);
        if (kv == null) throw new Json.Fail(404, "ELEMENT_NOT_FOUND", "No dictionary " + name);
        ArrayNode out = a();
        for (int i = 0; i + 1 < kv.length; i += 2) out.add(o("name", kv[i], "value", kv[i + 1]));
        return out;
    }

    /** The text of the dictionary's item [name]. */
    static String text(String dictionary, String name) {
        String[] kv = ALL.get(dictionary);
        for (int i = 0; i + 1 < kv.length; i += 2) if (kv[i].equals(name)) return kv[i + 1];
        throw new IllegalArgumentException("No " + name + " in " + dictionary);
    }

    private Dictionaries() {}
}
