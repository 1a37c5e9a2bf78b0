// Stand-in for the bank's API server: accounts, dashboard, history, holds, deposits, savings and loans endpoints.
package bankstub;

import static bankstub.Json.a;
import static bankstub.Json.amt;
import static bankstub.Json.filter;
import static bankstub.Json.money;
import static bankstub.Json.need;
import static bankstub.Json.o;
import static bankstub.Json.s;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;

final class ProductRoutes {
    private final Bank b;

    ProductRoutes(Bank b) {
        this.b = b;
    }

    void register(BankServer s) {
        // ---- accounts ----
        s.on("POST", "products/accounts", r -> {
            List<String> types = new ArrayList<>();
            r.body.path("accountTypes").forEach(t -> types.add(t.asText()));
            ArrayNode out = filter(b.accounts, x -> types.isEmpty() || types.contains(x.path("accountType").asText()));
            return o("accounts", out, "cnt", out.size(), "transferAvailability", PaymentRoutes.availability());
        });
        s.on("POST", "products/accountDetails", r -> o("account", withLatest(account(r.body))));
        s.on("POST", "products/accountNrb", r -> o("bankNrb", bankNrb(account(r.body))));
        s.on("POST", "products/modifyName", r -> {
            JsonNode p = r.body.path("productName").isObject() ? r.body.path("productName") : r.body;
            String id = s(p, "productId"), name = p.path("name").asText(r.body.path("productName").asText());
            if (name.isBlank()) throw Json.invalid("name", "NAME_REQUIRED");
            ObjectNode x = b.account(id);
            for (List<ObjectNode> l : List.of(b.cards, b.deposits, b.loans)) if (x == null) x = b.find(l, "productId", id);
            need(x, "Product " + id).put("name", name);
            return null;
        });
        s.on("POST", "products/account/sentnrb", r -> {
            need(account(r.body), "Account");
            return null;
        });
        // ---- dashboard (DashboardApi, answers wrapped in MoshiBaseResponseData) ----
        s.on("POST", "dashboard/accountTransactionsOthers", r -> {
            ArrayNode accounts = a();
            for (ObjectNode x : b.accounts)
                accounts.add(o("accountId", x.get("productId"), "balance", x.get("balance"), "accountType", x.get("accountType"), "name", x.get("name"),
                        "nrb", x.get("nrb"), "userRole", x.get("userRole")));
            ObjectNode offer = b.offers.isEmpty() ? null : dashboardOffer(b.offers.get(0));
            return o("accounts", accounts, "defaultMarketingOffer", offer,
                    "firstAccountTransactions", shortHistory(b.accounts.get(0).path("productId").asText(), r.body.path("numberOfTransactions").asInt(5)));
        });
        s.on("POST", "history/accountTransactions", r ->
                o("transactions", shortHistory(need(b.account(s(r.body, "accountId")), "Account").path("productId").asText(), r.body.path("numberOfTransactions").asInt(5))));
        s.on("POST", "dashboard/savingsLiabilitiesOthers", r -> {
            ArrayNode savings = a(), liabilities = a();
            BigDecimal totalS = BigDecimal.ZERO, totalL = BigDecimal.ZERO;
            // one group for the savings accounts and the savers alike
            for (String[] g : new String[][] {{"ACCOUNT", "ADD_ACCOUNT", "ACCOUNT"}, {"SAVING_ACCOUNT", "ADD_SAVER", "SAVING", "SAVER"}}) {
                List<ObjectNode> xs = b.accounts.stream().filter(x -> List.of(g).subList(2, g.length).contains(x.path("accountType").asText())).toList();
                BigDecimal sum = sum(xs, "balance");
                totalS = totalS.add(sum);
                savings.add(o("name", g[0], "addNewSavingLabelName", g[1], "numberOfMembers", xs.size(), "subtotal", amt(sum, Bank.CUR)));
            }
            BigDecimal dep = sum(b.deposits, "amount");
            totalS = totalS.add(dep);
            savings.add(o("name", "DEPOSIT", "addNewSavingLabelName", "ADD_INVESTMENT", "numberOfMembers", b.deposits.size(), "subtotal", amt(dep, Bank.CUR)));
            BigDecimal loans = sum(b.loans, "capitalLeft");
            totalL = totalL.add(loans);
            liabilities.add(o("name", "CASH_LOAN", "addNewLiabilityLabelName", "ADD_CASH_LOAN", "numberOfMembers", b.loans.size(), "subtotal", amt(loans, Bank.CUR)));
            List<ObjectNode> credit = b.cards.stream().filter(c -> c.has("debtBalance")).toList();
            BigDecimal debt = sum(credit, "debtBalance");
            totalL = totalL.add(debt);
            liabilities.add(o("name", "CREDIT_CARD", "addNewLiabilityLabelName", "ADD_CREDIT_CARD", "numberOfMembers", credit.size(), "subtotal", amt(debt, Bank.CUR)));
            ArrayNode offers = a();
            for (ObjectNode f : b.offers.subList(Math.min(1, b.offers.size()), b.offers.size())) offers.add(dashboardOffer(f));
            return o("savingsGroups", savings, "liabilitiesGroups", liabilities, "totalSavings", amt(totalS, Bank.CUR),
                    "totalLiabilities", amt(totalL, Bank.CUR), "remainingMarketingOffers", offers);
        });
        // ---- history (HistoryApi) and holds (PendingHoldsApi) ----
        // Operation icons (iconUrl is appended to the host root): debits red, credits green, others grey.
        s.add("GET", "icons/{name}", r -> Json.png(24, 24, r.var("name").matches("TRANSFER_INCOME.*|TRANSFER_OWN.*|DEPOSIT.*") ? 0x2E7D32 : r.var("name").startsWith("CARD") ? 0xC62828 : 0x546E7A), false, true);
        s.on("POST", "history/executed", r -> history(r.body, false));
        s.on("POST", "history/executed4Loan", r -> history(r.body, false));
        s.on("POST", "history/rejected", r -> history(r.body, true));
        s.raw("POST", "history/executed/operations/print", r -> {
            String id = s(r.body, "operationId");
            for (List<ObjectNode> ops : b.history.values()) {
                ObjectNode op = b.find(ops, "operationId", id);
                if (op != null) return pdf("Potwierdzenie operacji " + id, op.path("title").asText() + " " + op.path("transactionValue").path("amount").asText()
                        + " " + op.path("transactionValue").path("currencyCode").asText());
            }
            throw new Json.Fail(404, "ELEMENT_NOT_FOUND", "No operation " + id);
        });
        s.on("GET", "api/transaction/pending/{productId}", r -> {
            List<ObjectNode> hs = b.holds.getOrDefault(need(b.account(r.var("productId")), "Account").path("productId").asText(), List.of());
            BigDecimal remit = BigDecimal.ZERO, benefit = BigDecimal.ZERO;
            for (ObjectNode h : hs) {
                BigDecimal v = Json.amountOf(h.path("authAmount"));
                if (h.path("side").asText().equals("DEBIT")) remit = remit.add(v); else benefit = benefit.add(v);
            }
            return o("results", hs, "summaries", o("remit", amt(remit, Bank.CUR), "benefit", amt(benefit, Bank.CUR), "balance", amt(benefit.subtract(remit), Bank.CUR)));
        });
        // ---- deposits (DepositApi) ----
        s.on("POST", "products/deposits/depositDetails", r -> o("deposits", byIds(b.deposits, r.body.path("depositIds"))));
        s.on("POST", "products/deposits/depositProducts", r -> o("deposits", depositOffers()));
        s.on("POST", "products/deposits/depositReturnNrbs", r -> {
            need(b.find(b.deposits, "productId", s(r.body, "productId")), "Deposit");
            ArrayNode nrbs = a();
            for (ObjectNode x : b.accounts) if (x.path("accountType").asText().equals("ACCOUNT")) nrbs.add(bankNrb(x));
            return o("closeable", true, "depositReturnNrb", o("returnNrbs", nrbs));
        });
        s.raw("POST", "products/deposits/exportDeposit", r -> {
            ObjectNode d = need(b.find(b.deposits, "productId", s(r.body, "productId")), "Deposit");
            return pdf(d.path("name").asText(), "Kwota " + d.path("amount").path("amount").asText() + " PLN, oprocentowanie " + d.path("interestCurrentRate").asText() + "%");
        });
        // a deposit's interest (DepositInterestRateActivity reads the deposits asked for, with their rates)
        s.on("POST", "products/deposits/depositInterests", r -> o("deposits", byIds(b.deposits, r.body.path("depositIds"))));
        s.on("POST", "products/deposits/add", r -> {
            JsonNode req = r.body.path("depositNew"), offer = null;
            for (JsonNode d : depositOffers()) if (d.path("productId").asText().equals(s(req.path("depositProduct"), "productId"))) offer = d;
            need(offer, "Deposit product");
            BigDecimal amount = Json.amountOf(req.path("depositAmount"));
            if (amount.compareTo(money(offer.path("minInvestmentAmount").asText())) < 0) throw Json.invalid("depositAmount", "AMOUNT_BELOW_MINIMUM");
            String from = s(req, "debitedAccountId");
            b.transfer(from, null, amount, "Założenie lokaty " + offer.path("name").asText(), "Lokata", "DEPOSIT");
            ObjectNode d = o("productId", b.id("DEP-"), "name", offer.path("name").asText(), "currencyCode", Bank.CUR, "productType", "RETAIL", "role", "OWNER",
                    "status", "ACTIVE", "amount", amt(amount, Bank.CUR), "interestCurrentRate", offer.get("interestRate"), "interestAVGRate", offer.get("interestRate"),
                    "depositPeriodType", offer.get("depositPeriodType"), "createDate", Instant.now(), "closeDate", Json.days(offer.path("timeInterval").asInt(3) * 30L),
                    "returnNrb", b.account(from).path("nrb").asText(), "fixedInterest", true, "features", a("CLOSE_LINK", "RENAME"),
                    "nrb", Bank.nrb("13201097", String.format("%016d", 987654321098L + b.deposits.size())));
            // The chosen renewal, one of the offer's, is kept and shown among the deposit's end details.
            String renewal = s(req, "renewalType");
            if (!offer.path("renewalTypes").toString().contains("\"" + renewal + "\"")) throw Json.invalid("renewalType", "RENEWAL_TYPE_NOT_OFFERED");
            d.set("details", o("daysFromStart", 0, "daysUntilEnd", offer.path("timeInterval").asInt(3) * 30, "groups", a(Bank.depositInformation(d.path("nrb").asText()), o("groupType", "DETAILS_FINISH",
                    "label", "At the end of the term", "attributes", a(o("type", "TEXT", "label", "Renewal", "value", Dictionaries.text("DEPOSIT_RENEWAL_TYPE", renewal)))))));
            b.deposits.add(d);
            ObjectNode acc = b.account(from);
            return o("ballance", o("productId", acc.get("productId"), "balance", acc.get("balance"), "availableBalance", acc.get("funds")),
                    "status", o("orderId", Long.parseLong(d.path("productId").asText().replaceAll("\\D", "")), "externalOrderStatus", "EXECUTED"));
        });
        // ---- savings ----
        s.on("POST", "products/savingDetails", r -> o("savingDetails", savingDetails(need(b.account(s(r.body, "productId")), "Saving"))));
        s.on("POST", "products/savings", r -> {
            ArrayNode accs = filter(b.accounts, x -> !x.path("accountType").asText().equals("ACCOUNT"));
            return o("accounts", o("data", accs, "paging", o("count", accs.size())), "deposits", o("data", b.all(b.deposits), "paging", o("count", b.deposits.size())));
        });
        s.on("POST", "products/mainSavingAccounts", r -> o("accounts", filter(b.accounts, x -> x.path("accountType").asText().equals("ACCOUNT"))));
        s.on("POST", "products/savingProducts", r -> o("savingProducts", o("RETAIL", a(o("productId", "SP-SAVER", "name", "Skarbonka", "currencyCode", Bank.CUR,
                "productType", "RETAIL", "status", "ACTIVE", "interestRate", money("3.5"), "debitedAccounts", a(bankNrb(b.accounts.get(0))))), "MICRO", a())));
        // Each group's options in the order of Load.LoadAlgorithm (ROUND, PERCENT, AMOUNT), as the load options screen indexes them.
        s.on("POST", "products/getSavingConfig", r -> o("config", o("groups", o("CARD", a(round("CARD_ROUND"), o("labelKey", "CARD_PERCENT", "min", 1, "max", 20)),
                "TRANSFER", a(round("TRANSFER_ROUND"), o("labelKey", "TRANSFER_PERCENT", "min", 1, "max", 20), o("labelKey", "TRANSFER_AMOUNT", "min", 1, "max", 100))),
                "parameters", a(), "notifyChannels", o("EMAIL", o("labelKey", "CHANNEL_EMAIL"), "PUSH", o("labelKey", "CHANNEL_PUSH"), "SMS", o("labelKey", "CHANNEL_SMS")),
                "notifyTriggers", o("OK_12", o("labelKey", "OK_12"), "OK_13", o("labelKey", "OK_13"), "OK_34", o("labelKey", "OK_34"), "OK_44", o("labelKey", "OK_44")),
                "notifyTriggersOthers", o("KW_44", o("labelKey", "KW_44")), "stopAlgorithms", o())));
        // The savings calculator: equal shares of 100% (the remainder on the last) and the monthly part of an aim.
        s.on("POST", "products/getCalc", r -> {
            ObjectNode results = o();
            for (JsonNode op : r.body.path("operations")) {
                JsonNode p = op.path("parameters");
                switch (op.path("action").asText()) {
                    case "GET_SHARES" -> {
                        int n = Math.max(1, p.path("SHARES_SIZE").path("value").asInt(1));
                        ArrayNode v = a();
                        for (int i = 0; i < n; i++) v.add(100 / n + (i == n - 1 ? 100 % n : 0));
                        results.set("GET_SHARES", o("type", "DECIMALS", "value", v));
                    }
                    case "GET_AMOUNT_PART" -> {
                        JsonNode end = p.path("AIM_DATE_END").path("value");
                        Instant at = end.isNumber() ? Instant.ofEpochMilli(end.asLong()) : time(end);
                        long months = Math.max(1, java.time.temporal.ChronoUnit.MONTHS.between(LocalDateTime.now(ZoneOffset.UTC), LocalDateTime.ofInstant(at, ZoneOffset.UTC)));
                        BigDecimal part = Json.amountOf(p.path("AIM_AMOUNT").path("value")).divide(BigDecimal.valueOf(months), 2, RoundingMode.UP);
                        results.set("GET_AMOUNT_PART", o("type", "AMOUNT", "value", amt(part, Bank.CUR)));
                    }
                    default -> throw Json.invalid("action", "UNKNOWN_OPERATION");
                }
            }
            return o("results", results);
        });
        s.on("POST", "products/addSavingValidate", r -> {
            validateSaving(r.body.path("data"));
            return o("violations", a());
        });
        s.on("POST", "products/addSaving", r -> {
            JsonNode d = r.body.path("data");
            validateSaving(d);
            need(b.account(s(d, "mainAccountId")), "Main account");
            ObjectNode acc = b.newAccount(b.id("ACC-"), savingName(d), "SAVER", Bank.nrb("13201097", String.format("%016d", b.accounts.size() * 7919L + 1000)), "0", false);
            if (d.path("aimData").hasNonNull("aim")) acc.set("aim", d.path("aimData").get("aim"));
            if (d.path("aimData").hasNonNull("notify")) acc.set("notify", d.path("aimData").get("notify"));
            acc.put("state", acc.has("aim") ? "SAVER_AIM" : "SAVER_EMPTY");
            Bank.saverFeatures(acc);
            // The loads take from the main account's operations, so the bank keeps them (and the limit) with it, as the loads' change does.
            if (d.path("loadData").has("loads")) b.account(s(d, "mainAccountId")).set("loads", d.path("loadData"));
            return o("productId", acc.get("productId"), "violations", a());
        });
        s.on("POST", "products/modifySavingAim", r -> {
            ObjectNode acc = need(b.account(s(r.body, "productId")), "Saving");
            JsonNode aim = r.body.path("data").path("aim");
            if (r.body.path("data").path("withOutAim").asBoolean()) acc.remove("aim"); else acc.set("aim", aim);
            JsonNode notify = r.body.path("data").path("notify");
            if (notify.path("withOutNotify").asBoolean()) acc.remove("notify"); else if (notify.isObject()) acc.set("notify", notify);
            return o("savingDetails", savingDetails(acc), "violations", a());
        });
        s.on("POST", "products/modifySavingLoad", r -> {
            need(b.account(s(r.body, "productId")), "Saving").set("loads", r.body.path("data"));
            return o("savingData", savingDetails(b.account(s(r.body, "productId"))).get("savingData"));
        });
        s.on("POST", "products/savingShares", r -> o("savingData", savingDetails(need(b.account(s(r.body, "productId")), "Saving")).get("savingData")));
        // ---- loans (LoanApi) ----
        s.on("POST", "products/loans/loanList", r -> loans(r.body));
        s.on("POST", "products/loans/loanDetails", r -> loans(r.body));
        s.on("POST", "products/loans/loanSchedule", r -> schedule(need(b.find(b.loans, "productId", s(r.body, "loanId")), "Loan"), r.body));
    }

