// Stand-in for the bank's API server: the in-memory bank (customer, products, sessions, orders) seeded at start.
package bankstub;

import static bankstub.Json.a;
import static bankstub.Json.amt;
import static bankstub.Json.bad;
import static bankstub.Json.days;
import static bankstub.Json.digits;
import static bankstub.Json.money;
import static bankstub.Json.o;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import javax.crypto.Cipher;

public final class Bank {
    /** The customer's login (user id, as the activation sends it) and PIN. */
    static final String USER_ID = System.getProperty("bankstub.user", "12345678");
    String pin = System.getProperty("bankstub.pin", "1234");
    static final String CUR = "PLN", NAME = "Twój Bank";
    static final int SESSION_TIMEOUT = Integer.getInteger("bankstub.sessionTimeout", 600);

    public static final class Session {
        final String id = UUID.randomUUID().toString().replace("-", "");
        final String deviceId;
        boolean authorized;
        long lastSeen = System.currentTimeMillis();

        Session(String deviceId) {
            this.deviceId = deviceId;
        }

        ObjectNode json() {
            return o("sessionId", id, "name", "Jan Kowalski", "mask", a(), "sessionTimeout", SESSION_TIMEOUT, "maxTimeToRenewSession", 300,
                    "authorizeTimeout", 120, "isFirstLogIn", false, "isMaskedLogin", false, "isP24", false, "url", null,
                    "userFirstName", "Jan", "userLastName", "Kowalski", "factor", "PIN", "alias", "Jan", "isBlockadeWarn", false,
                    "isPasswdChangeRequired", false, "isTermsOfUseAccepted", true);
        }
    }

    /** A prepared order waiting for its push: what it does once the PIN checks out. */
    record Pending(String sessionId, String type, ObjectNode order, Function<JsonNode, JsonNode> apply) {}
    /** Orders that the bank takes without a PIN: a transfer saved to the bundle moves no money until the bundle is sent; the balance shown before log-in moves none. */
    static final java.util.Set<String> NO_PIN = java.util.Set.of("TRANSFER_BUNDLE_SAVE", "MODIFY_PRELOGIN_SETTINGS", "MODIFY_PRELOGIN_SETTINGS_ORDER");

    private final AtomicInteger seq = new AtomicInteger(100);
    private PrivateKey pinKey;
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Pending> orders = new HashMap<>();
    final List<String> devices = new ArrayList<>();
    /** The names that devices were registered with (auth/registerDevice), by device id. */
    final Map<String, String> deviceNames = new HashMap<>();
    final List<Instant> logins = new ArrayList<>(), failedLogins = new ArrayList<>();
    final List<ObjectNode> accounts = new ArrayList<>(), cards = new ArrayList<>(), deposits = new ArrayList<>(), loans = new ArrayList<>(),
            counterparties = new ArrayList<>(), standingOrders = new ArrayList<>(), futureTransfers = new ArrayList<>(), messages = new ArrayList<>(),
            offers = new ArrayList<>(), events = new ArrayList<>(), invoices = new ArrayList<>(), statements = new ArrayList<>(),
            vehicles = new ArrayList<>(), trips = new ArrayList<>(), apInvoices = new ArrayList<>(), blikTransactions = new ArrayList<>(),
            requests = new ArrayList<>(), operators = new ArrayList<>(), bundle = new ArrayList<>();
    final Map<String, List<ObjectNode>> history = new HashMap<>(), holds = new HashMap<>();
    final Map<String, JsonNode> settings = new LinkedHashMap<>();
    /** Card payments that shops ask the customer to approve (3-D Secure), with the instant each expires. */
    final Map<ObjectNode, Instant> cardApprovals = new LinkedHashMap<>();
    /** The page that the bank sends its app to while it is down for maintenance; null while it serves. */
    public volatile String maintenancePage;
    /** Devices that the bank has deactivated: they get no session and no log-in until activated again. */
    final List<String> inactiveDevices = new ArrayList<>();
    /** The app's modules that the bank has switched off (garmeRa, the app's ModuleAccess), e.g. "PAYMENTS"; none while all serve. */
    public final java.util.Set<String> modulesOff = java.util.concurrent.ConcurrentHashMap.newKeySet();
    final ObjectNode customer = o("name", "Jan Kowalski", "email", "jan.kowalski@example.com", "phoneNumber", "+48600100200",
            "postalAddress", o("street", "Pocztowa", "homeNbr", "1", "aptNbr", "2", "postalCode", "00-001", "city", "Warszawa", "country", "PL"));

    public Bank() {
        seed();
    }

    String id(String prefix) {
        return prefix + seq.incrementAndGet();
    }

    // ---- sessions and PIN ----

    /** The live session of that id; a session idle for longer than its timeout (600 s) has ended. */
    Session session(String id) {
        Session s = id == null ? null : sessions.get(id);
        if (s != null && System.currentTimeMillis() - s.lastSeen > SESSION_TIMEOUT * 1000L) {
            sessions.remove(id);
            return null;
        }
        if (s != null) s.lastSeen = System.currentTimeMillis();
        return s;
    }

    Session createSession(String deviceId) {
        if (deviceId == null || deviceId.isBlank()) throw Json.invalid("deviceId", "DEVICE_ID_REQUIRED");
        if (!devices.contains(deviceId)) devices.add(deviceId);
        if (inactiveDevices.contains(deviceId)) throw bad("INACTIVE_DEVICE", "The device is inactive");
        Session s = new Session(deviceId);
        sessions.put(s.id, s);
        return s;
    }

