// Stand-in for the bank's API server: orders (transfers and the other prepare/push orders), counterparties, planned operations, top-ups, calendar, invoices and BLIK.
package bankstub;

import static bankstub.Json.a;
import static bankstub.Json.amt;
import static bankstub.Json.amountOf;
import static bankstub.Json.digits;
import static bankstub.Json.filter;
import static bankstub.Json.money;
import static bankstub.Json.need;
import static bankstub.Json.o;
import static bankstub.Json.s;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;

final class PaymentRoutes {
    private final Bank b;
    private final Random random = new Random();
    private static final Map<String, BigDecimal> RATES = Map.of("PLN", BigDecimal.ONE, "EUR", money("4.30"), "USD", money("3.95"), "GBP", money("5.05"));
    private static final Map<String, String> BANKS = Map.of("1320", Bank.NAME, "1020", "PKO Bank Polski", "1090", "Santander Bank Polska",
            "1140", "mBank", "1010", "Narodowy Bank Polski", "1050", "ING Bank Śląski", "1240", "Bank Pekao", "1160", "Bank Millennium");

    /** The orders that order/pre/prepareOrder takes from a session not yet logged in (Transaction3DSApprover, Transaction3DSRejector). */
    private static final java.util.Set<String> PRE_LOGIN_ORDERS = java.util.Set.of("TRANSACTION_3DS_APPROVE", "TRANSACTION_3DS_REJECT");

    /** The tax offices' accounts, by place, that the tax form offers. */
    private static final ArrayNode TAX_OFFICES = a(o("place", "Kraków", "taxOfficeAccounts", a(o("name", "Urząd Skarbowy Kraków-Krowodrza",
            "nrb", Bank.nrb("10101270", "0000962222000000"), "paymentMethod", "US"))));

    /** Direct debits (payment orders) that creditors hold on the customer's main account. */
    private final List<ObjectNode> paymentOrders = new java.util.ArrayList<>();

    PaymentRoutes(Bank b) {
        this.b = b;
        ObjectNode main = b.accounts.get(0);
        String[][] debits = {{"Energia Sp. z o.o., Gdańsk", "5840000001", "ACTIVE"}, {"Telewizja Kablowa S.A., Warszawa", "5260000002", "SUSPENDED"}};
        for (String[] d : debits)
            paymentOrders.add(o("id", b.id("PO"), "paymentId", b.id("PAY"), "productId", main.get("productId"), "creditorData", d[0], "creditorNip", d[1],
                    "debtorAccount", main.get("nrb"), "debtorAccountName", main.get("name"), "debtorName", b.customer.get("name"), "startDate", Json.days(-200),
                    "endDate", null, "status", d[2]));
        // The fees that the transfer form shows for each domestic transfer type (as fee() charges them), to a bank account inside or outside the bank.
        for (ObjectNode acc : b.accounts) {
            ArrayNode fees = a();
            for (String t : new String[] {"STANDARD", "EXPRESS", "SORBNET"}) {
                ObjectNode fee = amt(fee(t.equals("STANDARD") ? "TRANSFER_DOMESTIC" : "TRANSFER_" + t), Bank.CUR);
                fees.add(o("transferType", t, "fees", a(o("kind", "INTERNAL", "amount", fee), o("kind", "EXTERNAL", "amount", fee))));
            }
            acc.set("transferFees", fees);
        }
        // A future transfer is known to the app by its transactionId.
        for (ObjectNode ft : b.futureTransfers) ft.put("transactionId", ft.path("operationId").asText());
    }

