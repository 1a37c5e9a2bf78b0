/*
 * Converts PrepareOrderResponseData to and from JSON with Moshi. The constructor asks Moshi once
 * for an adapter per property type, and fromJson and toJson then hand each field to those adapters
 * in a fixed order. fromJson collects values into local variables while walking the object and
 * builds the data class only at the end. Because of this, the required orderId is checked both
 * when it is read as null and when it never appears.
 */
package com.melsavia.bankpocztowy.data.order.network

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.domain.order.data.AuthorizationType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal
import java.util.Date

class PrepareOrderResponseDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<PrepareOrderResponseData>() {
    /**
     * Names are matched by position: the index that selectName returns for a key picks the branch
     * taken in fromJson, so this order must stay aligned with the when cases.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("orderId",
        "authorizationType", "estimatedCharges", "estimatedRealizationDate", "exchangeRate",
        "exchangeAmount", "daySmsNumber")

    private val orderIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "orderId")

    private val authorizationTypeAdapter: JsonAdapter<AuthorizationType?> =
        moshi.adapter(AuthorizationType::class.java, emptySet(), "authorizationType")

    /**
     * Also serves exchangeAmount, which has the same MoshiAmount type, so no separate adapter is
     * requested.
     */
    private val estimatedChargesAdapter: JsonAdapter<MoshiAmount?> =
        moshi.adapter(MoshiAmount::class.java, emptySet(), "estimatedCharges")

    private val estimatedRealizationDateAdapter: JsonAdapter<Date?> =
        moshi.adapter(Date::class.java, emptySet(), "estimatedRealizationDate")

    private val exchangeRateAdapter: JsonAdapter<BigDecimal?> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "exchangeRate")

    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null can be read as null
     * instead of failing as a primitive int.
     */
    private val daySmsNumberAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "daySmsNumber")

    override fun toString(): String =
        buildString(46) {
            append("GeneratedJsonAdapter(").append("PrepareOrderResponseData").append(')')
        }

    /**
     * Keys may come in any order, and a repeated key overwrites the earlier value. Optional fields
     * stay null when absent.
     */
    override fun fromJson(reader: JsonReader): PrepareOrderResponseData {
        var orderId: String? = null
        var authorizationType: AuthorizationType? = null
        var estimatedCharges: MoshiAmount? = null
        var estimatedRealizationDate: Date? = null
        var exchangeRate: BigDecimal? = null
        var exchangeAmount: MoshiAmount? = null
        var daySmsNumber: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    orderId = this.orderIdAdapter.fromJson(reader)
                    // An explicit JSON null for orderId fails here, naming the field and the
                    // reader's path.
                    if (orderId == null) {
                        throw Util.unexpectedNull("orderId", "orderId", reader)
                    }
                }
                1 -> {
                    authorizationType = this.authorizationTypeAdapter.fromJson(reader)
                }
                2 -> {
                    estimatedCharges = this.estimatedChargesAdapter.fromJson(reader)
                }
                3 -> {
                    estimatedRealizationDate = this.estimatedRealizationDateAdapter.fromJson(reader)
                }
                4 -> {
                    exchangeRate = this.exchangeRateAdapter.fromJson(reader)
                }
                5 -> {
                    exchangeAmount = this.estimatedChargesAdapter.fromJson(reader)
                }
                6 -> {
                    daySmsNumber = this.daySmsNumberAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown keys are dropped along with their values, so extra fields in the
                    // JSON do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If orderId is still null here, the key never appeared, so this fails as a missing
        // property rather than as an unexpected null.
        return PrepareOrderResponseData(
            orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
            authorizationType = authorizationType,
            estimatedCharges = estimatedCharges,
            estimatedRealizationDate = estimatedRealizationDate,
            exchangeRate = exchangeRate,
            exchangeAmount = exchangeAmount,
            daySmsNumber = daySmsNumber
        )
    }

    /**
     * A null top-level value is rejected. Each of the seven fields, null ones included, is handed
     * to its adapter under its JSON name in declaration order.
     */
    override fun toJson(writer: JsonWriter, value: PrepareOrderResponseData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderId")
        this.orderIdAdapter.toJson(writer, value.orderId)
        writer.name("authorizationType")
        this.authorizationTypeAdapter.toJson(writer, value.authorizationType)
        writer.name("estimatedCharges")
        this.estimatedChargesAdapter.toJson(writer, value.estimatedCharges)
        writer.name("estimatedRealizationDate")
        this.estimatedRealizationDateAdapter.toJson(writer, value.estimatedRealizationDate)
        writer.name("exchangeRate")
        this.exchangeRateAdapter.toJson(writer, value.exchangeRate)
        writer.name("exchangeAmount")
        this.estimatedChargesAdapter.toJson(writer, value.exchangeAmount)
        writer.name("daySmsNumber")
        this.daySmsNumberAdapter.toJson(writer, value.daySmsNumber)
        writer.endObject()
    }
}