    private ObjectNode savingDetails(ObjectNode acc) {
        ObjectNode main = b.accounts.get(0);
        ArrayNode savings = a();
        for (ObjectNode x : b.accounts)
            if (x.path("accountType").asText().equals("SAVER"))
                savings.add(o("savingId", x.get("productId"), "name", x.get("name"), "savingNrb", x.get("nrb"), "aim", x.get("aim"), "notify", x.get("notify"),
                        "state", x.get("state"), "status", x.get("status")));
        // The loads are the main account's (products/modifySavingLoad and savingShares name it), whichever of its savings is asked about.
        JsonNode loads = main.path("loads");
        return o("accountDetails", withLatest(acc), "features", acc.get("features"), "savingData", o("mainAccountId", main.get("productId"),
                "mainAccountNrb", main.get("nrb"), "mainBankNrb", bankNrb(main), "limitAmount", loads.has("limitAmount") ? loads.get("limitAmount") : amt(100000, Bank.CUR),
                "loads", loads.has("loads") ? loads.get("loads") : a(), "saving", b.find(savings, "savingId", acc.path("productId").asText()), "savings", savings));
    }

    private void validateSaving(JsonNode d) {
        // Checked step by step: the first steps send the name (or the aim) alone, a later one the main account.
        if (savingName(d).isBlank()) throw Json.invalid("name", "NAME_REQUIRED");
        if (d.hasNonNull("mainAccountId") && b.account(s(d, "mainAccountId")) == null) throw Json.invalid("mainAccountId", "UNKNOWN_MAIN_ACCOUNT");
        if (d.path("aimData").hasNonNull("aim") && Json.amountOf(d.path("aimData").path("aim").path("aimAmount")).signum() <= 0) throw Json.invalid("aimAmount", "AIM_AMOUNT_NOT_POSITIVE");
    }