    /** Login: the app sends hex(RSA(sessionId + PIN)) (RsaSessionEncryptor.encrypt); a wrong one fails with [wrongCode]. */
    void authorize(Session s, String encoded, String wrongCode) {
        if (s == null) throw new Json.Fail(401, "NO_SESSION", "Unknown session");
        if (inactiveDevices.contains(s.deviceId)) throw bad("INACTIVE_DEVICE", "The device is inactive");
        if (!pin.equals(decrypt(encoded, s.id, null))) {
            failedLogins.add(Instant.now());
            throw bad(wrongCode, "Incorrect PIN");
        }
        s.authorized = true;
        logins.add(Instant.now());
    }

    /** The bank deactivates the customer's devices (as its staff or internet banking does). */
    public synchronized void deactivateDevices() {
        inactiveDevices.addAll(devices);
    }

    void end(Session s) {
        if (s != null) sessions.remove(s.id);
    }

    /**
     * Returns the PIN inside an encrypted password. An order's PIN is sent as
     * hex(RSA('#' + sha512hex(sessionId + orderId) + PIN)) (encryptForOrder); a login's as
     * hex(RSA(sessionId + PIN)). A wrong salt gives null.
     */
    String decrypt(String hex, String sessionId, String orderId) {
        String plain;
        try {
            plain = rsa(HexFormat.of().parseHex(hex.trim()));
        } catch (Exception e) {
            return null;
        }
        if (plain.startsWith("#")) {
            String salt = sha512(sessionId + (orderId == null ? "" : orderId));
            return plain.startsWith(salt, 1) ? plain.substring(1 + salt.length()) : null;
        }
        String salt = orderId == null ? sessionId : sessionId + orderId;
        return plain.startsWith(salt) ? plain.substring(salt.length()) : null;
    }

    private String rsa(byte[] data) throws Exception {
        Exception last = null;
        for (String alg : new String[] {"RSA/ECB/PKCS1Padding", "RSA/ECB/OAEPWithSHA-1AndMGF1Padding", "RSA/ECB/OAEPWithSHA-256AndMGF1Padding", "RSA/ECB/NoPadding"}) {
            try {
                Cipher c = Cipher.getInstance(alg);
                c.init(Cipher.DECRYPT_MODE, pinKey());
                byte[] out = c.doFinal(data);
                int i = 0;
                if (alg.endsWith("NoPadding")) while (i < out.length && out[i] == 0) i++;
                return new String(out, i, out.length - i, StandardCharsets.UTF_8);
            } catch (Exception e) {
                last = e;
            }
        }
        throw last;
    }

    /** The private key of R.raw.smbm: -Dbankstub.pinKey, else stubs/bank/pin-key.pem (PKCS#8 or PKCS#1 PEM). */
    private PrivateKey pinKey() throws Exception {
        if (pinKey != null) return pinKey;
        Path p = Path.of(System.getProperty("bankstub.pinKey", "stubs/bank/pin-key.pem"));
        if (!Files.exists(p)) p = Path.of("pin-key.pem");
        String pem = Files.readString(p);
        byte[] der = Base64.getMimeDecoder().decode(pem.replaceAll("-----[A-Z ]+-----", ""));
        if (pem.contains("BEGIN RSA PRIVATE KEY")) der = pkcs1To8(der);
        return pinKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
    }

    private static byte[] pkcs1To8(byte[] k) {
        byte[] alg = HexFormat.of().parseHex("020100300d06092a864886f70d0101010500");
        byte[] octet = concat(new byte[] {0x04}, len(k.length), k);
        byte[] body = concat(alg, octet);
        return concat(new byte[] {0x30}, len(body.length), body);
    }

    private static byte[] len(int n) {
        return n < 128 ? new byte[] {(byte) n} : n < 256 ? new byte[] {(byte) 0x81, (byte) n} : new byte[] {(byte) 0x82, (byte) (n >> 8), (byte) n};
    }

    private static byte[] concat(byte[]... parts) {
        int n = 0;
        for (byte[] p : parts) n += p.length;
        byte[] out = new byte[n];
        n = 0;
        for (byte[] p : parts) {
            System.arraycopy(p, 0, out, n, p.length);
            n += p.length;
        }
        return out;
    }

    static String sha512(String s) {
        return digest(s, "SHA-512");
    }

    /** The hex digest of a text's UTF-8 bytes by [algorithm] (SHA-256, SHA-512). */
    static String digest(String s, String algorithm) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance(algorithm).digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- orders: prepare stores, push checks the PIN and applies ----

    String prepare(Session s, String type, ObjectNode order, Function<JsonNode, JsonNode> apply) {
        String orderId = id("ORD");
        order.put("orderId", orderId);
        orders.put(orderId, new Pending(s.id, type, order, apply));
        return orderId;
    }

    /** Pushes a prepared order: checks the PIN, runs the order's action on the pushed order (or the prepared one) and returns what it gives. */
    JsonNode push(Session s, String orderId, String password, JsonNode pushed) {
        return push(s, orderId, password, pushed, "PIN_INCORRECT");
    }