    void register(BankServer s) {
        // ---- orders (OrderApi, CounterpartyOrderApi, TopUpApi, ServiceUrls.prepareOrderUrl/pushOrderUrl) ----
        s.on("POST", "order/prepareOrder", r -> prepareOrder(r.session, (ObjectNode) r.body));
        // Before log-in (a created session) only the answer to a card payment is prepared: the 3-D Secure screen opened from the bank's link or push.
        s.on("POST", "order/pre/prepareOrder", r -> {
            if (!r.session.authorized && !PRE_LOGIN_ORDERS.contains(s(r.body, "type"))) throw new Json.Fail(401, "NO_SESSION", "No authorized session");
            return prepareOrder(r.session, (ObjectNode) r.body);
        });
        for (String p : new String[] {"order/pushOrder", "order/pre/pushOrder"})
            s.on("POST", p, r -> {
                JsonNode extra = b.push(r.session, s(r.body, "orderId"), s(r.body, "password"), r.body.path("order"));
                ObjectNode out = o("id", s(r.body, "orderId"), "message", "OK", "resultStatus", "SUCCESS", "isBlockadeWarn", false);
                if (extra instanceof ObjectNode e) out.setAll(e);
                return out;
            });
        // ---- direct debits (ApiService.getPaymentOrders) ----
        s.on("POST", "products/paymentOrders", r -> {
            String phrase = r.body.path("filter").path("searchPhrase").asText("").toLowerCase();
            ArrayNode out = filter(paymentOrders, d -> d.path("creditorData").asText().toLowerCase().contains(phrase));
            return o("count", out.size(), "paymentOrders", out);
        });
        // ---- counterparties ----
        s.on("POST", "counterparty/counterparties", r -> {
            JsonNode f = r.body.path("filter");
            String text = f.path("filterText").asText("").toLowerCase();
            String types = f.path("types").toString();
            ArrayNode out = filter(b.counterparties, c -> (f.path("types").isEmpty() || types.contains("\"" + c.path("type").asText() + "\""))
                    && (c.path("fullName").asText() + " " + c.path("shortName").asText() + " " + c.path("defaultAccount").asText()).toLowerCase().contains(text));
            return o("counterparties", out, "pageCount", 1, "searchCharsCount", 3);
        });
        // ---- transfer data ----
        s.on("POST", "transfer/bankData", r -> bankData(s(r.body, "nrb")));
        s.on("POST", "v2/transfer/foreignBankData", r -> {
            String iban = String.valueOf(s(r.body, "iban")).replace(" ", "");
            if (iban.length() < 15) throw Json.invalid("iban", "IBAN_INVALID");
            return o("bankName", "Bank " + iban.substring(0, 2), "bankBic", r.body.path("bankBic").asText(iban.substring(0, 2) + "BANKXXX"), "isBp", false, "isNbp", false,
                    "isZus", false, "isKrus", false, "evneZaAddress", bankAddress(iban.substring(0, 2)));
        });
        s.on("POST", "transfer/crossCurrencyAmount", r -> {
            BigDecimal rate = rate(s(r.body, "sourceCurrency"), s(r.body, "destCurrency"));
            return o("amount", amt(amountOf(r.body.path("amount")).multiply(rate), s(r.body, "destCurrency")), "exchangeRate", rate, "rateType", "STANDARD");
        });
        s.on("POST", "v2/transfer/sepaCurrencyConversion", r -> o("exchangeAmount", amt(amountOf(r.body.path("amount")).multiply(rate("EUR", "PLN")), "PLN"), "exchangeRate", RATES.get("EUR")));
        s.on("POST", "transfer/transferAvailability", r -> o("transferAvailability", availability(), "additionalInfo", o("currentBundleSize", 0L)));
        s.on("POST", "transfer/transferParams", r -> o("domesticMaxAmount", money(100000), "fingerprintMaxAmount", money(500), "expressAvailable", true, "sorbnetAvailable", true,
                "sepaAvailable", true, "sepaAvailableToday", true, "sepaMinHour", "08:00", "sepaMaxHour", "16:00", "sepaBenefNameRequired", true, "yearsMaxBackInPeriodTypeYear", 5,
                "domesticRealizationTimes", "09:00, 13:00, 16:00", "expressRealizationTimes", "24h", "sorbnetRealizationTimes", "15:00", "messages", a(),
                "ibanCountries", a(o("countryCode", "DE", "ibanLength", 22, "sepaMembership", true), o("countryCode", "PL", "ibanLength", 28, "sepaMembership", true)),
                "topUpRegulationText", "Doładowanie realizuje operator sieci komórkowej zgodnie z regulaminem doładowań.",
                "topUpInvoiceConditionsLink", "<a href=\"/regulamin/doladowania\">regulamin</a>", "taxFormSymbols", a(o("symbol", "PIT37", "paymentMethod", "US", "irp", false, "splitPaymentForm", false)), "taxFormOfficeAccounts", TAX_OFFICES));
        // ---- planned operations: standing orders and future transfers ----
        s.on("POST", "transfer/standingOrders", r -> o("count", b.standingOrders.size(), "standingOrders", productFilter(b.standingOrders, r.body.path("filter"))));
        s.on("POST", "transfer/standingOrder", r -> o("standingOrder", standingOrder(r.body)));
        s.on("POST", "transfer/futureTransfers", r -> {
            ArrayNode all = productFilter(b.futureTransfers, r.body.path("filter"));
            return o("count", all.size(), "cursor", null, "transfers", all);
        });
        s.on("POST", "transfer/futureTransfer", r -> o("transfer", need(b.find(b.futureTransfers, "operationId", s(r.body, "transferId")), "Future transfer")));
        s.on("POST", "settings/transactionLimits", r -> {
            for (JsonNode l : b.settings.get("limits"))
                ((ObjectNode) l).set("left", amt(amountOf(l.path("amount")).subtract(b.spentToday()).max(BigDecimal.ZERO), Bank.CUR));
            return o("limits", b.settings.get("limits"), "limitsEditionBlockedParameters", a());
        });
        // ---- top-up (TopUpApi) ----
        s.on("POST", "topup/operators", r -> o("operators", b.all(b.operators)));
        s.on("POST", "topup/operatorData", r -> {
            String phone = digits(s(r.body, "phoneNumber"));
            if (phone.length() < 9) throw Json.bad("PAY_GET_OPERATOR_DATA_ERROR", "Invalid phone number").with("prepaidStatus", "ERR_PHONENUMBER_FORMAT");
            return o("operatorCode", b.operators.get(Character.getNumericValue(phone.charAt(phone.length() - 1)) % b.operators.size()).path("operatorCode").asText(),
                    "prepaidStatus", null);
        });
        // ---- calendar ----
        s.on("POST", "calendar/event/list", r -> calendar(r.body));
        s.on("POST", "calendar/event/details", r -> event(r.body));
        // an automatic event's details from its source (the policy, order or invoice that made it)
        s.on("POST", "calendar/event/externalDetails", r -> need(b.find(b.events, "eventSrcId", s(r.body, "eventSrcId")), "Event"));
        s.on("POST", "calendar/event/generateId", r -> o("eventId", b.id("EV")));
        s.on("POST", "calendar/configuration/get", r -> o("defaultNotifications", a(o("eventType", "PAYMENT", "notificationChannel", "PUSH", "notificationTime", 1,
                "notificationTimeUnit", "DAY", "notificationHour", 9 * 60)), "notificationChannels", a(o("notificationChannel", "PUSH", "active", true),
                o("notificationChannel", "EMAIL", "active", true), o("notificationChannel", "SMS", "active", false)), "smsUsage", o("monthSmsCount", 0, "yearSmsCount", 0)));
        for (String p : new String[] {"calendar/event/create", "calendar/event/modify", "calendar/event/createAndOrder", "calendar/event/createStandingOrder"})
            s.on("POST", p, r -> {
                JsonNode ev = r.body.has("event") ? r.body.get("event") : r.body;
                ObjectNode cur = b.find(b.events, "eventId", s(ev, "eventId"));
                if (cur == null) b.events.add(cur = o("eventId", b.id("EV"), "eventSourceType", "MANUAL", "eventStatus", "FUTURE",
                        "eventActions", o("payAllowed", true, "deleteAllowed", true, "markAsPaidAllowed", true, "editAllowed", true,
                        "modifyDetailsAllowed", true, "modifyNotificationsAllowed", true, "sendICSAllowed", true)));
                if (!ev.hasNonNull("eventDate") && !cur.has("eventDate")) throw Json.invalid("eventDate", "EVENT_DATE_REQUIRED");
                cur.<ObjectNode>setAll((ObjectNode) ev.deepCopy()).put("eventId", cur.path("eventId").asText());
                // the app sends isCyclic and reads cyclic
                if (ev.has("isCyclic")) cur.put("cyclic", ev.path("isCyclic").asBoolean());
                // a one-off event has a cycle that never repeats
                if (!cur.hasNonNull("eventCycle")) cur.set("eventCycle", o("repeatEvery", 1));
                return cur.deepCopy().set("violations", a());
            });
        s.on("POST", "calendar/event/delete", r -> {
            b.events.remove(event(r.body));
            return null;
        });
        for (String[] p : new String[][] {{"markAsExecuted", "EXECUTED"}, {"markAsOrdered", "ORDERED"}, {"cancelMarkAsExecuted", "FUTURE"}})
            s.on("POST", "calendar/event/" + p[0], r -> event(r.body).put("eventStatus", p[1]));
        s.on("POST", "calendar/event/modifyNotifications", r -> event(r.body).set("notifications", r.body.path("notifications")));
        s.on("POST", "calendar/event/sendICS", r -> {
            // the mail that carries the event's ICS file: the stand-in keeps its address on the event
            event(r.body).put("icsSentTo", s(r.body, "emailAddress"));
            return null;
        });
        // ---- invoices (web service) ----
        s.on("POST", "invoice/currentList", r -> {
            ArrayNode items = a();
            for (ObjectNode inv : b.invoices) items.add(withFlags(inv));
            return o("items", items);
        });
        s.on("POST", "invoice/get", r -> o("invoiceData", withFlags(invoice(r.body)), "metricsData", o("metricsId", s(r.body, "invoiceId"), "items", a())));
        for (String[] p : new String[][] {{"markAsPaid", "MARK_PAID"}, {"markAsUnpaid", "UNPAID"}, {"reject", "MARK_REJECTED"}})
            s.on("POST", "invoice/" + p[0], r -> o("invoiceId", invoice(r.body).put("status", p[1]).put("comment", s(r.body, "comment")).get("invoiceId")));
        s.on("POST", "invoice/verifyPayment", r -> {
            ObjectNode inv = invoice(r.body.path("invoiceData")); // the invoice to be paid, as the app sends it
            ArrayNode found = a();
            for (List<ObjectNode> ops : b.history.values())
                for (ObjectNode op : ops)
                    if (digits(op.path("beneficiaryNRB").asText()).equals(digits(s(inv, "sellerAccountNrb") != null ? s(inv, "sellerAccountNrb") : s(inv, "paymentNrb")))
                            && amountOf(op.path("transactionValue")).compareTo(amountOf(inv.path("invoiceGrossAmount"))) == 0)
                        found.add(o("amount", op.get("transactionValue"), "beneficiaryAccountNrb", op.get("beneficiaryNRB"), "beneficiaryName", op.get("beneficiaryName"),
                                "transactionDate", op.get("bookingDate"), "transferTitle", op.get("title")));
            return o("items", found, "transactionsFound", !found.isEmpty());
        });
        for (String p : new String[] {"invoice/save", "invoice/verify"})
            s.on("POST", p, r -> {
                if (r.body.path("invoiceNumber").asText("").isBlank()) throw Json.invalid("invoiceNumber", "INVOICE_NUMBER_REQUIRED");
                ObjectNode inv = b.find(b.invoices, "invoiceId", s(r.body, "invoiceId"));
                if (inv == null) b.invoices.add(inv = o("invoiceId", b.id("INV"), "invoiceKind", "MANUAL", "status", "UNPAID"));
                String id = inv.path("invoiceId").asText(); // the bank's id, which the app's body (null for a new invoice) leaves alone
                inv.<ObjectNode>setAll((ObjectNode) r.body.deepCopy()).put("invoiceId", id);
                if (r.body.has("paymentGrossAmount")) inv.set("invoiceGrossAmount", r.body.get("paymentGrossAmount"));
                if (p.endsWith("verify")) inv.put("status", "READY");
                return o("invoiceId", inv.get("invoiceId"), "violations", a());
            });
        s.on("POST", "invoice/uploadImageSync", r -> {
            if (r.body.path("size").asInt() == 0) throw Json.bad("SRC_INVOICE_FILE_INCORRECT_FORMAT", "No invoice file");
            ObjectNode inv = o("invoiceId", b.id("INV"), "invoiceKind", "MANUAL_IMAGE", "status", "VERIFICATION", "issueDate", Instant.now(), "invoiceType", "FAKTURA_VAT",
                    "isSourceDocEnabled", true);
            b.invoices.add(inv);
            return o("invoiceData", inv, "metricsData", o("metricsId", inv.get("invoiceId"), "items", a()));
        });
        // An e-invoice issuer's logo (ServiceUrls.issuerImageUrl with the invoice's issuerLogoURL), in a colour drawn from the issuer's id.
        s.raw("GET", "invoice/issuer/image/{issuerId}", r -> {
            ArrayNode issued = filter(b.invoices, i -> i.path("invoiceKind").asText().equals("BM") && i.path("issuerId").asText().equals(r.var("issuerId")));
            if (issued.isEmpty()) throw new Json.Fail(404, "ELEMENT_NOT_FOUND", "Issuer " + r.var("issuerId") + " not found");
            return Json.png(64, 64, r.var("issuerId").hashCode() & 0xFFFFFF);
        });
        s.raw("GET", "invoice/src/{id}", r -> {
            ObjectNode inv = need(b.find(b.invoices, "invoiceId", r.var("id")), "Invoice");
            return ProductRoutes.pdf(inv.path("invoiceNumber").asText(), inv.path("issuerName").asText() + " " + inv.path("invoiceGrossAmount").path("amount").asText() + " PLN");
        });
        s.on("POST", "invoice/config/emails", r -> o("mainAddress", b.customer.get("email"), "mainAddressChangeAllowed", true,
                "allowedSenderAddresses", b.settings.getOrDefault("ADD_INVOICE_ALLOWED_SENDER", a()).findValuesAsText("email")));
        s.on("POST", "invoice/config/transferCheckStatus/get", r -> b.settings.get("transferCheckStatus").path("enabled"));
        s.on("POST", "invoice/config/transferCheckStatus/set", r -> {
            b.settings.put("transferCheckStatus", o("enabled", r.body.path("transferCheckStatus").asBoolean()));
            return b.settings.get("transferCheckStatus").path("enabled");
        });
        // ---- transfer bundles: saved TRANSFER_BUNDLE_SAVE orders, sent together by TRANSFER_BUNDLE_SEND ----
        s.on("POST", "bundle/list", r -> {
            ArrayNode groups = a();
            BigDecimal total = BigDecimal.ZERO;
            for (ObjectNode acc : b.accounts) {
                ArrayNode ts = filter(b.bundle, t -> acc == b.account(s(t.path("transfer"), "fromProductId") != null ? s(t.path("transfer"), "fromProductId") : s(t.path("transfer"), "fromNrb")));
                for (JsonNode t : ts) total = total.add(amountOf(t.path("transfer").path("amount")));
                if (!ts.isEmpty()) groups.add(o("account", acc, "bundleTransfers", ts));
            }
            return o("allTransfersCount", (long) b.bundle.size(), "groups", groups, "allTransfersAmounts", a(amt(total, Bank.CUR)), "cursor", null);
        });
        s.on("POST", "bundle/removeTransfers", r -> {
            for (JsonNode id : r.body.path("bundleTransferIds")) b.bundle.remove(b.find(b.bundle, "bundleTransferId", id.asText()));
            return null;
        });
        // ---- loyalty refunds of card and pay-by-link transactions ----
        s.on("POST", "loyalty/transactionList", r -> {
            ArrayNode ts = a();
            for (ObjectNode op : b.historyOf(b.accounts.get(0).path("productId").asText()))
                if (op.path("type").asText().equals("CARD") && !op.path("refunded").asBoolean())
                    ts.add(o("transaction", op.get("operationId"), "amount", op.get("transactionValue"), "originalAmount", op.get("transactionValue"), "title", op.get("title"),
                            "beneficiary", op.get("counterpartyName"), "nrb", op.get("remitterNRB"), "transactionDate", op.get("bookingDate"), "type", "CARD"));
            return o("transactions", ts, "transactionFrom", Json.days(-30), "transactionTo", Instant.now(), "postalDelivery", o("number", s(r.body, "number"), "sentDate", Instant.now()));
        });
        s.on("POST", "loyalty/refund", r -> {
            ObjectNode main = b.accounts.get(0), op = need(b.find(b.historyOf(main.path("productId").asText()), "operationId", s(r.body.path("transaction"), "transaction")), "Transaction");
            if (op.path("refunded").asBoolean()) throw Json.bad("LOYALTY_HAS_BLOCKED", "Already refunded");
            BigDecimal earned = b.settings.containsKey("loyalty") ? amountOf(b.settings.get("loyalty")) : BigDecimal.ZERO;
            BigDecimal refund = amountOf(op.path("transactionValue")).multiply(money("0.05")).min(money(50).subtract(earned)).max(BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP);
            op.put("refunded", true);
            b.credit(main, refund, "TRANSFER_INCOME", "Zwrot za " + op.path("title").asText(), "Program lojalnościowy", null);
            b.settings.put("loyalty", amt(earned.add(refund), Bank.CUR));
            return o("accountName", main.get("name"), "amount", amt(refund, Bank.CUR), "earnedThisMonth", amt(earned.add(refund), Bank.CUR), "earnedThisYear", amt(earned.add(refund), Bank.CUR),
                    "canEarnThisMonth", amt(money(50).subtract(earned.add(refund)), Bank.CUR), "canEarnThisYear", amt(money(600).subtract(earned.add(refund)), Bank.CUR));
        });
        blik(s);
    }