    /** A saving with an aim is named after it. */
    private static String savingName(JsonNode d) {
        return d.hasNonNull("name") ? d.path("name").asText() : d.path("aimData").path("aim").path("aimName").asText("");
    }

    private static ObjectNode round(String labelKey) {
        return o("labelKey", labelKey, "items", a(o("labelKey", "ROUND_1", "value", "1", "isDef", true), o("labelKey", "ROUND_5", "value", "5", "isDef", false),
                o("labelKey", "ROUND_10", "value", "10", "isDef", false)));
    }

    private ObjectNode account(JsonNode body) {
        return need(b.account(s(body, "productId")), "Account " + s(body, "productId"));
    }

    private ObjectNode withLatest(ObjectNode acc) {
        List<ObjectNode> ops = new ArrayList<>(b.historyOf(acc.path("productId").asText()));
        ops.removeIf(op -> op.has("rejectedDate"));
        // the funds held (AccountDetailsViewModel reads preauth): the account's pending debits
        BigDecimal held = BigDecimal.ZERO;
        for (ObjectNode h : b.holds.getOrDefault(acc.path("productId").asText(), List.of())) if (h.path("side").asText().equals("DEBIT")) held = held.add(Json.amountOf(h.path("authAmount")));
        return acc.deepCopy().<ObjectNode>set("latestOperations", Json.list(ops.subList(0, Math.min(5, ops.size())))).set("preauth", amt(held, acc.path("currencyCode").asText(Bank.CUR)));
    }