    /** The same, failing on a wrong PIN with [wrongPin] (the card endpoints' PUSH_AUTH_PIN_INCORRECT). */
    JsonNode push(Session s, String orderId, String password, JsonNode pushed, String wrongPin) {
        Pending p = orders.get(orderId);
        if (p == null || !p.sessionId.equals(s.id)) throw bad("PUSH_ORDER_ERROR", "Unknown or expired order " + orderId);
        // An SMS code (which this stand-in takes to be the PIN) comes encrypted for the session alone.
        // A card payment is refused without the PIN.
        if (!NO_PIN.contains(p.type) && !p.type.equals("TRANSACTION_3DS_REJECT") && !pin.equals(decrypt(password == null ? "" : password, s.id, orderId)) && !pin.equals(decrypt(password == null ? "" : password, s.id, null)))
            throw bad(wrongPin, "Incorrect PIN");
        orders.remove(orderId);
        JsonNode order = pushed == null || !pushed.isObject() ? p.order : p.order.deepCopy().setAll((ObjectNode) pushed);
        return p.apply.apply(order);
    }

    // ---- products and money ----

    ObjectNode find(Iterable<? extends JsonNode> xs, String field, String value) {
        for (JsonNode x : xs) if (value != null && value.equals(x.path(field).asText())) return (ObjectNode) x;
        return null;
    }

    /** An own account by product id or NRB (spaces and country code ignored). */
    ObjectNode account(String idOrNrb) {
        if (idOrNrb == null) return null;
        ObjectNode a = find(accounts, "productId", idOrNrb);
        if (a != null) return a;
        String d = digits(idOrNrb);
        for (ObjectNode x : accounts) if (!d.isEmpty() && digits(x.path("nrb").asText()).equals(d)) return x;
        return null;
    }

    List<ObjectNode> historyOf(String productId) {
        return history.computeIfAbsent(productId, k -> new ArrayList<>());
    }

    static BigDecimal balance(ObjectNode acc) {
        return money(acc.path("balance").path("amount").asText("0"));
    }

    void book(ObjectNode acc, BigDecimal delta) {
        BigDecimal b = balance(acc).add(delta);
        acc.set("balance", amt(b, acc.path("currencyCode").asText(CUR)));
        acc.set("funds", amt(money(acc.path("funds").path("amount").asText("0")).add(delta), acc.path("currencyCode").asText(CUR)));
    }

    /** Checks a transfer before it is ordered: known source account, positive amount within the funds. */
    ObjectNode checkTransfer(String fromProductId, BigDecimal amount) {
        ObjectNode from = account(fromProductId);
        if (from == null) throw Json.invalid("fromProductId", "UNKNOWN_SOURCE_ACCOUNT");
        if (amount.signum() <= 0) throw Json.invalid("amount", "AMOUNT_NOT_POSITIVE");
        if (money(from.path("funds").path("amount").asText("0")).compareTo(amount) < 0)
            throw new Json.Fail(400, "PAY_INVALID_TRANSFER_DATA", "Insufficient funds", a(o("property", "amount", "message", "Insufficient funds")));
        if (spentToday().add(amount).compareTo(Json.amountOf(settings.get("limits").path(0).path("amount"))) > 0)
            throw new Json.Fail(400, "PAY_DOMESTIC_TRANSFER_AMOUNT_LIMIT_EXCEED_ERROR", "Daily limit exceeded", a(o("property", "amount", "message", "Daily limit exceeded")));
        return from;
    }

    /** The sum of today's outgoing operations on own accounts (what the daily MOBILE limit counts). */
    BigDecimal spentToday() {
        String today = Json.ts(Instant.now()).substring(0, 10);
        BigDecimal t = BigDecimal.ZERO;
        for (ObjectNode acc : accounts)
            for (ObjectNode op : historyOf(acc.path("productId").asText()))
                if (op.path("side").asText().equals("DEBIT") && op.path("bookingDate").asText().startsWith(today)) t = t.add(Json.amountOf(op.path("transactionValue")));
        return t;
    }

    /** Debits the source, credits an own target account (if the NRB is ours) and records both sides in history. */
    ObjectNode transfer(String fromProductId, String toNrb, BigDecimal amount, String title, String recipient, String opType) {
        ObjectNode from = checkTransfer(fromProductId, amount);
        ObjectNode to = account(toNrb);
        String cur = from.path("currencyCode").asText(CUR);
        book(from, amount.negate());
        String name = to != null ? customer.path("name").asText() : recipient;
        ObjectNode op = operation(from, "DEBIT", opType, amount, title, name, toNrb, cur);
        if (to != null) {
            book(to, amount);
            operation(to, "CREDIT", "TRANSFER_INCOME", amount, title, customer.path("name").asText(), from.path("nrb").asText(), cur);
        }
        return op;
    }

    /** Credits an own account from outside (deposit break, refund) and records it. */
    ObjectNode credit(ObjectNode acc, BigDecimal amount, String type, String title, String from, String fromNrb) {
        book(acc, amount);
        return operation(acc, "CREDIT", type, amount, title, from, fromNrb, CUR);
    }