    /** Which transfers the customer may send; the accounts list for a transfer form carries it too. */
    static ObjectNode availability() {
        return o("domesticTransferEnabled", true, "internalTransferEnabled", true, "taxTransferEnabled", true, "topUpTransferEnabled", true,
                "zusTransferEnabled", true, "sepaTransferEnabled", true, "swiftTransferEnabled", false, "phoneTransferEnabled", true, "bundleTransferEnabled", false);
    }

    // ---- orders ----

    /** Validates an order, stores it, and answers the fields of PrepareOrderResponseData / MoshiPrepareTransferOrderResponse. */
    private ObjectNode prepareOrder(Bank.Session session, ObjectNode order) {
        String type = order.path("type").asText();
        Function<JsonNode, JsonNode> apply = action(type, order);
        ObjectNode from = b.account(order.hasNonNull("fromProductId") ? s(order, "fromProductId") : s(order, "fromNrb"));
        ObjectNode out = order.deepCopy();
        out.setAll(o("orderId", b.prepare(session, type, order, apply), "authorizationType", Bank.NO_PIN.contains(type) ? "NOT_REQUIRED" : "PIN", "estimatedCharges", amt(fee(type), Bank.CUR), "daySmsNumber", 0));
        // the order is made today and goes on its own date (a future one when the customer picks it; a change keeps it in its transferOrder), else today
        JsonNode t = order.has("transferOrder") ? order.get("transferOrder") : order;
        JsonNode date = t.hasNonNull("date") ? t.get("date") : Json.node(Instant.now());
        out.setAll(o("estimatedRealizationDate", date, "createdDate", Json.node(Instant.now()), "chargeDate", date));
        ObjectNode split = splitPayment(order, from == null ? null : s(from, "productId"));
        if (split != null) out.set("splitPayment", split);
        // a bundle's sending: the count and the sum of the selected transfers in each currency
        if (type.equals("TRANSFER_BUNDLE_SEND")) {
            ArrayNode summary = bundleSummary(order.path("bundleTransferIds"));
            out.set("summary", summary);
            out.put("sepaSwiftInfo", summary.findValuesAsText("currencyCode").contains("EUR"));
        }
        if (from != null) out.set("transferDetails", o("from", o("name", from.get("name"), "address", b.customer.path("postalAddress").path("city")),
                "to", o("name", b.account(s(order, "toProductId")) != null ? b.account(s(order, "toProductId")).get("name") : order.get("recipientName"),
                        "address", order.get("recipientAddress"))));
        return out;
    }

