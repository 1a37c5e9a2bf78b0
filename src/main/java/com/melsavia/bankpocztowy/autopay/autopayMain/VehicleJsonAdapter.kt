/*
 * Converts Vehicle to and from a JSON object with Moshi, accepting keys in any order on read and
 * writing them in one fixed order. The constructor builds one delegate adapter per value type from
 * the supplied Moshi instance. fromJson collects each key into a nullable local and builds the
 * Vehicle only after the whole object is consumed, so required fields are checked once at the end.
 * toJson passes every property, nulls included, to the writer under its wire name.
 */
package com.melsavia.bankpocztowy.autopay.autopayMain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VehicleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Vehicle>() {

    /**
     * Positions in this list are the indices selectName returns, and the when branches in fromJson
     * depend on this exact order, so adding or reordering a name means renumbering those branches.
     */
    private val options: Options =
        Options.of(
            "NRB", "OperatorzyOplat", "idPojazdu", "kraj", "marka", "model", "nrRej", "statusPojazdu", "zrodloPlatnosci"
        )

    /**
     * Shared by NRB, brand, model and vehicleStatus, which are all nullable strings; the last
     * argument only labels the adapter in Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "NRB"
    )

    private val paymentOperatorsAdapter: JsonAdapter<List<PaymentOperator>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, PaymentOperator::class.java), emptySet(),
        "paymentOperators"
    )

    private val vehicleIdAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "vehicleId"
    )

    /**
     * Despite its name, this adapter also reads and writes plateNumber; for both fields the
     * non-null check happens at the call site, not in the adapter.
     */
    private val countryAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "country"
    )

    private val paymentSourceAdapter: JsonAdapter<AutopayPaymentSource> = moshi.adapter(
        AutopayPaymentSource::class.java, emptySet(), "paymentSource"
    )

    override fun fromJson(reader: JsonReader): Vehicle {
        // A required field that is still null after the loop was never present, because an
        // explicit JSON null would already have thrown inside the loop.
        var nRB: String? = null
        var paymentOperators: List<PaymentOperator>? = null
        var vehicleId: Int? = null
        var country: String? = null
        var brand: String? = null
        var model: String? = null
        var plateNumber: String? = null
        var vehicleStatus: String? = null
        var paymentSource: AutopayPaymentSource? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Names not in options give -1. A repeated key simply overwrites the value read
            // earlier.
            when (reader.selectName(options)) {
                0 -> nRB = stringAdapter.fromJson(reader)

                // An explicit JSON null for a required key fails here with unexpectedNull, which
                // names both the Kotlin property and the JSON key.
                1 -> paymentOperators = paymentOperatorsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("paymentOperators", "OperatorzyOplat", reader)

                // Uses the boxed Int type, so a JSON null is accepted and stored as null.
                2 -> vehicleId = vehicleIdAdapter.fromJson(reader)

                3 -> country = countryAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("country", "kraj", reader)

                4 -> brand = stringAdapter.fromJson(reader)

                5 -> model = stringAdapter.fromJson(reader)

                6 -> plateNumber = countryAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("plateNumber", "nrRej", reader)

                7 -> vehicleStatus = stringAdapter.fromJson(reader)

                8 -> paymentSource = paymentSourceAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("paymentSource", "zrodloPlatnosci", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName alone would leave the value unread; skipValue consumes it, nested
                    // or not, so the next hasNext sees the following name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The missing-field checks run in argument order. For example, a payload holding only kraj
        // and nrRej throws missingProperty for OperatorzyOplat first.
        return Vehicle(
            NRB = nRB,
            paymentOperators = paymentOperators
                ?: throw Util.missingProperty("paymentOperators", "OperatorzyOplat", reader),
            vehicleId = vehicleId,
            country = country
                ?: throw Util.missingProperty("country", "kraj", reader),
            brand = brand,
            model = model,
            plateNumber = plateNumber
                ?: throw Util.missingProperty("plateNumber", "nrRej", reader),
            vehicleStatus = vehicleStatus,
            paymentSource = paymentSource
                ?: throw Util.missingProperty("paymentSource", "zrodloPlatnosci", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Vehicle?
    ) {
        // Rejecting null keeps the output an object every time; null handling is left to a
        // nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in declaration order, whatever order they were read in.
        writer.beginObject()
        writer.name("NRB")
        stringAdapter.toJson(writer, value.NRB)

        writer.name("OperatorzyOplat")
        paymentOperatorsAdapter.toJson(writer, value.paymentOperators)

        writer.name("idPojazdu")
        vehicleIdAdapter.toJson(writer, value.vehicleId)

        writer.name("kraj")
        countryAdapter.toJson(writer, value.country)

        writer.name("marka")
        stringAdapter.toJson(writer, value.brand)

        writer.name("model")
        stringAdapter.toJson(writer, value.model)

        writer.name("nrRej")
        countryAdapter.toJson(writer, value.plateNumber)

        writer.name("statusPojazdu")
        stringAdapter.toJson(writer, value.vehicleStatus)

        writer.name("zrodloPlatnosci")
        paymentSourceAdapter.toJson(writer, value.paymentSource)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 29 is the exact length of the resulting text,
        // GeneratedJsonAdapter(Vehicle).
        return StringBuilder(29)
            .append("GeneratedJsonAdapter(")
            .append("Vehicle")
            .append(')')
            .toString()
    }
}