    ObjectNode operation(ObjectNode acc, String side, String type, BigDecimal amount, String title, String counterparty, String otherNrb, String cur) {
        boolean debit = side.equals("DEBIT");
        String me = customer.path("name").asText();
        ObjectNode op = o("operationId", id("OP"), "transactionId", id("TX"), "side", side, "type", type, "title", title,
                "transactionValue", amt(amount, cur), "balanceAfter", acc.get("balance"), "bookingDate", Instant.now(), "transactionDate", Instant.now(),
                "counterpartyName", counterparty, "beneficiaryName", debit ? counterparty : me, "remitterName", debit ? me : counterparty,
                "beneficiaryNRB", debit ? otherNrb : acc.path("nrb").asText(), "remitterNRB", debit ? acc.path("nrb").asText() : otherNrb,
                "deletable", false, "modifiable", false, "productId", acc.path("productId").asText(), "iconUrl", "/icons/" + type + ".png");
        historyOf(acc.path("productId").asText()).add(0, op);
        return op;
    }

    /** Whether an NRB (26 digits, optional PL and spaces) has valid IBAN check digits. */
    static boolean validNrb(String nrb) {
        String d = digits(nrb);
        return d.length() == 26 && new BigInteger(d.substring(2) + "2521" + d.substring(0, 2)).mod(BigInteger.valueOf(97)).intValue() == 1;
    }

    /** A valid Polish NRB (IBAN check digits) for a bank sort code and account number. */
    static String nrb(String sort, String number) {
        String bban = sort + number;
        int check = 98 - new BigInteger(bban + "252100").mod(BigInteger.valueOf(97)).intValue();
        return String.format("%02d", check) + bban;
    }

    // ---- seed ----

    ObjectNode newAccount(String id, String name, String type, String nrb, String bal, boolean main) {
        ObjectNode a = o("productId", id, "name", name, "currencyCode", CUR, "productType", "RETAIL", "role", "OWNER", "userRole", "OWNER",
                "status", "ACTIVE", "accountType", type, "nrb", nrb, "mainAccount", main, "owner", customer.path("name").asText(),
                "accountHolder", customer.path("name").asText(), "balance", amt(bal, CUR), "funds", amt(bal, CUR),
                "interestRate", money(type.equals("ACCOUNT") ? "0" : "3.5"), "startDate", days(-800), "standingOrderAvailable", true,
                "features", a("RENAME", "HISTORY", "HOLDS", "MAKE_TRANSFER", "SEND_NRB", "STANDING_ORDERS"), "debitCards", a());
        accounts.add(a);
        return a;
    }

    /** A deposit's general information, which its details show: its account number. */
    static ObjectNode depositInformation(String nrb) {
        return o("groupType", "GENERAL_INFORMATION", "label", "General information", "attributes", a(o("type", "NRB", "label", "Account number", "value", nrb)));
    }

    /** What the bank offers on a saver: its interest, closing, its aim changed (added, while it has none) and its loads. */
    static void saverFeatures(ObjectNode saver) {
        saver.withArray("features").add("INTERESTS").add("CLOSE_LINK").add(saver.has("aim") ? "SAVER_MOD_AIM" : "SAVER_ADD_AIM").add("SAVER_GO_TO_LOADS").add("SAVER_ADD_TO_LOADS");
    }