    private ObjectNode bankNrb(ObjectNode acc) {
        return o("productId", acc.get("productId"), "nrb", acc.get("nrb"), "nrbName", acc.get("name"), "funds", acc.get("funds"), "closeable", true,
                "bankData", o("bankName", Bank.NAME, "isBp", true, "isNbp", false, "isZus", false, "isKrus", false));
    }

    private static ObjectNode dashboardOffer(ObjectNode f) {
        return o("buttonLabel", f.get("buttonLabel"), "description", f.get("description"), "imageURL", f.get("imagePathURL"), "externalId", f.get("externalId"), "retail", true);
    }

    private ArrayNode shortHistory(String productId, int n) {
        ArrayNode out = a();
        for (ObjectNode op : b.historyOf(productId)) {
            if (out.size() >= n) break;
            if (op.has("rejectedDate")) continue;
            out.add(o("bookingDate", op.get("bookingDate"), "side", op.get("side"), "text", op.get("counterpartyName"), "title", op.get("title"),
                    "iconUrl", op.get("iconUrl"), "transactionValue", op.get("transactionValue"), "type", op.get("type")));
        }
        return out;
    }

    private static BigDecimal sum(List<ObjectNode> xs, String field) {
        BigDecimal t = BigDecimal.ZERO;
        for (ObjectNode x : xs) t = t.add(Json.amountOf(x.path(field)));
        return t;
    }