    /**
     * A split payment's parts as the bank takes them: the VAT from the source account's VAT account (as far as its funds go), the rest
     * from the account, titled as the bank titles it; null for another order.
     */
    private ObjectNode splitPayment(JsonNode order, String from) {
        JsonNode split = order.path("splitPayment"), vatAccount = b.account(from) == null ? null : b.account(from).get("vatAccount");
        if (!split.path("splitPayment").asBoolean()) return null;
        BigDecimal gross = amountOf(order.path("amount")), tax = money(split.path("taxAmount").asText("0"));
        BigDecimal vat = vatAccount == null ? BigDecimal.ZERO : tax.min(amountOf(vatAccount.path("funds")));
        return o("amount", amt(gross, Bank.CUR), "amountAccount", amt(gross.subtract(vat), Bank.CUR), "amountAccountVAT", amt(vat, Bank.CUR), "taxAmount", amt(tax, Bank.CUR),
                "splitPayment", true, "title", "/VAT/" + tax.toPlainString().replace('.', ',') + "/IDC/" + s(split, "taxpayerIdentity") + "/INV/" + s(split, "invoiceIdentifier")
                        + (s(split, "additionalInfo") != null ? "/TXT/" + s(split, "additionalInfo") : ""));
    }

    /** A foreign bank's seat in its country [code]: street, zip code, city and the country's name (in Polish, as the bank writes it). */
    private static ObjectNode bankAddress(String code) {
        String[] seat = BANK_SEATS.getOrDefault(code, new String[] {"Main Street 1", "1000", "Capital City"});
        return o("bankCountryCode", code, "bankCountry", new java.util.Locale("", code).getDisplayCountry(new java.util.Locale("pl")),
                "street", seat[0], "zipCode", seat[1], "city", seat[2]);
    }

    private static final Map<String, String[]> BANK_SEATS = Map.of(
            "DE", new String[] {"Kaiserstraße 16", "60311", "Frankfurt am Main"},
            "FR", new String[] {"16 Boulevard des Italiens", "75009", "Paris"},
            "AT", new String[] {"Am Hof 2", "1010", "Wien"},
            "NL", new String[] {"Gustav Mahlerlaan 10", "1082 PP", "Amsterdam"},
            "ES", new String[] {"Paseo de la Castellana 29", "28046", "Madrid"},
            "IT", new String[] {"Piazza Gae Aulenti 3", "20154", "Milano"});

    /** The count and the sum of the bundle's transfers [ids] in each currency. */
    private ArrayNode bundleSummary(JsonNode ids) {
        java.util.Map<String, ObjectNode> sums = new java.util.LinkedHashMap<>();
        for (JsonNode id : ids) {
            JsonNode amount = b.find(b.bundle, "bundleTransferId", id.asText()).path("transfer").path("amount");
            ObjectNode sum = sums.computeIfAbsent(amount.path("currencyCode").asText(Bank.CUR), c -> o("count", 0, "amount", amt(0, c)));
            sum.put("count", sum.path("count").asLong() + 1).set("amount", amt(amountOf(sum.path("amount")).add(amountOf(amount)), amount.path("currencyCode").asText(Bank.CUR)));
        }
        return Json.list(sums.values());
    }

    /** What an order takes from the account [from]: an amount in another currency (a SEPA transfer in euro) at the bank's rate. */
    private BigDecimal debit(JsonNode order, String from) {
        String cur = b.account(from) == null ? Bank.CUR : b.account(from).path("currencyCode").asText(Bank.CUR);
        return amountOf(order.path("amount")).multiply(rate(order.path("amount").path("currencyCode").asText(cur), cur)).setScale(2, RoundingMode.HALF_UP);
    }

    /** A ZUS order carries an amount for each fund and no account: it pays their sum to ZUS's account. */
    private static void zusOrder(JsonNode order) {
        if (!order.path("type").asText().equals("TRANSFER_ZUS")) return;
        BigDecimal sum = BigDecimal.ZERO;
        for (String fund : new String[] {"usAmount", "uzAmount", "fpFgspAmount", "epAmount"}) sum = sum.add(amountOf(order.path(fund)));
        ((ObjectNode) order).<ObjectNode>set("amount", amt(sum, Bank.CUR)).put("toNrb", Bank.nrb("60000000", "2600000000000001"));
    }

    /** Whom an order pays: its recipient, else (a tax or ZUS order names none) the tax office or ZUS that owns its account. */
    private static String recipientName(JsonNode order) {
        if (order.hasNonNull("recipientName")) return s(order, "recipientName");
        if (order.hasNonNull("entityName")) return s(order, "entityName");
        for (JsonNode place : TAX_OFFICES)
            for (JsonNode office : place.path("taxOfficeAccounts"))
                if (digits(office.path("nrb").asText()).equals(digits(order.path("toNrb").asText()))) return office.path("name").asText();
        return order.path("type").asText().equals("TRANSFER_ZUS") ? "Zakład Ubezpieczeń Społecznych" : order.path("type").asText().startsWith("TRANSFER_TAX")
                ? Dictionaries.text("MESSAGES", "PAY_DEFAULT_IRP_US_NAME") : null;
    }

    /** The fee an express or SORBNET transfer costs; charged on push. */
    private static BigDecimal fee(String type) {
        return type.equals("TRANSFER_EXPRESS") ? money(5) : type.equals("TRANSFER_SORBNET") ? money(30) : money(0);
    }