    private void seed() {
        devices.add("DEVICE-1");
        logins.add(days(-2));
        ObjectNode main = newAccount("ACC-1", "Konto Osobiste", "ACCOUNT", nrb("13201097", "0000123456789012"), "12500.00", true);
        // the main account is held jointly: the bank names its co-owner
        main.set("coOwnersNames", a("Anna Kowalska"));
        ObjectNode sav = newAccount("ACC-2", "Konto Oszczędnościowe", "SAVING", nrb("13201097", "0000123456789029"), "30000.00", false);
        // a savings account has no aim: the bank gives it a saver's state without one
        sav.put("state", "SAVER_EMPTY");
        ObjectNode saver = newAccount("ACC-3", "Skarbonka Wakacje", "SAVER", nrb("13201097", "0000123456789036"), "1500.00", false);
        saver.set("aim", o("aimName", "Wakacje", "aimAmount", amt(5000, CUR), "aimLeftAmount", amt(3500, CUR), "aimDate", days(200),
                "aimDateFrom", days(-100), "amountPercentage", 30, "timePercentage", 33, "leftDays", 200, "totalDays", 300, "prediction", 80));
        saver.put("state", "SAVER_AIM");
        saverFeatures(saver);
        // a company account (a micro firm's), with the VAT account that the bank keeps beside it for split payments
        ObjectNode company = newAccount("ACC-4", "Konto Firmowe", "ACCOUNT", nrb("13201097", "0000123456789043"), "8000.00", false);
        company.put("productType", "MICRO").set("vatAccount", company.deepCopy().setAll(o("productId", "VAT-4", "name", "Rachunek VAT", "accountType", "VAT",
                "nrb", nrb("13201097", "0000123456789050"), "balance", amt("1200.00", CUR), "funds", amt("1200.00", CUR), "features", a("HISTORY"))));
        operation(main, "CREDIT", "TRANSFER_INCOME", money("6400.00"), "Wynagrodzenie", "Pracodawca Sp. z o.o.", nrb("10101010", "0000111122223333"), CUR).put("bookingDate", Json.ts(days(-10)));
        operation(main, "DEBIT", "CARD", money("86.40"), "Zakupy spożywcze", "Sklep Osiedlowy", null, CUR).put("bookingDate", Json.ts(days(-3)))
                .put("cardNumber", "4*** **** **** 1234");
        // A transfer that the bank refused for want of funds: the rejected history lists it, the executed one doesn't.
        operation(main, "DEBIT", "TRANSFER", money("15000.00"), "Zaliczka na samochód", "Auto Salon Sp. z o.o.", nrb("10101010", "0000444455556666"), CUR).put("bookingDate", Json.ts(days(-4)))
                .put("plannedDate", Json.ts(days(-4))).put("rejectedDate", Json.ts(days(-4))).put("rejectionReason", "Brak wystarczających środków");
        // The savings account's past: its opening deposit and the monthly interest since (more than one history page).
        operation(sav, "CREDIT", "TRANSFER_INCOME", money("20000.00"), "Wpłata na otwarcie rachunku", customer.path("name").asText(), main.path("nrb").asText(), CUR).put("bookingDate", Json.ts(days(-30 * 41)));
        for (int m = 40; m > 0; m--)
            operation(sav, "CREDIT", "OTHER", money("85.00"), "Kapitalizacja odsetek", NAME, null, CUR).put("bookingDate", Json.ts(days(-30L * m)));
        operation(sav, "CREDIT", "TRANSFER_OWN", money("1000.00"), "Oszczędności", customer.path("name").asText(), main.path("nrb").asText(), CUR).put("bookingDate", Json.ts(days(-5)));
        holds.put("ACC-1", new ArrayList<>(List.of(
                o("authDate", days(-1), "type", "CARD", "side", "DEBIT", "authAmount", amt("45.99", CUR), "authTitle", "Księgarnia", "place", "Warszawa", "cardNumber", "4*** **** **** 1234"),
                o("authDate", days(0), "type", "BLIK", "side", "DEBIT", "authAmount", amt("120.00", CUR), "authTitle", "Sklep internetowy", "place", "Internet"))));
        for (String[] c : new String[][] {{"CARD-1", "Karta debetowa Visa", "4*** **** **** 1234", "DEBIT", "ACC-1"}, {"CARD-2", "Karta kredytowa Mastercard", "5*** **** **** 5678", "CREDIT", "ACC-1"}}) {
            ObjectNode acc = account(c[4]);
            ObjectNode card = o("productId", c[0], "name", c[1], "maskCardNumber", c[2], "currencyCode", CUR, "productType", "RETAIL", "status", "ACTIVE",
                    "productStatus", "ACTIVE", "cardStatus", "ACTIVE", "cardGroup", "VALID", "cardType", "MAIN", "clientRole", "OWNER", "code", c[3],
                    "accountProductId", c[4], "accountNrb", acc.path("nrb").asText(), "accountName", acc.path("name").asText(), "funds", acc.get("funds"),
                    "expireDate", days(900), "issuanceDate", days(-400), "activation", false, "changePin", true, "modifyLimits", true, "modifyContactless", true,
                    "contactlessEnabled", true, "physicalCard", true, "virtualCard", false, "showBlockCard", true, "showUnblockCard", false, "showLimits", true,
                    "showRennoTo", true, "showSecureDetails", true, "userNik", "NIK1", "userStatus", "OWNER", "userType", "OWNER",
                    "limits", a(o("code", "ATM", "name", "Wypłaty z bankomatu", "form", "AMOUNT", "amount", amt(2000, CUR), "amountMax", amt(10000, CUR), "modify", true),
                            o("code", "POS", "name", "Płatności kartą", "form", "AMOUNT", "amount", amt(5000, CUR), "amountMax", amt(20000, CUR), "modify", true)));
            // a credit card's last statement: its date, what was owed then (a debit balance), its minimum, nothing past due, and its payment deadline
            if (c[3].equals("CREDIT")) card.setAll(o("creditLimit", amt(5000, CUR), "availableFunds", amt("4200.00", CUR), "debtBalance", amt("800.00", CUR),
                    "minimumRepaymentAmount", amt("40.00", CUR), "extractDate", days(-12), "totalIndebtedness", amt("-800.00", CUR), "pastAueAmount", amt(0, CUR),
                    "paymentDeadlineDate", days(13)));
            cards.add(card);
        }
        // a deposit at a variable rate: its rate may be looked up (EDITABLE), and the bank confirms it (CONFIRMATION_LINK)
        deposits.add(o("productId", "DEP-1", "name", "Lokata 3 miesiące", "currencyCode", CUR, "productType", "RETAIL", "role", "OWNER", "status", "ACTIVE",
                "amount", amt(5000, CUR), "interestCurrentRate", money("5.10"), "interestAVGRate", money("5.10"), "fixedInterest", false, "depositType", "STANDARD",
                "depositPeriodType", "MONTH", "createDate", days(-30), "closeDate", days(60), "nrb", nrb("13201097", "0000987654321098"),
                "returnNrb", main.path("nrb").asText(), "profitAmount", amt("62.88", CUR), "returnAmount", amt("5062.88", CUR), "holdAmount", amt(0, CUR),
                "features", a("CLOSE_LINK", "RENAME", "EDITABLE", "CONFIRMATION_LINK"), "details", o("daysFromStart", 30, "daysUntilEnd", 60, "groups", a(depositInformation(nrb("13201097", "0000987654321098"))))));
        loans.add(o("productId", "LOAN-1", "name", "Kredyt gotówkowy", "currencyCode", CUR, "productType", "RETAIL", "role", "OWNER", "status", "ACTIVE",
                "loanType", "CASH_LOAN", "amount", amt(20000, CUR), "capitalLeft", amt("14250.00", CUR), "repaid", amt("5750.00", CUR), "arrears", amt(0, CUR),
                "installmentArrears", amt(0, CUR), "nextInstallment", amt("512.30", CUR), "nextInstallmentDate", days(9), "closeDate", days(1000),
                "nrb", nrb("13201097", "0000555566667777"), "agreementNo", "KG/2025/0001", "features", a("HISTORY"), "interestRate", money("9.90")));
        operation(loans.get(0), "CREDIT", "TRANSFER_LOAN", money("512.30"), "Spłata raty", customer.path("name").asText(), main.path("nrb").asText(), CUR).put("bookingDate", Json.ts(days(-21)));
        // a loan in arrears: its repayment offers the arrears alone or with the next instalment
        loans.add(o("productId", "LOAN-2", "name", "Kredyt ratalny", "currencyCode", CUR, "productType", "RETAIL", "role", "OWNER", "status", "ACTIVE",
                "loanType", "CASH_LOAN", "amount", amt(6000, CUR), "capitalLeft", amt("3000.00", CUR), "repaid", amt("3000.00", CUR), "arrears", amt("200.00", CUR),
                "installmentArrears", amt("712.30", CUR), "nextInstallment", amt("512.30", CUR), "nextInstallmentDate", days(4), "closeDate", days(200),
                "nrb", nrb("13201097", "0000555566668888"), "agreementNo", "KR/2025/0002", "features", a("HISTORY"), "interestRate", money("12.50"),
                "details", o("groups", a(o("groupType", "ARREARS", "label", "Arrears", "attributes", a(o("type", "AMOUNT", "label", "Amount in arrears", "value", amt("200.00", CUR))))))));
        for (String[] c : new String[][] {{"Anna Nowak", "Anna", "ul. Lipowa 3, Kraków", "10201026", "0000123412341234", "Za obiad"},
                {"Energia Sp. z o.o.", "Prąd", "Gdańsk", "10901014", "0000000012345678", "Rachunek za prąd"},
                {"Wspólnota Mieszkaniowa", "Czynsz", "Warszawa", "11401010", "0000567856785678", "Czynsz"}}) {
            counterparties.add(o("id", id("CP"), "fullName", c[0], "shortName", c[1], "address", c[2], "defaultAccount", nrb(c[3], c[4]),
                    "defaultTitle", c[5], "defaultCurrency", CUR, "type", "DOMESTIC", "isTrusted", false, "bim", false, "telekonto", false));
        }
        standingOrders.add(o("standingOrderId", id("SO"), "productId", "ACC-1", "principalAccount", main.path("nrb").asText(), "principalAccountName", main.path("name").asText(),
                "beneficiary", "Wspólnota Mieszkaniowa", "beneficiaryAccount", counterparties.get(2).path("defaultAccount").asText(), "title", "Czynsz",
                "amount", amt("650.00", CUR), "frequency", 1, "frequencyType", "MONTH", "startDate", days(-300), "nextRealizationDate", days(14),
                "registrationDate", days(-301), "status", "ACTIVE_STANDING_ORDER", "type", "TRANSFER", "deletable", true, "modifiable", true,
                "canCreateSuspension", true, "canDeleteSuspension", false, "canModifySuspension", false, "freeDayOption", "WORKING_NEXT"));
        futureTransfers.add(o("operationId", id("FT"), "productId", "ACC-1", "plannedDate", days(5), "title", "Rata za telefon", "side", "DEBIT", "bookingSide", "DEBIT",
                "type", "TRANSFER", "transactionValue", amt("79.99", CUR), "beneficiaryName", "Operator GSM", "counterpartName", "Operator GSM", "beneficiaryNRB", nrb("10501012", "0000222233334444"),
                "remitterName", customer.path("name").asText(), "remitterNRB", main.path("nrb").asText(), "remitterAccountName", main.path("name").asText(),
                "bookingDate", days(-2), "deletable", true, "modifiable", true));
        String[][] msgs = {{"Nowy regulamin", "Od przyszłego miesiąca obowiązuje nowy regulamin kont."}, {"Lokata", "Twoja lokata kończy się za 60 dni."},
                {"Bezpieczeństwo", "Nigdy nie podawaj nikomu swojego PIN-u."}};
        for (int i = 0; i < msgs.length; i++) messages.add(o("id", id("MSG"), "date", LocalDate.now().minusDays(i * 7L), "summary", msgs[i][0], "body", msgs[i][1], "read", i > 0));
        String[][] offs = {{"ACCOUNT", "Konto dla młodych", "OFF-ACC"}, {"DEPOSIT", "Lokata na start", "OFF-DEP"}, {"LOAN", "Kredyt gotówkowy 0%", "OFF-LOAN"}, {"DASHBOARD", "Karta kredytowa", "OFF-CARD"}, {"CARD", "Karta kredytowa Platinum", "OFF-CARD-PLATINUM"}};
        for (String[] f : offs) offers.add(o("group", f[0], "externalId", f[2], "name", f[1], "shortDescription", f[1], "description", f[1] + " - szczegóły oferty.",
                "buttonLabel", "Sprawdź", "linkType", "STANDARD", "retail", true, "appCompleted", false, "partner", "Bank", "imagePathURL", "/offers/" + f[2]));
        // the customer's monthly electricity bill: a cyclic event, with its cycle as the bank keeps every event's
        events.add(o("eventId", id("EV"), "eventName", "Rachunek za prąd", "eventDate", days(3), "eventType", "USER_NOTIFICATION", "eventSourceType", "MANUAL",
                "eventStatus", "FUTURE", "amount", amt("180.00", CUR), "liability", true, "cyclic", true,
                "eventCycle", o("repeatEvery", 1, "repeatPeriod", "MONTH", "cycleEndType", "NEVER", "weekNumber", Json.M.nullNode()), "eventActions", o("payAllowed", true, "deleteAllowed", true, "markAsPaidAllowed", true, "editAllowed", true)));
        // an automatic event: the bank's own reminder of the car insurance due today, whose reminders the user may change; its amount is owed (a liability), as each event's amount comes with its side
        events.add(o("eventId", id("EV"), "eventName", "Składka OC", "eventDate", days(0), "eventType", "INSURANCE_PAYMENT", "eventSourceType", "AUTOMATIC", "eventSrcId", "POL-451",
                "eventStatus", "FUTURE", "amount", amt("450.00", CUR), "liability", true, "insuranceNumber", "POL/2026/0451", "eventCycle", o("repeatEvery", 1), "notifications", a(),
                "eventActions", o("modifyNotificationsAllowed", true)));
        invoices.add(o("invoiceId", id("INV"), "invoiceNumber", "FV/12/2026/77", "invoiceTitle", "Rachunek za prąd", "issuerName", "Energia Sp. z o.o.",
                "issuerId", "1234563218", "issuerAddress", "Gdańsk", "sellerName", "Energia Sp. z o.o.", "sellerAddress", "Gdańsk", "buyerName", customer.path("name").asText(), "issueDate", days(-10), "dueDate", days(4),
                "invoiceGrossAmount", amt("180.00", CUR), "invoiceNetAmount", amt("146.34", CUR), "invoiceType", "FAKTURA_VAT", "invoiceKind", "BM",
                "status", "UNPAID", "paymentNrb", counterparties.get(1).path("defaultAccount").asText()));
        for (String[] st : new String[][] {{"ST-MKT", "Zgoda marketingowa", "false"}, {"ST-EMAIL", "Zgoda na kontakt e-mail", "true"}, {"ST-PART", "Zgoda na przekazanie danych partnerom", "false"}})
            statements.add(o("statementId", st[0], "id", st[0], "businessId", st[0], "text", st[1], "accepted", Boolean.parseBoolean(st[2]), "required", false, "changeDate", days(-50)));
        for (String[] st : new String[][] {{"PSPP01", "Regulamin programu", "true"}, {"PSPP02", "Przetwarzanie danych w programie", "true"}, {"PSPP04", "Oferty e-mail", "false"}, {"PSPP06", "Oferty SMS", "false"}})
            programmeStatements.add(o("statementId", "VF-" + st[0], "businessId", st[0], "text", st[1], "accepted", false, "required", Boolean.parseBoolean(st[2]), "changeDate", null));
        for (String[] op : new String[][] {{"1", "ORANGE", "Orange"}, {"2", "PLAY", "Play"}, {"3", "PLUS", "Plus"}})
            operators.add(o("id", Integer.parseInt(op[0]), "operatorCode", op[1], "operatorId", op[1], "operatorName", op[2], "amountType", "RANGE", "amountMin", 5, "amountMax", 500));
        settings.put("blik", o("productId", "ACC-1", "status", "ACTIVE", "limits", a(o("code", "SBI_LMT_BLIK_PURCHASE", "value", 2000, "maxValue", 10000),
                o("code", "SBI_LMT_BLIK_CASH", "value", 1000, "maxValue", 5000), o("code", "SBI_LMT_BLIK_PURCHASE_WEB", "value", 2000, "maxValue", 10000),
                o("code", "SBI_LMT_P2P_DAILY", "value", 500, "maxValue", 2000))));
        settings.put("blikTickets", o("fastPayment", false, "confirmationLessTransactions", false));
        settings.put("blikP2p", o("p2pActive", true));
        settings.put("widget", o("type", "SAVING", "enabled", true, "showSettings", true, "savings", a("ACC-3")));
        settings.put("transferCheckStatus", o("enabled", true));
        settings.put("wallet", o("status", false));
        ArrayNode limits = a();
        for (String ch : new String[] {"MOBILE", "WWW"})
            limits.add(o("type", "DAILY", "channel", ch, "limit", amt(100000, CUR), "amount", amt(20000, CUR), "left", amt(20000, CUR)));
        settings.put("limits", limits);
        settings.put("call:CALL-1", o("callSymbol", "CALL-1", "consultant", "Anna Doradca", "callInfoDate", days(0)));
        settings.put("prelogin", o("accountId", "ACC-1", "balanceType", "AMOUNT", "referenceAmount", amt(10000, CUR)));
        vehicles.add(o("idPojazdu", 1, "nrRej", "WA12345", "kraj", "PL", "marka", "Skoda", "model", "Octavia", "statusPojazdu", "AKTYWNY",
                "zrodloPlatnosci", "BANK POCZTOWY", "NRB", main.path("nrb").asText(), "OperatorzyOplat", a(o("kodOperatora", "A2", "dostepnoscOperatora", true, "kategoria", 1))));
        trips.add(o("tripRef", "TRIP-1", "type", "TOLL", "name", "A2 Konin - Stryków", "entryDateTime", days(-6), "exitDateTime", days(-6), "amount", money("36.40"),
                "currency", CUR, "entryPoint", "Konin", "exitPoint", "Stryków", "operatorCode", "A2", "plateNumber", "WA12345", "paymentStatus", "SUCCESS"));
        trips.add(o("tripRef", "TRIP-2", "type", "TOLL", "name", "A2 Stryków - Konin", "entryDateTime", days(-1), "exitDateTime", days(-1), "amount", money("36.40"),
                "currency", CUR, "entryPoint", "Stryków", "exitPoint", "Konin", "operatorCode", "A2", "plateNumber", "WA12345", "paymentStatus", "PENDING"));
        trips.add(o("tripRef", "TRIP-3", "type", "PARKING", "name", "Parking Stare Miasto", "entryDateTime", days(-3), "exitDateTime", days(-3), "amount", money("8.00"),
                "currency", CUR, "entryPoint", "Parking Stare Miasto", "exitPoint", "Parking Stare Miasto", "operatorCode", "SPP", "plateNumber", "WA12345", "paymentStatus", "FAILED"));
        apInvoices.add(o("id", 1, "number", "AP/2026/11/1", "issueDate", days(-20), "saleDate", days(-20), "grossAmount", 36.40, "netAmount", 29.59,
                "vatAmount", 6.81, "currency", CUR, "mode", "ONE_TO_ONE"));
        // the month's tolls on one invoice
        apInvoices.add(o("id", 2, "number", "AP/2026/11/2", "issueDate", days(-1), "saleDate", days(-1), "grossAmount", 72.80, "netAmount", 59.19,
                "vatAmount", 13.61, "currency", CUR, "mode", "CUMULATIVE", "tripRefs", a("TRIP-1", "TRIP-2")));
        blikTransactions.add(o("txRef", "BLIK-TX-1", "amount", 4999, "txDate", Instant.now(), "goodsLine1", "Zamówienie 1234", "merchantName1", "Sklep internetowy", "merchantShortName", "Sklep",
                "merchantCity", "Warszawa", "txType", "WEB_PURCHASE", "txTimeout", 120, "txTimeoutClient", 110, "status", "AUTHORIZATION", "scaRequired", false,
                "sendNotifyTimestamp", Instant.now()));
    }