    /** MoshiHistoryRequestData filters: products, dates (ISO local date-time), amounts, phrase; paged by a numeric cursor. */
    private ObjectNode history(JsonNode q, boolean rejected) {
        List<String> ids = new ArrayList<>();
        q.path("productIds").forEach(i -> ids.add(i.asText()));
        if (ids.isEmpty()) b.accounts.forEach(x -> ids.add(x.path("productId").asText()));
        Instant from = time(q.path("fromDate")), to = time(q.path("toDate"));
        BigDecimal min = q.hasNonNull("minAmount") ? Json.amountOf(q.get("minAmount")) : null, max = q.hasNonNull("maxAmount") ? Json.amountOf(q.get("maxAmount")) : null;
        String phrase = q.path("contains").asText("").toLowerCase();
        List<ObjectNode> all = new ArrayList<>();
        for (String id : ids) {
            ObjectNode acc = b.account(id), card = b.find(b.cards, "productId", id);
            // a card's history: the operations of its account made with that card
            for (ObjectNode op : b.historyOf(acc != null ? acc.path("productId").asText() : card != null ? card.path("accountProductId").asText() : id)) {
                if (card != null && !card.path("maskCardNumber").asText().equals(op.path("cardNumber").asText())) continue;
                Instant at = Instant.parse(op.path("bookingDate").asText());
                BigDecimal v = Json.amountOf(op.path("transactionValue"));
                if (rejected != op.has("rejectedDate") || from != null && at.isBefore(from) || to != null && at.isAfter(to)
                        || min != null && v.compareTo(min) < 0 || max != null && v.compareTo(max) > 0
                        || !phrase.isEmpty() && !(op.path("title").asText() + " " + op.path("counterpartyName").asText()).toLowerCase().contains(phrase)) continue;
                all.add(op);
            }
        }
        all.sort((x, y) -> y.path("bookingDate").asText().compareTo(x.path("bookingDate").asText()));
        int start = q.hasNonNull("cursor") ? Integer.parseInt(q.get("cursor").asText()) : 0, rows = q.path("maxRows").asInt(20);
        int end = Math.min(all.size(), start + rows);
        BigDecimal remit = BigDecimal.ZERO, benefit = BigDecimal.ZERO;
        for (ObjectNode op : all) {
            BigDecimal v = Json.amountOf(op.path("transactionValue"));
            if (op.path("side").asText().equals("DEBIT")) remit = remit.add(v); else benefit = benefit.add(v);
        }
        return o("cnt", all.size(), "cursor", end < all.size() ? String.valueOf(end) : null, "results", Json.list(all.subList(Math.min(start, end), end)),
                "summaries", a(o("remit", amt(remit, Bank.CUR), "benefit", amt(benefit, Bank.CUR), "balance", amt(benefit.subtract(remit), Bank.CUR))));
    }

