/*
 * Reads and writes VehicleData as a JSON object, matching its four keys through a prebuilt options
 * table. fromJson collects each field into a local nullable variable as keys arrive in any order,
 * then builds the object after the closing brace, failing on a missing or null required field.
 * toJson writes all four keys in a fixed order.
 */
package com.melsavia.bankpocztowy.autopay.vehicleDetails

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class VehicleDataJsonAdapter(moshi: Moshi) : JsonAdapter<VehicleData>() {
    /**
     * The order here fixes the indices returned by selectName: 0 for the operators list, 1 for the
     * plate, 2 for the country and 3 for NRB, so reordering it means changing the when branches
     * too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("OperatorzyOplat",
            "nrRej", "krajRejestracji", "NRB")

    private val paymentOperatorsAdapter : JsonAdapter<List<PaymentOperator>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PaymentOperator::class.java),
                    emptySet(), "paymentOperators")

    /**
     * Shared by the plate number and the country code, since both are plain required strings.
     */
    private val stringAdapter : JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "plateNumber")

    private val nrbAdapter : JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "NRB")

    override fun fromJson(reader: JsonReader): VehicleData {
        var paymentOperators: List<PaymentOperator>? = null
        var plateNumber: String? = null
        var countryCode: String? = null
        var NRB: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice overwrites the earlier value; -1 means the name is not in
            // options, so its name and value are skipped.
            when (reader.selectName(options)) {
                0 -> paymentOperators = paymentOperatorsAdapter.fromJson(reader) ?:
                        throw com.squareup.moshi.internal.Util.unexpectedNull("paymentOperators", "OperatorzyOplat", reader)
                1 -> plateNumber = stringAdapter.fromJson(reader) ?:
                        throw com.squareup.moshi.internal.Util.unexpectedNull("plateNumber", "nrRej", reader)
                2 -> countryCode = stringAdapter.fromJson(reader) ?:
                        throw com.squareup.moshi.internal.Util.unexpectedNull("countryCode", "krajRejestracji", reader)
                // NRB is the only field allowed to be JSON null or absent; either way it stays
                // null.
                3 -> NRB = nrbAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked only here, after endObject, so an absent key fails with
        // missingProperty while an explicit null has already failed above with unexpectedNull.
        return VehicleData(
                paymentOperators = paymentOperators ?:
                        throw com.squareup.moshi.internal.Util.missingProperty("paymentOperators", "OperatorzyOplat", reader),
                plateNumber = plateNumber ?:
                        throw com.squareup.moshi.internal.Util.missingProperty("plateNumber", "nrRej", reader),
                countryCode = countryCode ?:
                        throw com.squareup.moshi.internal.Util.missingProperty("countryCode",
                                "krajRejestracji", reader),
                NRB = NRB
        )
    }

    override fun toJson(writer: JsonWriter, value_: VehicleData?) {
        if (value_ == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("OperatorzyOplat")
        paymentOperatorsAdapter.toJson(writer, value_.paymentOperators)
        writer.name("nrRej")
        stringAdapter.toJson(writer, value_.plateNumber)
        writer.name("krajRejestracji")
        stringAdapter.toJson(writer, value_.countryCode)
        // The NRB key is written even when its value is null.
        writer.name("NRB")
        nrbAdapter.toJson(writer, value_.NRB)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 33 is the exact length of the result: 21 characters for the prefix, 11 for
        // VehicleData and 1 for the closing parenthesis.
        return StringBuilder(33).apply {
            append("GeneratedJsonAdapter(").append("VehicleData").append(')')
        }.toString()
    }
}