    ArrayNode all(List<ObjectNode> xs) {
        return Json.list(xs);
    }

    /** A shop asks the customer to approve a payment with the first card (3-D Secure); the request lasts five minutes. */
    public synchronized void requestCardApproval(String merchant, String amount) {
        ObjectNode card = cards.get(0);
        cardApprovals.put(o("transactionId", id("3DS"), "maskedCardNumber", card.path("maskCardNumber").asText(), "transactionDate", java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")),
                "type", "PURCHASE", "merchantName", merchant, "amount", amt(amount, CUR), "cardOrganization", card.path("code").asText()), Instant.now().plusSeconds(300));
    }

    /** The bank asks the customer to update data by its online form, in [phase] (INFO, RESTRICT, OVERDUE or CLOSED); the request's id. */
    public synchronized String askCustomer(String title, String phase) {
        String updateId = id("UPD");
        requests.add(o("updateId", updateId, "customerName", customer.path("name").asText(), "title", title, "requestPhase", phase,
                "dateTo", LocalDate.now().plusDays(7).toString(), "formattedMessage", title, "hasOnlineForm", true));
        return updateId;
    }

    /** The operator answers a trip's pending payment (SUCCESS or FAILED): the bank's trip takes that status, which the app's refresh reads. */
    public synchronized void settleTrip(String tripRef, String status) {
        Json.need(find(trips, "tripRef", tripRef), "Trip").put("paymentStatus", status);
    }