    private static Instant time(JsonNode n) {
        if (n.isMissingNode() || n.isNull()) return null;
        String t = n.asText();
        return t.endsWith("Z") ? Instant.parse(t) : LocalDateTime.parse(t.length() == 10 ? t + "T00:00:00" : t).toInstant(ZoneOffset.UTC);
    }

    private static ArrayNode byIds(List<ObjectNode> xs, JsonNode ids) {
        return ids.isEmpty() || !ids.isArray() ? Json.list(xs) : filter(xs, x -> {
            for (JsonNode i : ids) if (i.asText().equals(x.path("productId").asText())) return true;
            return false;
        });
    }

    private ArrayNode depositOffers() {
        ArrayNode out = a();
        String[][] offers = {{"DP-3M", "Lokata 3 miesiące", "5.10", "3"}, {"DP-12M", "Lokata roczna", "4.60", "12"}};
        for (String[] d : offers)
            out.add(o("productId", d[0], "productCode", d[0], "name", d[1], "currencyCode", Bank.CUR, "productType", "RETAIL", "status", "ACTIVE",
                    "interestRate", money(d[2]), "depositPeriodType", "MONTH", "timeInterval", Integer.parseInt(d[3]), "minInvestmentAmount", money(500),
                    "capitalizationType", "END_OF_PERIOD", "renewalTypes", a("NONE", "CAPITALIZE"), "productVariant", "STANDARD", "debitedAccounts", a(bankNrb(b.accounts.get(0))),
                    "amountThresholdInterests", a(o("current", true, "interest", money(d[2]), "amountFrom", amt(500, Bank.CUR), "amountTo", amt(1000000, Bank.CUR)))));
        // A deposit may be paid from the savings account too.
        for (JsonNode d : out) ((ArrayNode) d.get("debitedAccounts")).add(bankNrb(b.accounts.get(1)));
        return out;
    }