    /** What each order type does once pushed. Unknown types are stored as the customer's setting of that name. */
    private Function<JsonNode, JsonNode> action(String type, ObjectNode order) {
        if (type.equals("INVOICE_PAYMENT_ORDER")) { // an invoice's payment: the transfer order that it wraps
            Function<JsonNode, JsonNode> transfer = action(s(order.path("transferOrder"), "type"), (ObjectNode) order.get("transferOrder"));
            return o2 -> transfer.apply(o2.get("transferOrder"));
        }
        if (order.has("operatorCode") && order.has("phoneNumber") && type.equals("TO_BUNDLE")) {
            b.checkTransfer(s(order, "fromProductId") != null ? s(order, "fromProductId") : s(order, "fromNrb"), amountOf(order.path("amount")));
            return o2 -> {
                ObjectNode t = o2.deepCopy();
                // a top-up has no form of the bundle's to copy or change it in: it may only be removed
                b.bundle.add(o("bundleTransferId", b.id("BT"), "bundleAddDate", Instant.now(), "copy", false, "modify", false, "remove", true, "transfer", t.put("type", "TRANSFER_TOP_UP")));
                return null;
            };
        }
        if (order.has("operatorCode") && order.has("phoneNumber")) {
            b.checkTransfer(s(order, "fromProductId") != null ? s(order, "fromProductId") : s(order, "fromNrb"), amountOf(order.path("amount")));
            return o2 -> transferResult(b.transfer(s(o2, "fromProductId") != null ? s(o2, "fromProductId") : s(o2, "fromNrb"), null, amountOf(o2.path("amount")),
                    "Doładowanie " + s(o2, "phoneNumber"), s(o2, "operatorCode"), "PREPAID_CHARGE"), o2);
        }
        if (type.equals("TRANSFER_BUNDLE_SAVE")) {
            JsonNode t = order.path("bundleTransfer").path("transfer");
            action(t.path("type").asText(), (ObjectNode) t);
            return o2 -> {
                // a changed transfer (its form in MODIFY mode names it) takes the place of the saved one; the bank offers each to copy, change and remove
                ObjectNode old = b.find(b.bundle, "bundleTransferId", o2.path("bundleTransfer").path("bundleTransferId").asText());
                ObjectNode bt = o("bundleTransferId", old != null ? old.get("bundleTransferId") : b.id("BT"), "bundleAddDate", old != null ? old.get("bundleAddDate") : Instant.now(), "copy", true, "modify", true, "remove", true,
                        "transfer", o2.path("bundleTransfer").path("transfer"));
                // a tax transfer's receiver is the tax office that owns its account
                for (JsonNode place : TAX_OFFICES)
                    for (JsonNode office : place.path("taxOfficeAccounts"))
                        if (digits(office.path("nrb").asText()).equals(digits(bt.path("transfer").path("toNrb").asText()))) ((ObjectNode) bt.get("transfer")).put("entityName", office.path("name").asText());
                if (old != null) b.bundle.set(b.bundle.indexOf(old), bt); else b.bundle.add(bt);
                return o("bundleTransferId", bt.get("bundleTransferId"));
            };
        }
        if (type.equals("TRANSFER_BUNDLE_SEND")) {
            for (JsonNode id : order.path("bundleTransferIds")) need(b.find(b.bundle, "bundleTransferId", id.asText()), "Bundle transfer " + id.asText());
            // The bank sends what it can: a transfer that it refuses (its account short of funds, say) stays in the bundle and counts as failed.
            return o2 -> {
                ArrayNode sent = a();
                for (JsonNode id : o2.path("bundleTransferIds")) {
                    ObjectNode t = (ObjectNode) b.find(b.bundle, "bundleTransferId", id.asText()).get("transfer");
                    try {
                        action(t.path("type").asText(), t).apply(t);
                        sent.add(id);
                    } catch (Json.Fail refused) {
                    }
                }
                ObjectNode result = o("failedCount", o2.path("bundleTransferIds").size() - sent.size(), "summary", bundleSummary(sent));
                for (JsonNode id : sent) b.bundle.remove(b.find(b.bundle, "bundleTransferId", id.asText()));
                return result;
            };
        }
        if (type.startsWith("TRANSFER_") && !type.equals("TRANSFER_LOAN_PAYMENT")) {
            zusOrder(order);
            String from = order.hasNonNull("fromProductId") ? s(order, "fromProductId") : s(order, "fromNrb");
            b.checkTransfer(from, debit(order, from).add(fee(type)));
            String to = order.hasNonNull("toNrb") ? s(order, "toNrb") : s(order, "toProductId");
            if (to == null && !type.startsWith("TRANSFER_TAX")) throw Json.invalid("toNrb", "RECIPIENT_ACCOUNT_REQUIRED");
            if (to != null && b.account(to) == null && !Bank.validNrb(to) && type.matches("TRANSFER_(DOMESTIC|EXPRESS|SORBNET|INTERNAL|TAX.*|ZUS|INVOICE)"))
                throw Json.invalid("toNrb", "ACCOUNT_NUMBER_INVALID");
            if (b.account(to) != null && b.account(to) == b.account(from)) throw Json.invalid("toNrb", "SAME_ACCOUNTS");
            return o2 -> {
                zusOrder(o2);
                // A tax or ZUS order has no title of its own: the bank titles it with the tax form's symbol or the ZUS declaration.
                String title = s(o2, "title") != null ? s(o2, "title") : s(o2, "formUSCode") != null ? "Podatek " + s(o2, "formUSCode")
                        : type.equals("TRANSFER_ZUS") ? "Składka ZUS " + s(o2, "declaration") : null;
                String date = s(o2, "date");
                if (date != null && date.length() >= 10 && date.substring(0, 10).compareTo(Instant.now().atOffset(ZoneOffset.UTC).toLocalDate().toString()) > 0) {
                    String ftId = b.id("FT"), beneficiary = recipientName(o2);
                    ObjectNode ft = o("operationId", ftId, "transactionId", ftId, "productId", b.account(from).path("productId").asText(), "plannedDate", date, "title", title,
                            "side", "DEBIT", "bookingSide", "DEBIT", "type", "TRANSFER", "transactionValue", o2.get("amount"), "beneficiaryName", beneficiary,
                            "counterpartName", beneficiary,
                            "beneficiaryNRB", o2.get("toNrb"), "remitterNRB", b.account(from).get("nrb"), "remitterAccountName", b.account(from).get("name"),
                            "bookingDate", Instant.now(), "deletable", true, "modifiable", true);
                    b.futureTransfers.add(ft);
                    return o("balance", b.account(from).get("balance"), "amount", o2.get("amount"));
                }
                String opType = type.equals("TRANSFER_INTERNAL") ? "TRANSFER_OWN" : type.equals("TRANSFER_ZUS") ? "TRANSFER_ZUS" : type.startsWith("TRANSFER_TAX") ? "TRANSFER_US"
                        : type.equals("TRANSFER_EXPRESS") ? "TRANSFER_EXPRESS" : type.equals("TRANSFER_SEPA") ? "TRANSFER_SEPA" : "TRANSFER";
                if (fee(type).signum() > 0) b.transfer(from, null, fee(type), "Opłata za " + s(o2, "title"), "Bank", "FEE");
                ObjectNode split = splitPayment(o2, from);
                if (split != null) {
                    if (amountOf(split.path("amountAccountVAT")).signum() > 0) b.book((ObjectNode) b.account(from).get("vatAccount"), amountOf(split.path("amountAccountVAT")).negate());
                    title = s(split, "title");
                }
                ObjectNode op = b.transfer(from, to, split != null ? amountOf(split.path("amountAccount")) : debit(o2, from), title, s(o2, "recipientName"), opType);
                if (s(o2, "invoiceId") != null) {
                    ObjectNode inv = b.find(b.invoices, "invoiceId", s(o2, "invoiceId"));
                    if (inv != null) inv.put("status", "PAID");
                }
                return transferResult(op, o2);
            };
        }
        return switch (type) {
            case "TRANSFER_LOAN_PAYMENT" -> {
                ObjectNode loan = need(b.find(b.loans, "productId", s(order, "loanId")), "Loan");
                b.checkTransfer(s(order, "fromProductId"), amountOf(order.path("amount")));
                yield o2 -> {
                    BigDecimal v = amountOf(o2.path("amount"));
                    ObjectNode op = b.transfer(s(o2, "fromProductId"), loan.path("nrb").asText(), v, "Spłata kredytu " + loan.path("agreementNo").asText(), loan.path("name").asText(), "TRANSFER_LOAN");
                    loan.set("capitalLeft", amt(amountOf(loan.path("capitalLeft")).subtract(v).max(BigDecimal.ZERO), Bank.CUR));
                    loan.set("repaid", amt(amountOf(loan.path("repaid")).add(v), Bank.CUR));
                    // what is paid settles the arrears first; a loan whose arrears are paid has none left to show
                    for (String f : new String[] {"arrears", "installmentArrears"}) loan.set(f, amt(amountOf(loan.path(f)).subtract(v).max(BigDecimal.ZERO), Bank.CUR));
                    if (amountOf(loan.path("arrears")).signum() == 0) loan.set("details", o("groups", a()));
                    b.operation(loan, "CREDIT", "TRANSFER_LOAN", v, op.path("title").asText(), b.customer.path("name").asText(), op.path("remitterNRB").asText(), Bank.CUR);
                    return transferResult(op, o2);
                };
            }
            case "COUNTERPARTY_SAVE" -> {
                JsonNode c = order.path("counterparty");
                // a phone top-up's recipient has only its short name
                String name = c.path("type").asText().equals("PREPAID") ? "shortName" : "fullName";
                if (c.path(name).asText("").isBlank()) throw Json.invalid(name, "NAME_REQUIRED");
                if (c.path("type").asText("DOMESTIC").equals("DOMESTIC") && !Bank.validNrb(s(c, "defaultAccount"))) throw Json.invalid("defaultAccount", "ACCOUNT_NUMBER_INVALID");
                yield o2 -> {
                    ObjectNode cp = b.find(b.counterparties, "id", s(o2.path("counterparty"), "id"));
                    if (cp == null) b.counterparties.add(cp = o("id", b.id("CP"), "type", "DOMESTIC", "isTrusted", false, "bim", false, "telekonto", false));
                    String id = cp.path("id").asText();
                    cp.<ObjectNode>setAll((ObjectNode) o2.path("counterparty").deepCopy()).put("id", id);
                    return o("counterpartyId", id);
                };
            }
            case "COUNTERPARTIES_DELETE" -> o2 -> {
                for (JsonNode id : o2.path("ids")) b.counterparties.remove(b.find(b.counterparties, "id", id.asText()));
                return null;
            };
            case "BREAK_DEPOSIT" -> {
                ObjectNode d = need(b.find(b.deposits, "productId", s(order, "productId")), "Deposit");
                yield o2 -> {
                    ObjectNode to = need(b.account(s(o2, "toNrb") != null ? s(o2, "toNrb") : d.path("returnNrb").asText()), "Return account");
                    b.deposits.remove(d);
                    return o("balance", b.credit(to, amountOf(d.path("amount")), "DEPOSIT", "Zerwanie lokaty " + d.path("name").asText(), "Lokata", d.path("nrb").asText()).path("balanceAfter"));
                };
            }
            case "CLOSE_SAVING" -> {
                ObjectNode acc = need(b.account(s(order, "productId")), "Saving");
                if (acc.path("mainAccount").asBoolean()) throw Json.bad("OPERATION_NOT_ALLOWED", "The main account cannot be closed");
                yield o2 -> {
                    BigDecimal rest = Bank.balance(acc);
                    if (rest.signum() > 0) b.transfer(acc.path("productId").asText(), b.accounts.get(0).path("nrb").asText(), rest, "Zamknięcie " + acc.path("name").asText(), "", "TRANSFER_OWN");
                    b.accounts.remove(acc);
                    return null;
                };
            }
            case "SUSPEND_PAYMENT_ORDER", "CANCEL_PAYMENT_ORDER", "ACTIVATE_PAYMENT_ORDER" -> {
                // The app names the payment order by its id (PaymentOrder.id) in the action's paymentId.
                ObjectNode d = need(b.find(paymentOrders, "id", s(order, "paymentId")), "Payment order");
                String status = type.startsWith("SUSPEND") ? "SUSPENDED" : type.startsWith("CANCEL") ? "DISMISSED" : "ACTIVE";
                if (d.path("status").asText().equals(status) || d.path("status").asText().equals("DISMISSED")) throw Json.bad("OPERATION_NOT_ALLOWED", "Payment order is already " + d.path("status").asText());
                yield o2 -> d.put("status", status);
            }
            case "DELETE_STANDING_ORDER" -> {
                ObjectNode so = standingOrder(order);
                yield o2 -> {
                    b.standingOrders.remove(so);
                    return null;
                };
            }
            case "STANDING_ORDER_SUSPENSION", "MODIFY_SUSPENSION_STANDING_ORDER" -> {
                ObjectNode so = standingOrder(order);
                yield o2 -> so.put("status", "SUSPENDED_STANDING_ORDER").put("suspendFrom", s(o2, "dateFromSuspension")).put("suspendTo", s(o2, "dateToSuspension"))
                        .put("canDeleteSuspension", true).put("canModifySuspension", true).put("canCreateSuspension", false);
            }
            case "DELETE_SUSPENSION_STANDING_ORDER" -> {
                ObjectNode so = standingOrder(order);
                yield o2 -> {
                    so.remove(List.of("suspendFrom", "suspendTo"));
                    return so.put("status", "ACTIVE_STANDING_ORDER").put("canDeleteSuspension", false).put("canModifySuspension", false).put("canCreateSuspension", true);
                };
            }
            case "STANDING_ORDER_DOMESTIC", "STANDING_ORDER_INTERNAL", "MODIFY_STANDING_ORDER" -> {
                ObjectNode from = need(b.account(s(order, "fromProductId") != null ? s(order, "fromProductId") : s(order, "fromNrb")), "Account");
                yield o2 -> {
                    // A domestic standing order nests its cycle in the order (DomesticStandingOrder.standingOrder).
                    JsonNode c = o2.has("standingOrder") ? o2.get("standingOrder") : o2;
                    boolean modify = type.startsWith("MODIFY");
                    JsonNode start = c.hasNonNull("startDate") ? c.get("startDate") : modify ? o2.get("date") : null, next = start;
                    // A new standing order whose cycle carries no start date (the transfer form sends none) starts on the day it is made:
                    // its first instalment is paid then, and its next date is one cycle on.
                    if (!modify && start == null) {
                        b.transfer(from.path("productId").asText(), s(o2, "toNrb") != null ? s(o2, "toNrb") : s(o2, "toProductId"), amountOf(o2.path("amount")), s(o2, "title"),
                                s(o2, "recipientName"), "STANDING_ORDER");
                        start = Json.node(Instant.now());
                        next = Json.node(nextCycle(Instant.now(), c.path("frequency").asInt(1), s(c, "frequencyType")));
                    }
                    ObjectNode so = modify ? standingOrder(o2) : null;
                    if (so == null) b.standingOrders.add(so = o("standingOrderId", b.id("SO"), "status", "ACTIVE_STANDING_ORDER", "registrationDate", Instant.now(),
                            "deletable", true, "modifiable", true, "canCreateSuspension", true, "canDeleteSuspension", false, "canModifySuspension", false));
                    return so.setAll(o("productId", from.get("productId"), "principalAccount", from.get("nrb"), "principalAccountName", from.get("name"),
                            "beneficiary", o2.get("recipientName"), "beneficiaryAccount", o2.hasNonNull("toNrb") ? o2.get("toNrb") : o2.get("toProductId"), "title", o2.get("title"),
                            "amount", o2.get("amount"), "startDate", start, "endDate", c.get("endDate"),
                            "frequency", c.get("frequency"), "frequencyType", c.get("frequencyType"), "nextRealizationDate", next,
                            "type", "TRANSFER", "freeDayOption", c.get("freeDayOption")));
                };
            }
            case "DELETE_FUTURE_TRANSFER", "MODIFY_FUTURE_TRANSFER" -> {
                ObjectNode ft = need(b.find(b.futureTransfers, "operationId", s(order, "transferId") != null ? s(order, "transferId") : s(order, "operationId")), "Future transfer");
                yield o2 -> {
                    if (type.startsWith("DELETE")) b.futureTransfers.remove(ft);
                    else {
                        // A modification wraps the new transfer order (ModifyFutureTransferOrder.transferOrder).
                        JsonNode t = o2.has("transferOrder") ? o2.get("transferOrder") : o2;
                        ft.setAll(o("transactionValue", t.get("amount"), "title", t.get("title"), "plannedDate", t.get("date")));
                    }
                    return null;
                };
            }
            case "MODIFY_STATEMENT_AGREEMENT_ORDER" -> o2 -> {
                for (JsonNode ag : o2.path("agreements")) {
                    ObjectNode st = b.find(b.statements, "id", s(ag, "id"));
                    if (st != null) st.put("accepted", ag.path("accepted").asBoolean());
                }
                return null;
            };
            case "CHANGE_PIN_ORDER" -> o2 -> {
                String newPin = null;
                // The app encrypts the new PIN for its session, as an order of the session's own id (encryptPin(pin, sessionId)).
                for (Bank.Session sess : b.sessions.values()) if (newPin == null) newPin = b.decrypt(String.valueOf(s(o2, "encodedPin")), sess.id, sess.id);
                if (newPin == null || !newPin.matches("\\d{4,8}")) throw Json.bad("INVALID_NEW_PIN", "Invalid new PIN");
                b.pin = newPin;
                return null;
            };
            case "MODIFY_PRELOGIN_SETTINGS", "MODIFY_PRELOGIN_SETTINGS_ORDER" -> {
                if (!"NONE".equals(s(order, "balanceType"))) need(b.account(s(order, "accountId")), "Account");
                yield o2 -> ((ObjectNode) b.settings.get("prelogin")).setAll(o("accountId", o2.get("accountId"), "balanceType", o2.get("balanceType"), "referenceAmount", o2.get("referenceAmount")));
            }
            case "TRANSACTION_LIMITS" -> {
                for (JsonNode l : order.path("limits"))
                    if (amountOf(l.path("amount")).compareTo(money(100000)) > 0) throw Json.bad("PAY_DOMESTIC_TRANSFER_AMOUNT_LIMIT_EXCEED_ERROR", "Limit above the maximum");
                yield o2 -> {
                    for (JsonNode l : o2.path("limits"))
                        for (JsonNode cur : b.settings.get("limits"))
                            if (cur.path("type").asText().equals(s(l, "type")) && cur.path("channel").asText().equals(s(l, "channel"))) ((ObjectNode) cur).set("amount", l.get("amount"));
                    return null;
                };
            }
            case "ACTIVATE_DEBIT_CARD" -> {
                ObjectNode card = need(b.find(b.cards, "productId", s(order, "productId") != null ? s(order, "productId") : s(order, "cardId")), "Card");
                yield o2 -> card.put("activation", false).put("cardStatus", "ACTIVE");
            }
            case "OFFER_APPLICATION_ORDER" -> {
                // The form sent from the offer's page (CustomerRoutes offer/app) becomes a submitted application.
                ObjectNode f = (ObjectNode) need(b.settings.get("offerApplication:" + s(order, "appSessionKey")), "Offer application");
                yield o2 -> {
                    f.put("appCompleted", true).put("appNumber", b.id("APP")).put("appDate", Json.ts(Instant.now())).put("appScenarioName", f.path("name").asText());
                    return null;
                };
            }
            case "TRANSACTION_3DS_APPROVE", "TRANSACTION_3DS_REJECT" -> b.answerCardApproval(s(order, "transactionId"), type.endsWith("APPROVE"));
            case "" -> throw Json.invalid("type", "ORDER_TYPE_REQUIRED");
            default -> o2 -> {
                b.settings.put(type, o2);
                return null;
            };
        };
    }

