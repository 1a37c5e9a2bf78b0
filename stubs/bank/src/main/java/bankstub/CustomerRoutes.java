// Stand-in for the bank's API server: session, pre-login, profile, dictionary, messages, offers, consents and widget endpoints.
package bankstub;

import static bankstub.Json.a;
import static bankstub.Json.filter;
import static bankstub.Json.need;
import static bankstub.Json.o;
import static bankstub.Json.s;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.time.Instant;
import java.util.List;

final class CustomerRoutes {
    private final Bank b;

    CustomerRoutes(Bank b) {
        this.b = b;
    }

    void register(BankServer s) {
        // ---- session (SessionApi, AuthApi, UnregisterDeviceApi and the activation URLs of ServiceUrls) ----
        s.open("POST", "auth/createSession", r -> b.createSession(s(r.body, "deviceId")));
        s.open("POST", "auth/authorizeSession", r -> authorize(r, r.body, "PIN_INCORRECT"));
        // Activation: requestForRegistration opens a session for the user id (a wrong NIK is a wrong login), authorizeFirstSession checks
        // the code (which this stand-in takes to be the PIN: a wrong one is an incorrect SMS code), registerDevice gives the device id.
        s.open("POST", "auth/requestForRegistration", r -> {
            if (!Bank.USER_ID.equalsIgnoreCase(String.valueOf(s(r.body, "userId")))) throw Json.bad("INVALID_LOGIN_PASSWORD", "Unknown user");
            return o("sessionId", b.createSession("REGISTRATION").id);
        });
        s.open("POST", "auth/authorizeFirstSession", r -> authorize(r, r.body, "SMS_CODE_INCORRECT"));
        s.on("POST", "auth/registerDevice", r -> {
            String deviceId = b.id("DEVICE-");
            b.devices.add(deviceId);
            b.deviceNames.put(deviceId, String.valueOf(s(r.body, "deviceName")));
            return o("deviceId", deviceId, "registrationDate", Instant.now());
        });
        s.on("POST", "auth/unauthorizeSession", r -> {
            r.session.authorized = false;
            return r.session.json();
        });
        s.on("POST", "auth/closeSession", r -> {
            b.end(r.session);
            return null;
        });
        s.on("POST", "auth/heartbeat", r -> null);
        s.on("POST", "auth/unregisterDevice", r -> {
            b.devices.remove(r.session.deviceId);
            b.end(r.session);
            return null;
        });
        // ---- pre-login ----
        s.open("POST", "prelogin/balance", r -> preloginBalance());
        s.open("GET", "prelogin/balance", r -> preloginBalance());
        s.open("POST", "prelogin/fingerprint", r -> o("enable", true));
        s.open("POST", "prelogin/settings", r -> b.settings.get("prelogin"));
        // This bank keeps its app out of screenshots and screen recordings.
        s.open("GET", "user/disabledFeatures", r -> o("disabledFeatures", a("SCREEN_RECORDING")));
        s.open("POST", "prelogin/image", r -> o("image", o("imageId", "IMG-1", "path", "/icons/TRANSFER_INCOME.png", "url", r.base + "icons/TRANSFER_INCOME.png")));
        // A consultant's call that the customer can check in the app (call info push, opened before log-in): known call symbols only, each confirmed once.
        s.open("POST", "callinfo/verify", r -> {
            ObjectNode call = (ObjectNode) need(b.settings.get("call:" + s(r.body, "callSymbol")), "Call");
            if (!call.path("consultant").asText().equals(s(r.body, "consultant"))) throw Json.bad("ELEMENT_NOT_FOUND", "Unknown consultant");
            if (call.path("confirmed").asBoolean()) throw Json.bad("CALL_SYMBOL_ALREADY_EXIST", "The call has been confirmed");
            call.put("confirmed", true);
            return o("callInfo", o("callSymbol", call.get("callSymbol"), "consultant", call.get("consultant"), "callInfoDate", call.get("callInfoDate")));
        });
        s.open("GET", "dict/standardRefs", r -> Dictionaries.refs());
        s.add("GET", "dict/{name}", r -> o("name", r.var("name"), "data", Dictionaries.items(r.var("name"))), false, true);
        // While the bank is down for maintenance, the check sends the app to the maintenance page.
        s.open("POST", "version/check", r -> b.maintenancePage != null ? new BankServer.Redirect(b.maintenancePage) : o("minimum", "3.0.0", "updateAvailable", false, "updateRequired", false,
                "marketUrl", "market://details", "browserUrl", r.base));
        // ---- customer ----
        s.on("POST", "user/profile", r -> o("customerProfile", b.customer, "companyProfiles", a()));
        s.on("POST", "user/logIns/lastSuccessfulAndFailed", r -> o(
                "lastSuccessfulLogInItem", o("dateTime", b.logins.get(Math.max(0, b.logins.size() - 2)), "deviceName", "Android"),
                "lastFailedLogInItem", b.failedLogins.isEmpty() ? null : o("dateTime", b.failedLogins.get(b.failedLogins.size() - 1), "deviceName", "Android")));
        // Asked before log-in: clientGarmeRa with the created session, garmeRa on a device that is not registered.
        s.open("POST", "user/clientGarmeRa", r -> garmeRa());
        s.open("POST", "user/garmeRa", r -> garmeRa());
        s.on("POST", "tele/getPhoneNumber", r -> o("mobilePhoneNumber", b.customer.path("phoneNumber").asText()));
        // The bank's contacts, shown also before log-in (the start screen's footer).
        s.open("POST", "contact/lanleNix", r -> a(o("contactTitle", "Infolinia", "contactDesc", "Całodobowo", "contactPhoneNumber", "+48 22 000 00 01"),
                o("contactTitle", "Zastrzeganie kart", "contactDesc", "Całodobowo", "contactPhoneNumber", "+48 22 000 00 02")));
        s.on("POST", "push/registrationId", r -> {
            b.settings.put("push", r.body);
            return null;
        });
        s.on("POST", "notification/unread", r -> o("numberOfUnreadMessages", filter(b.messages, m -> !m.path("read").asBoolean()).size()));
        // ---- messages (MessagesApi) ----
        s.on("POST", "msg/userMessages", r -> b.all(b.messages));
        s.on("POST", "msg/filterMessagesByPhrase", r -> {
            String q = String.valueOf(s(r.body, "searchPhrase")).toLowerCase();
            return filter(b.messages, m -> (m.path("summary").asText() + " " + m.path("body").asText()).toLowerCase().contains(q));
        });
        s.on("POST", "msg/markAsRead", r -> need(b.find(b.messages, "id", s(r.body, "msgId")), "Message").put("read", true));
        // ---- offers (OfferApi, MarketRegisterApi) ----
        s.on("POST", "offer/offerList", r -> {
            // keyed by the app's OfferType: submitted applications, offers for companies, the dashboard's special offer, the rest for you
            ObjectNode map = o();
            for (ObjectNode f : b.offers) {
                String type = f.path("appCompleted").asBoolean() ? "APPLICATION" : !f.path("retail").asBoolean() ? "FOR_COMPANY"
                        : f.path("group").asText().equals("DASHBOARD") ? "SPECIAL" : "FOR_YOU";
                if (!map.has(type)) map.set(type, a());
                ((ArrayNode) map.get(type)).add(f);
            }
            return o("offers", map);
        });
        // An offer's picture (ImageUrls.getMobileImageUrl of its imagePathURL): a plain blue banner.
        s.add("GET", "offers/{id}/mobile_android.jpg", r -> Json.png(320, 160, 0x1565C0), false, true);
        s.on("POST", "offer/offerListForGroup", r -> o("offers", filter(b.offers, f -> f.path("group").asText().equals(s(r.body, "group")))));
        // the offers open to anyone: on an activated device, and on a new one (an inactive app)
        for (String p : new String[] {"offer/publicOfferList", "offer/publicInactiveAppOfferList"})
            s.open("POST", p, r -> o("offers", filter(b.offers, f -> !f.path("appCompleted").asBoolean())));
        for (String p : new String[] {"offer/registerPublicOfferApplication", "offer/registerPublicInactiveAppOfferApplication"})
            s.open("POST", p, r -> {
                ObjectNode f = b.find(b.offers, "externalId", s(r.body, "externalId"));
                if (f != null) f.put("appCompleted", true).put("appNumber", b.id("APP")).put("appDate", Json.ts(Instant.now()));
                return o("appSessionKey", b.id("APPKEY"), "appUrl", r.base + "offer/app?externalId=" + s(r.body, "externalId"), "internalUrl", "offer/" + s(r.body, "externalId"));
            });
        // A customer's application: its form is the bank's page (offer/app) under a key; the app sends it by an OFFER_APPLICATION_ORDER of that key.
        for (String p : new String[] {"offer/registerOfferApplication", "offer/registerOfferService"})
            s.on("POST", p, r -> {
                ObjectNode f = need(b.find(b.offers, "externalId", s(r.body, "externalId")), "Offer");
                String key = b.id("APPKEY");
                b.settings.put("offerApplication:" + key, f);
                return o("appSessionKey", key, "appUrl", r.base + "offer/app?appSessionKey=" + key);
            });
        // The application form as the web view shows it: the offer, and the link that hands the form back to the app.
        s.add("GET", "offer/app", r -> {
            JsonNode f = b.settings.get("offerApplication:" + r.query.get("appSessionKey"));
            if (f == null) throw new Json.Fail(404, "ELEMENT_NOT_FOUND", "No such application");
            return ("<html><body><h1>Wniosek: " + f.path("name").asText() + "</h1><p>" + f.path("description").asText()
                    + "</p><a href=\"bankapp://application/finish\">Wyślij wniosek</a></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8);
        }, false, true);
        s.on("POST", "offer/registerMarketApplication", r -> {
            String checksum = b.id("UF");
            b.settings.put("marketChecksum:" + checksum, o("sessionId", r.session.id));
            return o("appSessionKey", b.id("APPKEY"), "appUrl", r.base + "market/app?UfChecksum=" + checksum);
        });
        // The market's page as the web view shows it: the offers open to the customer of the checksum's session.
        s.add("GET", "market/app", r -> {
            JsonNode m = b.settings.get("marketChecksum:" + r.query.get("UfChecksum"));
            if (m == null || b.session(m.path("sessionId").asText()) == null) throw new Json.Fail(401, "NO_SESSION", "No market session");
            StringBuilder page = new StringBuilder("<html><body><h1>Market</h1><ul>");
            for (ObjectNode f : b.offers) if (!f.path("appCompleted").asBoolean()) page.append("<li>").append(f.path("name").asText()).append("</li>");
            return page.append("</ul><a href=\"bankapp://application/confirm\">Potwierdź</a></body></html>").toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
        }, false, true);
        s.on("POST", "offer/getOfferStatements", r -> o("statements", o("allAccepted", false, "info", "Zgody do wniosku", "termsOfUseUrl", r.base + "terms",
                "mandatory", a(o("id", "OS-1", "text", "Akceptuję regulamin", "accepted", false)), "optional", a())));
        // ---- consents (statement/list; StatementsApi under api/customer/statements) ----
        s.on("POST", "statement/list", r -> {
            ArrayNode out = a();
            for (ObjectNode st : b.statements) out.add(o("id", st.get("id"), "text", st.get("text"), "accepted", st.get("accepted"), "changeDate", st.get("changeDate")));
            return o("statements", out);
        });
        s.raw("GET", "api/customer/statements/{groupIds}", r -> {
            ArrayNode out = a();
            for (String g : r.var("groupIds").split(","))
                // The cards' rewards programme has statements of its own, for a private person.
                out.add(g.equals("PRICELESS_SPECIALS") ? o("groupId", g, "businessGroupId", "BCH_OSOBA", "statements", b.all(b.programmeStatements))
                        : o("groupId", g, "businessGroupId", g, "statements", b.all(b.statements)));
            return out;
        });
        s.raw("POST", "api/customer/statements/modify", r -> {
            JsonNode wanted = r.body.path("statements");
            return o("order", o("orderId", b.prepare(r.session, "MODIFY_STATEMENTS", o("statements", wanted), x -> applyStatements(x.path("statements")))),
                    "authorizationType", "PIN");
        });
        s.raw("PUT", "api/customer/statements/modify", r -> {
            b.push(r.session, s(r.body.path("order"), "orderId"), s(r.body, "password"), r.body.path("order"));
            return null;
        });
        // ---- widgets (WidgetApi) ----
        // The start screen shows the widgets before log-in.
        s.open("POST", "widgets/widgetInfo", r -> o("widgetInfoList", a(o("widgetType", "SAVING", "showSettings", b.settings.get("widget").path("showSettings").asBoolean(),
                "aimSavings", filter(savers(), x -> true).findValues("aim")))));
        s.on("POST", "widgets/widgetParam", r -> o("widget", widget()));
        s.on("POST", "widgets/modifyWidget", r -> {
            JsonNode w = r.body.path("widget");
            ObjectNode cur = (ObjectNode) b.settings.get("widget");
            cur.set("savings", w.path("savings"));
            cur.put("showSettings", w.path("showSettings").asBoolean());
            return o("widget", widget());
        });
        // ---- customer requests (RequestorApi) ----
        // The customer may leave the requests for later while each is only for information; any other phase blocks access until answered.
        s.on("GET", "api/messages/requestor", r -> o("canIgnore", b.requests.stream().allMatch(q -> q.path("requestPhase").asText().equals("INFO")),
                "branchLocatorUrl", r.base + "branches", "customerRequests", b.all(b.requests)));
        s.on("POST", "api/messages/requestor/{updateId}/links", r ->
                o("formUrl", r.base + "forms/" + need(b.find(b.requests, "updateId", r.var("updateId")), "Request").path("updateId").asText()));
        // The request's online form as the web view shows it; sending it answers the request, which leaves the pending list.
        s.add("GET", "forms/{updateId}", r -> {
            ObjectNode q = need(b.find(b.requests, "updateId", r.var("updateId")), "Request");
            return ("<html><body><h1>" + q.path("title").asText() + "</h1><p>" + q.path("formattedMessage").asText() + "</p><form method=\"post\" action=\""
                    + r.base + "forms/" + r.var("updateId") + "\"><button type=\"submit\">Wyślij</button></form></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8);
        }, false, true);
        s.add("POST", "forms/{updateId}", r -> {
            b.requests.remove(need(b.find(b.requests, "updateId", r.var("updateId")), "Request"));
            return "<html><body><p>Dziękujemy, odpowiedź przyjęta.</p></body></html>".getBytes(java.nio.charset.StandardCharsets.UTF_8);
        }, false, true);
        // ---- the web activation of a deactivated device (ActivationProcessWebViewActivity: the host root, with the cookie deviceToActivate) ----
        // The customer logs in with the NIK and PIN; the bank then activates the device and sends the app to envelo://confirm.
        s.add("GET", "", r -> activationPage(r, null), false, true);
        s.add("POST", "", r -> {
            String deviceId = deviceToActivate(r);
            if (deviceId == null) return new BankServer.Redirect("envelo://error");
            if (!Bank.USER_ID.equalsIgnoreCase(String.valueOf(s(r.body, "userId"))) || !b.pin.equals(s(r.body, "pin")))
                return activationPage(r, "Nieprawidłowy NIK lub PIN.");
            b.inactiveDevices.remove(deviceId);
            return new BankServer.Redirect("envelo://confirm");
        }, false, true);
    }

    /** The inactive device whose name's SHA-256 (ActivationUrlProvider) the web view's cookie deviceToActivate carries; null if none. */
    private String deviceToActivate(BankServer.Req r) {
        String wanted = r.cookies.get("deviceToActivate");
        for (String id : b.inactiveDevices)
            if (b.deviceNames.containsKey(id) && Bank.digest(b.deviceNames.get(id), "SHA-256").equals(wanted)) return id;
        return null;
    }

    private Object activationPage(BankServer.Req r, String error) {
        String deviceId = deviceToActivate(r);
        if (deviceId == null) return new BankServer.Redirect("envelo://error");
        return ("<html><body><h1>Aktywacja urządzenia " + b.deviceNames.get(deviceId) + "</h1>" + (error == null ? "" : "<p>" + error + "</p>")
                + "<form method=\"post\" action=\"" + r.base + "\"><input name=\"userId\" placeholder=\"NIK\"><input name=\"pin\" type=\"password\" placeholder=\"PIN\">"
                + "<button type=\"submit\">Aktywuj</button></form></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    private Bank.Session authorize(BankServer.Req r, JsonNode body, String wrongCode) {
        Bank.Session target = b.session(s(body, "sessionId"));
        b.authorize(target == null ? r.session : target, String.valueOf(s(body, "encodedPasswd")), wrongCode);
        return target == null ? r.session : target;
    }

    /** The balance shown before login, as the prelogin settings (MODIFY_PRELOGIN_SETTINGS order) ask: amount, percentage of a reference amount, or none. */
    private ObjectNode preloginBalance() {
        JsonNode set = b.settings.get("prelogin");
        String type = set.path("balanceType").asText("AMOUNT");
        if (type.equals("NONE")) return o("balanceType", type);
        ObjectNode acc = need(b.account(s(set, "accountId")), "Account");
        if (type.equals("AMOUNT")) return o("balanceType", type, "balanceAmount", acc.get("balance"));
        java.math.BigDecimal ref = Json.amountOf(set.path("referenceAmount")), bal = Bank.balance(acc);
        int pct = ref.signum() == 0 ? 0 : bal.multiply(java.math.BigDecimal.valueOf(100)).divide(ref, java.math.RoundingMode.DOWN).intValue();
        return o("balanceType", type, "balancePercentage", o("percentageValue", Math.max(0, Math.min(100, pct)), "greaterThan100Percent", pct > 100, "inDebit", bal.signum() < 0));
    }

    /** garmeRa lists the modules that the bank has switched off (ModuleAccess). */
    private ObjectNode garmeRa() {
        return o("garmeRa", a(b.modulesOff.toArray()),
                "garmeRaAdditionalData", o("zusNotActive", false, "blikNotActive", false));
    }

    private List<ObjectNode> savers() {
        return b.accounts.stream().filter(x -> x.path("accountType").asText().equals("SAVER")).toList();
    }

    private ObjectNode widget() {
        JsonNode w = b.settings.get("widget");
        ArrayNode savings = a();
        for (ObjectNode acc : savers()) {
            boolean selected = false;
            for (JsonNode id : w.path("savings")) selected |= id.asText().equals(acc.path("productId").asText());
            savings.add(o("savingData", acc, "selected", selected));
        }
        return o("type", "SAVING", "enabled", w.path("enabled").asBoolean(), "showSettings", w.path("showSettings").asBoolean(), "savings", savings);
    }

    private JsonNode applyStatements(JsonNode wanted) {
        for (JsonNode w : wanted) {
            ObjectNode st = b.find(b.statements, "statementId", s(w, "statementId"));
            if (st != null) st.put("accepted", w.path("accepted").asBoolean()).put("changeDate", Json.ts(Instant.now()));
        }
        return null;
    }
}
