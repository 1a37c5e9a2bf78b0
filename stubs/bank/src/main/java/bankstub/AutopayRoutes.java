// Stand-in for the bank's API server: the AutoPay API (/ApiAutoPayMobile/v1.1/), its token and the customer's vehicles, trips and invoices.
package bankstub;

import static bankstub.Json.a;
import static bankstub.Json.money;
import static bankstub.Json.need;
import static bankstub.Json.o;
import static bankstub.Json.s;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Every call but InitAPI_Add needs the token InitAPI_Add gave (Authorization: Bearer, or the
 * body's "token"); without one it answers 401, which makes the app's TokenAuthenticator fetch a
 * new token. Business results carry rsStatus (statusCode 0 = verified).
 */
final class AutopayRoutes {
    private final Bank b;
    private final Set<String> tokens = new HashSet<>();
    private ObjectNode client;

    AutopayRoutes(Bank b) {
        this.b = b;
    }

    private interface Call {
        ObjectNode handle(JsonNode body);
    }

    private void on(BankServer s, String path, Call c) {
        s.add("POST", path, r -> {
            String token = r.bearer != null ? r.bearer : s(r.body, "token");
            if (token == null || !tokens.contains(token)) throw new Json.Fail(401, "UNAUTHORIZED", "Invalid AutoPay token");
            ObjectNode out = c.handle(r.body);
            if (!out.has("rsStatus")) out.set("rsStatus", ok());
            return out;
        }, false, true);
    }

    void register(BankServer s) {
        s.add("POST", "InitAPI_Add", r -> {
            JsonNode market = b.settings.get("marketChecksum:" + s(r.body, "sidMW"));
            if (market == null) return o("rsStatus", status(401, "Unknown market session"));
            String token = UUID.randomUUID().toString();
            tokens.add(token);
            return o("rsStatus", ok(), "token", token);
        }, false, true);
        on(s, "CheckClientAutoPay_Get", q -> o("statusBP", client == null ? "NONE" : "ACTIVE", "statusBM", client == null ? "NONE" : "ACTIVE",
                "OswiadczeniaBP", a(o("idOswiadczenia", 1, "identyfikatorOswiadczenia", "REG", "lpOswiadzcenia", 1, "trescOswiadczenia", "Akceptuję regulamin AutoPay",
                        "typOswiadczenia", "GENERAL", "wymagalnoscOswiadczenia", true)),
                "OswiadczeniaBM", a(o("nazwaOswiadczenia", "Regulamin", "etykietaOswiadczenia", "Akceptuję regulamin banku", "lpOswiadzcenia", 1,
                        "typOswiadczenia", "GENERAL", "wymagalnoscOswiadczenia", true)),
                "DaneKlienta", o("telKom", b.customer.get("phoneNumber"), "email", client == null ? b.customer.get("email") : client.get("email"),
                        "BM_AP_UserUUID", client == null ? null : client.get("BM_AP_UserUUID"), "idZgody", client == null ? null : client.get("idZgody"))));
        Call register = q -> {
            if (s(q, "email") == null || !s(q, "email").contains("@")) return o("rsStatus", status(2, "Invalid e-mail"));
            for (JsonNode d : q.path("OswiadczeniaBP"))
                if (d.path("idOswiadczenia").asInt() == 1 && !d.path("zgodaOswiadczenia").asBoolean()) return o("rsStatus", status(3, "Required declaration not accepted"));
            if (client == null) client = o("BM_AP_UserUUID", UUID.randomUUID().toString(), "idZgody", 7001);
            client.put("email", s(q, "email"));
            return o("statusBM", "ACTIVE", "BM_AP_UserUUID", client.get("BM_AP_UserUUID"), "idZgody", client.get("idZgody"));
        };
        on(s, "RegisterClientAutoPay_Add", register);
        on(s, "LoginClientAutoPay_Add", register);
        on(s, "UnregisterClientAutoPay_Del", q -> {
            client();
            client = null;
            b.vehicles.clear();
            return o();
        });
        on(s, "InitialData_Get", q -> o("dictionaryVersion", 1, "operatorTypes", a("TOLL", "PARKING"),
                "vehicleCategories", a(o("id", 1, "name", "Kat. 1", "description", "Samochód osobowy", "active", true)),
                "vehicleCountries", a(o("code", "PL", "name", "Polska"), o("code", "DE", "name", "Niemcy")),
                "operators", a(o("code", "A2", "shortName", "A2", "name", "Autostrada Wielkopolska", "description", "Autostrada A2", "type", "TOLL", "status", "ACTIVE",
                        "vehicleCountries", a(o("code", "PL", "name", "Polska")), "vehicleCategories", a(o("id", 1, "name", "Kat. 1", "description", "Samochód osobowy", "active", true))))));
        on(s, "VehicleListAutoPay_Get", q -> {
            client();
            int offset = q.path("offset").asInt(0), limit = q.path("limitOdpowiedzi").asInt(50);
            List<ObjectNode> page = b.vehicles.subList(Math.min(offset, b.vehicles.size()), Math.min(b.vehicles.size(), offset + limit));
            return o("liczbaPojazdow", b.vehicles.size(), "ListaPojazdow", o("Pojazd", page));
        });
        on(s, "RegisterVehicleAutoPay_Add", q -> {
            client();
            JsonNode v = q.path("DanePojazdu");
            String plate = v.path("nrRej").asText("").toUpperCase().replace(" ", "");
            if (!plate.matches("[A-Z0-9]{4,8}")) return o("rsStatus", status(4, "Invalid plate number"));
            if (b.find(b.vehicles, "nrRej", plate) != null) return o("rsStatus", status(5, "Vehicle already registered"));
            int id = b.vehicles.stream().mapToInt(x -> x.path("idPojazdu").asInt()).max().orElse(0) + 1;
            b.vehicles.add(o("idPojazdu", id, "nrRej", plate, "kraj", v.path("krajRejestracji").asText("PL"), "statusPojazdu", "AKTYWNY",
                    "zrodloPlatnosci", v.hasNonNull("NRB") ? "BANK POCZTOWY" : "BRAK", "NRB", v.get("NRB"), "OperatorzyOplat", v.path("OperatorzyOplat")));
            return o("idPojazdu", (long) id);
        });
        on(s, "RemoveVehicleAutoPay_Del", q -> {
            b.vehicles.remove(vehicle(q.path("idPojazdu")));
            return o();
        });
        on(s, "SetPaymentSourceAutoPay_Mod", q -> {
            ObjectNode v = vehicle(q.path("idPojazdu"));
            if (q.hasNonNull("NRB") && b.account(s(q, "NRB")) == null) return o("rsStatus", status(6, "Unknown account"));
            v.put("NRB", s(q, "NRB")).put("zrodloPlatnosci", q.hasNonNull("NRB") ? "BANK POCZTOWY" : "BRAK");
            return o();
        });
        on(s, "VehicleUpdate_Mod", q -> {
            ArrayNode ops = a();
            for (JsonNode op : q.path("operators")) ops.add(o("kodOperatora", op.get("code"), "dostepnoscOperatora", op.get("enabled"), "kategoria", op.get("category")));
            vehicle(q.path("vehicleId")).set("OperatorzyOplat", ops);
            return o();
        });
        on(s, "TripList_Get", q -> {
            String plate = s(q, "plateNumber"), from = q.path("exitDateFrom").asText(""), to = q.path("exitDateTo").asText("9999");
            List<ObjectNode> all = b.trips.stream().filter(t -> (plate == null || plate.equals(t.path("plateNumber").asText()))
                    && t.path("exitDateTime").asText().compareTo(from) >= 0 && t.path("exitDateTime").asText().substring(0, 10).compareTo(to) <= 0).toList();
            int offset = q.path("resultsOffset").asInt(0), limit = q.path("resultsLimit").asInt(20);
            return o("totalItemCount", all.size(), "tripList", all.subList(Math.min(offset, all.size()), Math.min(all.size(), offset + limit)));
        });
        on(s, "Trip_Get", q -> trip(q).deepCopy());
        on(s, "TripPayment_Mod", q -> {
            ObjectNode t = trip(q);
            if (t.path("paymentStatus").asText().equals("SUCCESS")) return o("rsStatus", status(7, "Trip already paid"));
            ObjectNode v = b.find(b.vehicles, "nrRej", t.path("plateNumber").asText());
            String nrb = v == null ? null : s(v, "NRB");
            if (nrb == null) return o("rsStatus", status(8, "No payment source"));
            b.transfer(nrb, null, money(t.path("amount").asText()), "AutoPay " + t.path("name").asText(), t.path("operatorCode").asText(), "TRANSFER_AUTO");
            t.put("paymentStatus", "SUCCESS");
            return o();
        });
        on(s, "InvoiceList_Get", q -> {
            String from = q.path("issueDateFrom").asText(""), to = q.path("issueDateTo").asText("9999");
            List<ObjectNode> all = b.apInvoices.stream().filter(i -> i.path("issueDate").asText().compareTo(from) >= 0 && i.path("issueDate").asText().substring(0, 10).compareTo(to) <= 0).toList();
            int offset = q.path("resultsOffset").asInt(0), limit = q.path("resultsLimit").asInt(20);
            return o("totalItemCount", all.size(), "invoiceList", all.subList(Math.min(offset, all.size()), Math.min(all.size(), offset + limit)));
        });
        on(s, "InvoiceDownload_Get", q -> {
            ObjectNode i = need(b.find(b.apInvoices, "id", q.path("invoiceId").asText()), "Invoice");
            byte[] pdf = ProductRoutes.pdf("Faktura " + i.path("number").asText(), i.path("grossAmount").asText() + " " + i.path("currency").asText());
            // A cumulative invoice comes with its trips as a CSV attachment.
            StringBuilder csv = new StringBuilder("Data;Przejazd;Operator;Nr rej.;Kwota;Waluta\n");
            for (JsonNode ref : i.path("tripRefs")) {
                ObjectNode t = need(b.find(b.trips, "tripRef", ref.asText()), "Trip");
                for (String f : new String[] {"exitDateTime", "name", "operatorCode", "plateNumber", "amount"}) csv.append(t.path(f).asText()).append(';');
                csv.append(t.path("currency").asText()).append('\n');
            }
            boolean cumulative = i.path("mode").asText().equals("CUMULATIVE");
            return o("invoice", Base64.getEncoder().encodeToString(pdf), "invoiceMimeType", "application/pdf",
                    "attachment", cumulative ? Base64.getEncoder().encodeToString(csv.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8)) : null,
                    "attachmentMimeType", cumulative ? "text/csv" : "", "fileName", i.path("number").asText().replace('/', '_'));
        });
        on(s, "InvoiceData_Get", q -> invoiceData().deepCopy());
        on(s, "InvoiceData_Mod", q -> {
            JsonNode d = q.path("invoiceData");
            if (d.hasNonNull("postcode") && !d.path("postcode").asText().matches("\\d{2}-\\d{3}"))
                return o("rsStatus", status(9, "Invalid data"));
            invoiceData().setAll((ObjectNode) d.deepCopy());
            return o();
        });
    }

    private ObjectNode client() {
        if (client == null) throw new Json.Fail(400, "UNAUTHORIZED", "No AutoPay client");
        return client;
    }

    private ObjectNode vehicle(JsonNode id) {
        return need(b.find(b.vehicles, "idPojazdu", id.asText()), "Vehicle " + id.asText());
    }

    private ObjectNode trip(JsonNode q) {
        return need(b.find(b.trips, "tripRef", s(q, "tripRef")), "Trip");
    }

    private ObjectNode invoiceData() {
        return (ObjectNode) b.settings.computeIfAbsent("autopayInvoiceData", k -> o("name", b.customer.get("name"), "city", "Warszawa", "street", "Pocztowa",
                "homeNumber", "1", "flatNumber", "2", "postcode", "00-001", "invoiceMode", "ONE_TO_ONE"));
    }

    private static ObjectNode ok() {
        return status(0, "OK");
    }

    private static ObjectNode status(int code, String desc) {
        return o("statusCode", code, "severity", code == 0 ? 0 : 2, "statusDesc", desc);
    }
}