    private ObjectNode transferResult(ObjectNode op, JsonNode order) {
        return o("balance", op.get("balanceAfter"), "amount", order.get("amount"), "operationId", op.get("operationId"));
    }

    /** The date one cycle of a standing order (every [every] DAY, WEEK, MONTH or YEAR) after [from]; a one-off order (ONCE) has none. */
    private static Instant nextCycle(Instant from, int every, String unit) {
        if (unit == null || unit.equals("ONCE")) return null;
        return from.atOffset(ZoneOffset.UTC).plus(every, java.time.temporal.ChronoUnit.valueOf(unit + "S")).toInstant();
    }

    private ObjectNode standingOrder(JsonNode q) {
        return need(b.find(b.standingOrders, "standingOrderId", s(q, "standingOrderId")), "Standing order");
    }

    private static ArrayNode productFilter(List<ObjectNode> xs, JsonNode filter) {
        JsonNode ids = filter.path("productIds");
        String phrase = filter.path("searchPhrase").asText("").toLowerCase();
        return Json.filter(xs, x -> (ids.isEmpty() || ids.toString().contains("\"" + x.path("productId").asText() + "\""))
                && x.path("title").asText().toLowerCase().contains(phrase));
    }

    private ObjectNode bankData(String nrb) {
        String d = digits(nrb);
        // A wrong number is wrong input: the transfer forms mark their account number field for INVALID_INPUT_DATA.
        if (!Bank.validNrb(d)) throw Json.invalid("nrb", "ACCOUNT_NUMBER_INVALID");
        boolean zus = d.startsWith("600000002600", 2), us = d.startsWith("1010", 2);
        return o("bankName", zus ? "Zakład Ubezpieczeń Społecznych" : BANKS.getOrDefault(d.substring(2, 6), "Bank " + d.substring(2, 10)),
                "isBp", d.startsWith("1320", 2), "isNbp", us, "isZus", zus, "isKrus", false);
    }