    private ObjectNode loans(JsonNode q) {
        ArrayNode loans = byIds(b.loans, q.path("loanIds"));
        if (q.path("statusFilter").isArray() && !q.path("statusFilter").isEmpty())
            loans = filter(loans, l -> q.path("statusFilter").toString().contains("\"" + l.path("status").asText() + "\""));
        ArrayNode ids = a();
        loans.forEach(l -> ids.add(l.path("productId").asText()));
        return o("loans", loans, "loanTypes", a(o("value", (long) loans.size())), "loanByCustomers", a(o("productType", "RETAIL",
                "loanByTypes", a(o("loanType", "CASH_LOAN", "amount", amt(sum(b.loans, "capitalLeft"), Bank.CUR), "productIds", ids)))));
    }

    /** An annuity schedule of the capital left, at the loan's rate, monthly from the next instalment date. */
    private ObjectNode schedule(ObjectNode loan, JsonNode q) {
        BigDecimal left = Json.amountOf(loan.path("capitalLeft")), rate = money(loan.path("interestRate").asText("9.90"));
        BigDecimal inst = Json.amountOf(loan.path("nextInstallment"));
        BigDecimal monthly = rate.divide(BigDecimal.valueOf(1200), MathContext.DECIMAL64);
        List<ObjectNode> rows = new ArrayList<>();
        Instant date = Instant.parse(loan.path("nextInstallmentDate").asText());
        for (int i = 0; left.signum() > 0 && i < 600; i++) {
            BigDecimal interest = left.multiply(monthly).setScale(2, RoundingMode.HALF_UP);
            BigDecimal capital = inst.subtract(interest).min(left);
            left = left.subtract(capital);
            rows.add(o("date", date, "amount", amt(capital.add(interest), Bank.CUR), "capital", amt(capital, Bank.CUR), "interest", amt(interest, Bank.CUR),
                    "capitalLeft", amt(left, Bank.CUR), "insurance", amt(0, Bank.CUR), "surcharge", amt(0, Bank.CUR)));
            date = date.plusSeconds(30L * 86400);
        }
        int start = q.hasNonNull("cursor") ? Integer.parseInt(q.get("cursor").asText()) : 0, end = Math.min(rows.size(), start + q.path("maxRows").asInt(12));
        return o("cnt", rows.size(), "cursor", end < rows.size() ? String.valueOf(end) : null, "firstRowIndex", start, "evaluateDate", Instant.now(),
                "interestRate", rate, "isLoanVacation", false, "installment", Json.list(rows.subList(Math.min(start, end), end)), "installmentsSuspended", a());
    }

    /** A one-page PDF with a title and one line of text. */
    static byte[] pdf(String title, String line) {
        String text = "BT /F1 14 Tf 50 780 Td (" + esc(title) + ") Tj 0 -24 Td (" + esc(line) + ") Tj ET";
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objs.length; i++) {
            xref.append(String.format("%010d 00000 n \n", sb.length()));
            sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int at = sb.length();
        sb.append(xref).append("trailer << /Size 6 /Root 1 0 R >>\nstartxref\n").append(at).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String esc(String s) {
        return s.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    }
}
