// Stand-in for the bank's API server: card endpoints (list, details, block, restriction, contactless, limits, repayment, wallet provisioning).
package bankstub;

import static bankstub.Json.a;
import static bankstub.Json.amt;
import static bankstub.Json.amountOf;
import static bankstub.Json.filter;
import static bankstub.Json.need;
import static bankstub.Json.o;
import static bankstub.Json.s;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.math.BigDecimal;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.Base64;
import java.util.HexFormat;
import java.util.function.Function;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's CardEndpoint and CardImageEndpoint interfaces are not in the first commit; the paths
 * here (under products/card/, reached through the CardMicroservice base URL .../api/) are the
 * ones stubs/../stub-server.md lists for them.
 */
final class CardRoutes {
    private final Bank b;

    CardRoutes(Bank b) {
        this.b = b;
    }

    private Bank registered(BankServer.Req r) {
        if (r.session == null) throw new Json.Fail(401, "NO_SESSION", "No session");
        return b;
    }

    private ArrayNode cardOffers() {
        return filter(b.offers, f -> f.path("group").asText().equals("CARD") && !f.path("appCompleted").asBoolean());
    }

    void register(BankServer s) {
        // 3-D Secure card payments waiting for the customer's approval, asked for also before log-in (a registered session).
        s.open("POST", "transaction3DS/pendingCount", r -> o("transactionCount", registered(r).pendingCardApprovals().size()));
        s.open("POST", "transaction3DS/pending", r -> o("transactions", registered(r).pendingCardApprovals()));
        s.on("POST", "products/card/list", r -> {
            // The promotion banner shows while the bank has a card offer that the customer has not applied for.
            ArrayNode offers = cardOffers();
            for (ObjectNode c : b.cards) c.set("funds", funds(c));
            ObjectNode out = o("cardPromoBanner", o("show", !offers.isEmpty(), "imageLink", offers.isEmpty() ? null : offers.get(0).path("imagePathURL").asText() + "/mobile_android.jpg"));
            for (String group : new String[] {"valid", "invalid"})
                for (String kind : new String[] {"Debit", "Credit"})
                    out.set(group + kind + "Cards", filter(b.cards, c -> c.path("cardGroup").asText().equalsIgnoreCase(group) && c.path("code").asText().equalsIgnoreCase(kind)));
            return out;
        });
        s.on("POST", "products/card/details", r -> {
            ObjectNode c = card(s(r.body, "productId"));
            ObjectNode d = c.deepCopy().setAll(o("funds", funds(c), "availableFunds", funds(c),
                    "holdSum", amt(holdSum(c), Bank.CUR), "imageLink", "/api/products/card/image/" + c.path("productId").asText(),
                    "contactlessTransStatus", c.path("contactlessEnabled").asBoolean(), "unblockClient", c.path("showUnblockCard").asBoolean(),
                    "userName", b.customer.get("name"), "kind", c.path("maskCardNumber").asText().startsWith("4") ? "VISA" : "MASTERCARD", "ownerNames", a(b.customer.get("name")), "latestHolds", holds(c), "latestOperations", a()));
            // A credit card's account: what is owed and the card's limits.
            if (c.has("creditLimit")) d.setAll(o("arrears", amt(0, Bank.CUR), "excessPayment", amt(0, Bank.CUR), "indebtedness", c.get("debtBalance"), "interest", 0,
                    "quantitativeLimit", 30, "quantitativeLimitName", "Transakcje dziennie", "quotaLimit", c.get("creditLimit"), "quotaLimitName", "Limit karty",
                    "showCard", true, "user", b.customer.get("name")));
            return c.path("code").asText().equals("CREDIT") ? o("creditCard", d) : o("debitCard", d);
        });
        s.on("POST", "products/card/services", r -> services(card(s(r.body, "productId") != null ? s(r.body, "productId") : s(r.body, "cardId"))));
        s.on("GET", "products/card/{cardId}/services", r -> services(card(r.var("cardId"))));
        s.raw("GET", "products/card/{cardId}/valdaFen/url", r -> o("redirectUrl", r.base + "valdafen?card=" + card(r.var("cardId")).path("productId").asText()));
        // A card-shaped image: blue for active cards, grey otherwise.
        s.raw("GET", "products/card/image/{cardId}", r -> Json.png(86, 54, card(r.var("cardId")).path("cardStatus").asText().equals("ACTIVE") ? 0x1E5AA8 : 0x8A8A8A));
        s.raw("GET", "products/card/{cardId}/pdf", r -> {
            ObjectNode c = card(r.var("cardId"));
            return ProductRoutes.pdf(c.path("name").asText(), c.path("maskCardNumber").asText() + " " + c.path("cardStatus").asText());
        });
        // ---- block / unblock: prepare gives MoshiPrepareBlockCardResponse, push takes {order, password} ----
        s.on("POST", "products/card/prepareBlockCard", r -> {
            ObjectNode c = card(s(r.body, "cardProductId"));
            String lock = s(r.body, "lockStatus");
            if (!"BLOCKED".equals(lock) && !"ACTIVE".equals(lock)) throw Json.invalid("lockStatus", "LOCK_STATUS_INVALID");
            if (lock.equals(c.path("cardStatus").asText())) throw Json.bad("CARD_PARAM_MOD_NO_CHANGES", "The card is already " + lock);
            return cardOrder(r, "cardProductId", x -> c.put("cardStatus", lock).put("showBlockCard", lock.equals("ACTIVE")).put("showUnblockCard", lock.equals("BLOCKED")));
        });
        s.raw("POST", "products/card/pushBlockCard", this::push);
        // ---- restriction (lost/stolen), optionally ordering a new card ----
        s.on("POST", "products/card/prepareRennoTo", r -> {
            ObjectNode c = card(s(r.body, "cardProductId"));
            return cardOrder(r, "cardProductId", x -> {
                c.put("cardStatus", "CANCELED").put("cardGroup", "INVALID").put("status", "CLOSED").put("showBlockCard", false).put("showUnblockCard", false).put("showRennoTo", false);
                if (x.path("orderNewCard").asBoolean()) {
                    ObjectNode n = c.deepCopy().put("productId", b.id("CARD-")).put("cardStatus", "TO_BE_ACTIVATED").put("cardGroup", "VALID").put("status", "ACTIVE")
                            .put("activation", true).put("showBlockCard", true).put("showRennoTo", true).put("issuanceDate", Json.ts(Instant.now()));
                    b.cards.add(n);
                }
                return null;
            });
        });
        s.raw("POST", "products/card/pushRennoTo", this::push);
        // ---- contactless ----
        s.on("POST", "products/card/prepareSetContactless", r -> {
            ObjectNode c = card(s(r.body, "productId"));
            boolean on = r.body.path("contactlessEnabled").asBoolean();
            return cardOrder(r, "productId", x -> c.put("contactlessEnabled", on));
        });
        s.raw("POST", "products/card/pushSetContactless", this::push);
        // ---- limits ----
        s.on("POST", "products/card/limits", r -> o("limits", card(s(r.body, "productId")).get("limits")));
        s.on("POST", "products/card/prepareChangeLimits", r -> {
            ObjectNode c = card(s(r.body, "productId"));
            // A limit above its maximum is refused as invalid data, with a violation naming the limit by its place in the sent list
            // (limits[i].amount, which the edit form reads back to its row) and a VIOLATION_MESSAGES key with the maximum as a parameter.
            ArrayNode violations = a();
            for (int i = 0; i < r.body.path("limits").size(); i++) {
                JsonNode l = r.body.path("limits").get(i), cur = null;
                for (JsonNode x : c.path("limits")) if (x.path("code").asText().equals(s(l, "code"))) cur = x;
                if (cur == null || amountOf(l.path("amount")).compareTo(amountOf(cur.path("amountMax"))) > 0)
                    violations.add(o("property", "limits[" + i + "].amount", "message", "CARD_LIMIT_ABOVE_MAX",
                            "params", a(o("code", "max", "value", cur == null ? "0" : amountOf(cur.path("amountMax")).toPlainString() + " " + cur.path("amountMax").path("currencyCode").asText("PLN")))));
            }
            if (!violations.isEmpty()) throw new Json.Fail(400, "INVALID_INPUT_DATA", "Limit above the maximum", violations);
            ObjectNode order = o("productId", c.get("productId"), "limits", r.body.path("limits"));
            order.put("orderId", b.prepare(r.session, "CARD_LIMITS", order, x -> {
                for (JsonNode l : x.path("limits"))
                    for (JsonNode cur : c.path("limits")) if (cur.path("code").asText().equals(s(l, "code"))) ((ObjectNode) cur).set("amount", amt(amountOf(l.path("amount")), "PLN"));
                return null;
            })).put("authorizationType", "PIN");
            return o("order", order, "violations", a());
        });
        s.on("POST", "products/card/pushChangeLimits", r -> {
            push(r);
            return o("blockadeWarn", false, "signed", true);
        });
        // ---- debit card activation (api.ApiUrls PREPARE_CARD_URL / PUSH_ACTIVATE_CARD_URL) ----
        s.on("POST", "products/card/prepareActivateCard", r -> {
            ObjectNode c = card(s(r.body, "productId"));
            return cardOrder(r, "productId", x -> c.put("activation", false).put("cardStatus", "ACTIVE"));
        });
        s.on("POST", "products/card/pushActivateCard", r -> {
            push(r);
            return o("signed", true, "isBlockadeWarn", false);
        });
        // ---- card PIN change (api.ApiUrls PREPARE_CHANGE_PIN_URL / PUSH_CHANGE_PIN_URL) ----
        // The app encrypts the new PIN for its session (Encryptor.encrypt(pin, sessionId)); the card keeps the PIN it holds.
        s.on("POST", "products/card/prepareChangePin", r -> {
            String pin = b.decrypt(String.valueOf(s(r.body, "encodedNewPin")), r.session.id, null);
            if (pin == null || !pin.matches("\\d{4}")) throw Json.bad("INVALID_NEW_PIN", "Invalid new PIN");
            return cardOrder(r, "cardProductId", x -> card(s(x, "cardProductId")).put("pin", pin));
        });
        s.on("POST", "products/card/pushChangePin", r -> {
            push(r);
            return o("signed", true, "isBlockadeWarn", false);
        });
        // ---- secure details (ServiceUrls.prepareSecureDetails / pushSecureDetails): the card processor's RSA key wraps the
        // app's AES key (hex), which encrypts the card number and CVV (Base64, AES/CBC with the answer's IV) ----
        s.on("POST", "products/card/prepareSecureDetails", r -> cardOrder(r, "productId", x -> null)
                .put("fdpPublicKey", Base64.getEncoder().encodeToString(fdpKey().getPublic().getEncoded())));
        s.on("POST", "products/card/pushSecureDetails", r -> {
            push(r);
            ObjectNode c = card(s(r.body.path("order"), "productId"));
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, fdpKey().getPrivate());
            SecretKeySpec key = new SecretKeySpec(rsa.doFinal(HexFormat.of().parseHex(s(r.body, "encryptionKey"))), "AES");
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
            aes.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            String number = Base64.getEncoder().encodeToString(aes.doFinal(c.path("maskCardNumber").asText().replace("*", "0").getBytes()));
            aes.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            String cvv = Base64.getEncoder().encodeToString(aes.doFinal("123".getBytes()));
            return o("signed", true, "isBlockadeWarn", false, "info", o("cardNumber", number, "cvvCode", cvv, "iv", Base64.getEncoder().encodeToString(iv)));
        });
        // ---- promo, consents, credit-card repayment ----
        // The promoted cards: the bank's card offers open to the customer (image links relative to the bank's host).
        s.on("POST", "products/card/talneDex", r -> {
            ArrayNode cards = a();
            for (JsonNode f : cardOffers()) cards.add(o("title", f.get("name"), "description", a(f.get("description")), "externalId", f.get("externalId"),
                    "imageLink", f.path("imagePathURL").asText() + "/mobile_android.jpg"));
            return o("talneDex", cards);
        });
        s.raw("POST", "products/card/prepareModifyValdaFenConsents", r -> {
            card(s(r.body, "productId"));
            ObjectNode order = o("statements", r.body.path("statements"), "productId", s(r.body, "productId"));
            // The card joins the programme once every required statement is accepted.
            order.put("orderId", b.prepare(r.session, "CARD_CONSENTS", order, x -> {
                boolean joined = true;
                for (JsonNode st : x.path("statements")) b.find(b.programmeStatements, "statementId", s(st, "statementId")).put("accepted", st.path("accepted").asBoolean());
                for (ObjectNode st : b.programmeStatements) joined &= !st.path("required").asBoolean() || st.path("accepted").asBoolean();
                return card(s(x, "productId")).put("valdaFen", joined);
            }));
            return o("order", order, "authorizationType", "PIN");
        });
        s.raw("POST", "products/card/pushModifyValdaFenConsents", this::push);
        s.on("POST", "products/card/solmeTraOptions", r -> {
            ObjectNode c = card(s(r.body, "cardProductId"));
            BigDecimal debt = amountOf(c.path("debtBalance"));
            // The whole debt, nothing overdue, the last statement's debt and its minimum.
            return o("solmeTraOption", a(o("option", "CREDIT_FULL", "amount", amt(debt, Bank.CUR)), o("option", "CREDIT_OVERDUE", "amount", amt(0, Bank.CUR)),
                    o("option", "LAST_STATEMENT_FULL", "amount", amt(debt, Bank.CUR)), o("option", "LAST_STATEMENT_MIN", "amount", c.get("minimumRepaymentAmount"))));
        });
        s.on("POST", "products/card/prepareSolmeTra", r -> {
            ObjectNode c = card(s(r.body, "cardProductId"));
            JsonNode details = r.body.path("paymentDetails");
            BigDecimal amount = amountOf(details.path("amount"));
            String from = s(r.body, "accountProductId") != null ? s(r.body, "accountProductId") : s(r.body, "senderAccountNrb");
            b.checkTransfer(from, amount);
            String id = b.prepare(r.session, "CARD_REPAYMENT", o(), x -> {
                b.transfer(from, null, amount, "Spłata karty " + c.path("maskCardNumber").asText(), c.path("name").asText(), "TRANSFER");
                c.set("debtBalance", amt(amountOf(c.path("debtBalance")).subtract(amount).max(BigDecimal.ZERO), Bank.CUR));
                c.set("availableFunds", amt(amountOf(c.path("availableFunds")).add(amount), Bank.CUR));
                return null;
            });
            return o("transferId", id, "commissionAmount", amt(0, Bank.CUR), "commissionDescription", "Bez prowizji", "deliveryDate", Instant.now(), "paymentDetails", details);
        });
        s.raw("POST", "products/card/pushSolmeTra", r -> {
            Bank.Pending p = need(b.orders.remove(s(r.body, "transferId")), "Repayment");
            if (!p.sessionId().equals(r.session.id)) throw Json.bad("PUSH_ORDER_ERROR", "Unknown repayment");
            p.apply().apply(p.order());
            return null;
        });
        // ---- wallet provisioning (WalletProvisioningApi) ----
        s.on("GET", "products/card/wallets/provisions/status", r -> b.settings.get("wallet"));
        s.on("POST", "products/card/wallets/google/provisions", r -> {
            ObjectNode c = card(s(r.body, "productId"));
            ObjectNode order = o("productId", c.get("productId"));
            order.put("orderId", b.prepare(r.session, "WALLET", order, x -> {
                ((ObjectNode) b.settings.get("wallet")).put("status", true);
                String mask = c.path("maskCardNumber").asText();
                return o("opc", Bank.sha512(c.path("productId").asText()).substring(0, 32), "cardNetwork", "MASTERCARD", "tokenServiceProvider", "MASTERCARD",
                        "lastDigits", mask.substring(mask.length() - 4), "userAddress", o("name", b.customer.get("name"), "addressFirstLine", "ul. Pocztowa 1",
                                "locality", "Warszawa", "postalCode", "00-001", "countryCode", "PL", "phoneNumber", b.customer.get("phoneNumber")));
            }));
            return o("order", order, "authorizationType", "PIN");
        });
        s.on("PUT", "products/card/wallets/google/provisions", r -> b.push(r.session, s(r.body.path("order"), "orderId"), s(r.body, "password"), r.body.path("order"), WRONG_PIN));
    }

    private KeyPair fdpKey;

    private KeyPair fdpKey() throws Exception {
        if (fdpKey == null) {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(2048);
            fdpKey = g.generateKeyPair();
        }
        return fdpKey;
    }

    private ObjectNode card(String id) {
        return need(b.find(b.cards, "productId", id), "Card " + id);
    }

    /** Stores a card order and answers {order: {..., orderId, authorizationType}, daySmsNumber, isBlockadeWarn}. */
    private ObjectNode cardOrder(BankServer.Req r, String idField, Function<JsonNode, JsonNode> apply) {
        ObjectNode order = ((ObjectNode) r.body).deepCopy();
        card(s(order, idField));
        order.put("orderId", b.prepare(r.session, "CARD", order, apply)).put("authorizationType", "PIN");
        return o("order", order, "daySmsNumber", 0, "isBlockadeWarn", false);
    }

    /** A wrong PIN on a card order: the card screens handle this code (CardSecureDetailsActivity, ActivateDebitCardActivity, CardNewPinActivity, AddToWalletViewModel). */
    private static final String WRONG_PIN = "PUSH_AUTH_PIN_INCORRECT";

    private Object push(BankServer.Req r) {
        b.push(r.session, s(r.body.path("order"), "orderId"), s(r.body, "password"), r.body.path("order"), WRONG_PIN);
        return null;
    }

    private ObjectNode services(ObjectNode c) {
        boolean active = c.path("cardStatus").asText().equals("ACTIVE");
        return o("inAppProvisioning", o("status", active ? "CAN_BE_SHOWN" : "FORBIDDEN"), "mastercardValdaFen", o("status", active && c.path("valdaFen").asBoolean() ? "ACTIVE" : "INACTIVE",
                "widgetInfo", o("percentProgress", 40, "rewardName", "Kino", "ownerPoints", 400, "rewardPointsValue", 1000)));
    }

    private ArrayNode holds(ObjectNode c) {
        ArrayNode out = a();
        for (ObjectNode h : b.holds.getOrDefault(c.path("accountProductId").asText(), java.util.List.of()))
            if (c.path("maskCardNumber").asText().equals(h.path("cardNumber").asText()))
                out.add(o("amount", h.get("authAmount"), "counterpartyName", h.get("authTitle"), "place", h.get("place"), "date", h.get("authDate")));
        return out;
    }

    /** A card's available funds: a credit card's own (its limit less its debt), a debit card's its account's. */
    private JsonNode funds(ObjectNode c) {
        return c.has("creditLimit") ? c.get("availableFunds") : b.account(c.path("accountProductId").asText()).get("funds");
    }

    private BigDecimal holdSum(ObjectNode c) {
        BigDecimal t = BigDecimal.ZERO;
        for (JsonNode h : holds(c)) t = t.add(amountOf(h.path("amount")));
        return t;
    }

}