    private static BigDecimal rate(String from, String to) {
        BigDecimal f = RATES.get(from == null ? "PLN" : from), t = RATES.get(to == null ? "PLN" : to);
        if (f == null || t == null) throw Json.bad("UNAVAILABLE_CURRENCY_ERROR", "Unsupported currency");
        return f.divide(t, 4, RoundingMode.HALF_UP);
    }

    private ObjectNode event(JsonNode q) {
        return need(b.find(b.events, "eventId", s(q, "eventId")), "Event");
    }

    private ObjectNode invoice(JsonNode q) {
        return need(b.find(b.invoices, "invoiceId", s(q, "invoiceId") != null ? s(q, "invoiceId") : s(q, "id")), "Invoice");
    }

    /** EventListResultData: the events between dateFrom and dateTo grouped by month (yyyy-MM) and day (epoch millis). */
    private ObjectNode calendar(JsonNode q) {
        String from = q.path("dateFrom").asText(""), to = q.path("dateTo").asText("");
        if (to.length() < 10) to = "9999-12-31";
        ObjectNode months = o();
        ArrayNode all = a();
        for (ObjectNode ev : b.events) {
            String date = ev.path("eventDate").asText();
            if (date.compareTo(from) < 0 || date.substring(0, 10).compareTo(to.substring(0, Math.min(10, to.length()))) > 0) continue;
            all.add(ev);
            String month = date.substring(0, 7);
            long day = Instant.parse(date.substring(0, 10) + "T00:00:00Z").toEpochMilli();
            if (!months.has(month)) months.set(month, o("complete", true, "allEvents", eventList(a()), "days", o()));
            ObjectNode m = (ObjectNode) months.get(month);
            ((ArrayNode) m.path("allEvents").path("events")).add(ev);
            ObjectNode days = (ObjectNode) m.get("days");
            if (!days.has(String.valueOf(day))) days.set(String.valueOf(day), o("allEvents", eventList(a())));
            ((ArrayNode) days.get(String.valueOf(day)).path("allEvents").path("events")).add(ev);
        }
        for (JsonNode m : months) {
            count((ObjectNode) m.get("allEvents"));
            for (JsonNode d : m.get("days")) count((ObjectNode) d.get("allEvents"));
        }
        return o("calendarState", o("upToDate", true, "refreshAfter", 60L), "months", months, "allEvents", count(eventList(all)));
    }

    /** The list's summary as EventListResultData.Summary reads it: per currency, its events' sum and count. */
    private static ObjectNode count(ObjectNode list) {
        ObjectNode currencies = o();
        for (JsonNode ev : list.path("events")) {
            String cur = ev.path("amount").path("currencyCode").asText(Bank.CUR);
            JsonNode item = currencies.path(cur);
            currencies.set(cur, o("amount", amt(amountOf(item.path("amount")).add(amountOf(ev.path("amount"))), cur), "operationCount", item.path("operationCount").asLong() + 1));
        }
        return list.set("summary", o("currencies", currencies, "totalOperationCount", (long) list.path("events").size()));
    }

    private static ObjectNode eventList(ArrayNode events) {
        return o("events", events, "summary", o("totalOperationCount", (long) events.size()));
    }

    // ---- BLIK (BlikSettingsApi, BlikTransactionApi, BlikP2pApi) ----

