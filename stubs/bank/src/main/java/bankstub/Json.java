// Stand-in for the bank's API server: shared JSON, date, money and error helpers.
package bankstub;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.DecimalNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Collection;
import java.util.function.Predicate;

final class Json {
    static final ObjectMapper M = new ObjectMapper().enable(JsonGenerator.Feature.WRITE_BIGDECIMAL_AS_PLAIN);
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    private Json() {}

    /** Object from alternating keys and values; null values are left out. */
    static ObjectNode o(Object... kv) {
        ObjectNode n = M.createObjectNode();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) n.set((String) kv[i], node(kv[i + 1]));
        return n;
    }

    static ArrayNode a(Object... xs) {
        ArrayNode n = M.createArrayNode();
        for (Object x : xs) n.add(node(x));
        return n;
    }

    static ArrayNode list(Collection<?> xs) {
        return a(xs.toArray());
    }

    static JsonNode node(Object x) {
        if (x instanceof JsonNode j) return j;
        if (x instanceof Collection<?> c) return list(c);
        if (x instanceof Instant t) return M.getNodeFactory().textNode(ts(t));
        if (x instanceof LocalDate d) return M.getNodeFactory().textNode(d.toString());
        if (x instanceof Enum<?> e) return M.getNodeFactory().textNode(e.name());
        if (x instanceof BigDecimal d) return DecimalNode.valueOf(d);
        return M.valueToTree(x);
    }

    static ArrayNode filter(Iterable<? extends JsonNode> xs, Predicate<JsonNode> p) {
        ArrayNode n = M.createArrayNode();
        for (JsonNode x : xs) if (p.test(x)) n.add(x);
        return n;
    }

    /** Dates as the app's Moshi Date adapters read them (RFC 3339, UTC). */
    static String ts(Instant t) {
        return ISO.format(t);
    }

    static Instant days(long d) {
        return Instant.now().plusSeconds(d * 86400);
    }

    static BigDecimal money(Object v) {
        return new BigDecimal(String.valueOf(v)).setScale(2, RoundingMode.HALF_UP);
    }

    static ObjectNode amt(Object v, String cur) {
        return o("amount", money(v), "currencyCode", cur);
    }

    /** Reads {amount, currencyCode} (or a bare number) from a request. */
    static BigDecimal amountOf(JsonNode n) {
        if (n == null || n.isNull() || n.isMissingNode()) return BigDecimal.ZERO;
        return money(n.isObject() ? n.path("amount").asText("0") : n.asText("0"));
    }

    static String s(JsonNode n, String field) {
        JsonNode v = n == null ? null : n.get(field);
        return v == null || v.isNull() ? null : v.asText();
    }

    static String digits(String nrb) {
        return nrb == null ? "" : nrb.replaceAll("[^0-9]", "");
    }

    /** The stub's error: HTTP status plus the ApiError body that the app's ApiErrorConverter reads. */
    static final class Fail extends RuntimeException {
        final int status;
        final String code;
        final JsonNode violations;
        final ObjectNode data = o("isBlockadeWarn", false);

        Fail(int status, String code, String message) {
            this(status, code, message, null);
        }

        Fail(int status, String code, String message, JsonNode violations) {
            super(message);
            this.status = status;
            this.code = code;
            this.violations = violations;
            if (violations != null) data.set("violations", violations);
        }

        /** Adds a field to the error's data (ErrorResultData, or an endpoint's own error body such as TopUpErrorResponseData). */
        Fail with(String key, Object value) {
            data.set(key, node(value));
            return this;
        }

        ObjectNode body() {
            return o("errorCode", code, "errorMessage", getMessage(), "message", getMessage(), "violations", violations, "data", data);
        }
    }

    static Fail bad(String code, String message) {
        return new Fail(400, code, message);
    }

    /** A violation names its message by its VIOLATION_MESSAGES key, which the app's ViolationFormatter looks up. */
    static Fail invalid(String property, String key) {
        return new Fail(400, "INVALID_INPUT_DATA", Dictionaries.text("VIOLATION_MESSAGES", key), a(o("property", property, "message", key)));
    }

    static <T> T need(T x, String what) {
        if (x == null) throw new Fail(404, "ELEMENT_NOT_FOUND", what + " not found");
        return x;
    }

    /** A plain one-colour PNG (card images, operation icons). */
    static byte[] png(int w, int h, int rgb) throws java.io.IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) img.setRGB(x, y, rgb);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