    /** The card payments still waiting for approval, each with the seconds it has left. */
    List<ObjectNode> pendingCardApprovals() {
        cardApprovals.values().removeIf(Instant.now()::isAfter);
        List<ObjectNode> out = new ArrayList<>();
        cardApprovals.forEach((t, until) -> out.add(t.deepCopy().put("timeToExpire", (int) (until.getEpochSecond() - Instant.now().getEpochSecond()))));
        return out;
    }

    /** The statements of the cards' rewards programme (ValdaFen), which the customer accepts on joining it. */
    final List<ObjectNode> programmeStatements = new ArrayList<>();

    /** The customer's answers to card payments (3-D Secure), by transaction id: APPROVED or REJECTED. */
    public final Map<String, String> cardApprovalAnswers = new LinkedHashMap<>();

    /** An order answering a waiting card payment: once pushed, the payment leaves the list with the customer's answer. */
    Function<JsonNode, JsonNode> answerCardApproval(String transactionId, boolean approve) {
        pendingCardApprovals();
        ObjectNode t = Json.need(find(cardApprovals.keySet(), "transactionId", transactionId), "Card payment " + transactionId);
        return o2 -> {
            cardApprovals.remove(t);
            cardApprovalAnswers.put(transactionId, approve ? "APPROVED" : "REJECTED");
            return null;
        };
    }

    /** A copy of the state, for tests that check what the app did (e.g. snapshot().path("cards")). */
    public synchronized JsonNode snapshot() {
        return o("accounts", accounts, "cards", cards, "deposits", deposits, "loans", loans, "counterparties", counterparties, "standingOrders", standingOrders,
                "futureTransfers", futureTransfers, "messages", messages, "invoices", invoices, "events", events, "statements", statements, "vehicles", vehicles,
                "trips", trips, "blikTransactions", blikTransactions, "history", history, "settings", settings, "pin", pin, "sessions", sessions.size()).deepCopy();
    }
}