    private void blik(BankServer s) {
        ObjectNode settings = (ObjectNode) b.settings.get("blik"), tickets = (ObjectNode) b.settings.get("blikTickets"), p2p = (ObjectNode) b.settings.get("blikP2p");
        s.on("GET", "api/blik/settings", r -> o("account", blikAccount(), "status", settings.get("status"), "limits", settings.get("limits")));
        s.on("POST", "api/blik/settings", r -> blikOrder(r, "BLIK_SETTINGS", x -> settings.setAll(o("productId", x.get("productId"), "status", x.get("status"), "limits", x.get("limits")))));
        s.raw("PUT", "api/blik/settings", this::blikPush);
        s.on("GET", "api/blik/settings/status", r -> o("status", settings.get("status")));
        s.on("GET", "api/blik/settings/tickets", r -> tickets);
        s.on("POST", "api/blik/settings/tickets", r -> blikOrder(r, "BLIK_TICKETS", x -> tickets.setAll(o("fastPayment", x.get("fastPayment"), "confirmationLessTransactions", x.get("confirmationLessTransactions")))));
        s.raw("PUT", "api/blik/settings/tickets", this::blikPush);
        s.on("GET", "api/blik/settings/p2p", r -> o("p2pActive", p2p.get("p2pActive"), "accountNumber", blikAccount().get("nrb"), "phoneNumber", phone(s(b.customer, "phoneNumber"))));
        s.on("POST", "api/blik/settings/p2p", r -> blikOrder(r, "BLIK_P2P", x -> p2p.put("p2pActive", x.path("p2pActive").asBoolean())));
        s.on("PUT", "api/blik/settings/p2p", r -> {
            blikPush(r);
            return o("order", r.body.path("order"), "authorizationType", "PIN");
        });
        s.open("GET", "pre/blik/settings", r -> o("fastPayment", tickets.get("fastPayment"), "status", settings.get("status")));
        s.on("POST", "pre/blik/tickets", r -> {
            if (!"ACTIVE".equals(settings.path("status").asText())) throw Json.bad("BLIK_BLOCKED", "BLIK is not active");
            String code = String.format("%06d", random.nextInt(1_000_000));
            b.settings.put("blikCode", o("code", code));
            return o("authorizeCode", code, "expirationTime", 120L, "generationTime", Instant.now());
        });
        s.on("GET", "pre/blik/transactions", r -> o("codeValid", b.settings.containsKey("blikCode"), "account", blikAccount(),
                "transactions", filter(b.blikTransactions, t -> t.path("status").asText().equals("AUTHORIZATION"))));
        s.on("POST", "pre/blik/transactions", r -> {
            ObjectNode tx = need(b.find(b.blikTransactions, "txRef", s(r.body, "txRef")), "BLIK transaction");
            boolean confirm = r.body.path("confirmation").asBoolean();
            if (confirm) b.checkTransfer(s(settings, "productId"), money(tx.path("amount").asLong() / 100.0));
            ObjectNode order = o("txRef", tx.get("txRef"), "confirmation", confirm, "orderId", b.id("ORD"));
            Function<JsonNode, JsonNode> apply = x -> {
                if (x.path("confirmation").asBoolean()) {
                    b.transfer(s(settings, "productId"), null, money(tx.path("amount").asLong() / 100.0), "BLIK " + tx.path("merchantName1").asText(),
                            tx.path("merchantName1").asText(), "PLATNOSC_MOBILNA_BLIK");
                    tx.put("status", "AUTHORIZED");
                } else tx.put("status", "CANCELED");
                return null;
            };
            // A refusal, and an acceptance that needs no strong authentication, take effect at once; the others wait for the PIN.
            if (!confirm || !tx.path("scaRequired").asBoolean()) {
                apply.apply(order);
                return o("order", order, "authorizationType", "NONE", "resultStatus", "SUCCESS");
            }
            b.prepare(r.session, "BLIK_TX", order, apply);
            return o("order", order, "authorizationType", "PIN", "resultStatus", "SUCCESS");
        });
        s.raw("PUT", "pre/blik/transactions", this::blikPush);
        s.on("POST", "api/blik/p2p", r -> {
            b.checkTransfer(s(r.body, "fromProductId"), amountOf(r.body.path("amount")));
            ObjectNode order = ((ObjectNode) r.body).deepCopy();
            String orderId = b.prepare(r.session, "BLIK_P2P_TRANSFER", order, x -> {
                JsonNode ph = x.path("toPhoneNumber");
                b.transfer(s(x, "fromProductId"), null, amountOf(x.path("amount")), s(x, "title"), s(x, "recipientName") + " (" + ph.path("prefix").asText() + ph.path("number").asText() + ")",
                        "PRZELEW_NA_TELEFON_BLIK");
                return null;
            });
            return o("order", order.put("orderId", orderId), "authorizationType", "PIN", "estimatedCharges", amt(0, Bank.CUR));
        });
        s.raw("PUT", "api/blik/p2p", this::blikPush);
        s.on("POST", "/api/blik/p2p/contacts2", r -> {
            ArrayNode phones = a();
            for (JsonNode v : r.body.path("value")) {
                String d = digits(v.asText());
                phones.add(o("value", v.asText(), "toPhoneNumber", o("prefix", "48", "number", d.length() > 9 ? d.substring(d.length() - 9) : d), "available", d.length() >= 9));
            }
            return o("account", blikAccount(), "phoneList", phones);
        });
    }

    /** A phone number as BLIK gives it: the prefix and the last nine digits. */
    private static ObjectNode phone(String number) {
        String d = digits(number);
        return o("prefix", "+48", "number", d.length() > 9 ? d.substring(d.length() - 9) : d);
    }

    private ObjectNode blikAccount() {
        ObjectNode acc = b.account(s(b.settings.get("blik"), "productId"));
        return o("nrb", acc.get("nrb"), "productId", acc.get("productId"), "name", acc.get("name"), "balance", Bank.balance(acc).doubleValue(), "currency", acc.get("currencyCode"));
    }

    private ObjectNode blikOrder(BankServer.Req r, String type, java.util.function.Consumer<JsonNode> apply) {
        ObjectNode order = ((ObjectNode) r.body).deepCopy();
        order.put("orderId", b.prepare(r.session, type, order, x -> {
            apply.accept(x);
            return null;
        }));
        return o("order", order, "authorizationType", "PIN");
    }

    private Object blikPush(BankServer.Req r) {
        b.push(r.session, s(r.body.path("order"), "orderId"), s(r.body, "password"), r.body.path("order"));
        return null;
    }

    /**
     * A copy of the invoice with the flags the bank works out: overdue (an unpaid invoice whose due date, epoch millis
     * or an ISO instant, has passed), the source document and maximum amount flags, false unless set, and what is to be paid
     * (the gross amount, and with the fee the total) unless set.
     */
    private static ObjectNode withFlags(ObjectNode inv) {
        ObjectNode out = inv.deepCopy();
        JsonNode due = inv.path("dueDate");
        Instant at = due.isNumber() ? Instant.ofEpochMilli(due.asLong()) : null;
        try {
            if (due.isTextual()) at = Instant.parse(due.asText());
        } catch (java.time.format.DateTimeParseException e) {
            at = null;
        }
        out.put("isDueDateExceeded", at != null && at.isBefore(Instant.now()) && "UNPAID".equals(inv.path("status").asText()));
        // An invoice that the bank delivers (BM) shows its issuer's logo, which invoice/issuer/image/{issuerId} serves.
        if ("BM".equals(inv.path("invoiceKind").asText()) && inv.hasNonNull("issuerId")) out.put("issuerLogoURL", inv.path("issuerId").asText());
        if (!out.has("isSourceDocEnabled")) out.put("isSourceDocEnabled", false);
        if (!out.has("isMaxAmountExceeded")) out.put("isMaxAmountExceeded", false);
        if (!out.hasNonNull("paymentGrossAmount")) out.set("paymentGrossAmount", inv.get("invoiceGrossAmount"));
        if (!out.hasNonNull("totalPaymentAmount") && out.hasNonNull("paymentGrossAmount"))
            out.set("totalPaymentAmount", amt(amountOf(out.path("paymentGrossAmount")).add(out.hasNonNull("paymentFee") ? amountOf(out.path("paymentFee")) : BigDecimal.ZERO), Bank.CUR));
        return out;
    }
}
