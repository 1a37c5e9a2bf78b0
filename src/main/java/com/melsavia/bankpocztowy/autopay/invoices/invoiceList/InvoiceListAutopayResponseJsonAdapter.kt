/*
 * Converts InvoiceListAutopayResponse to and from JSON with Moshi. fromJson reads the object once,
 * dispatching on the index of each key in the options table and skipping unknown keys. Because
 * every property is nullable, it applies no null or missing checks. toJson writes the three keys
 * in a fixed order, delegating each value to its adapter.
 */
package com.melsavia.bankpocztowy.autopay.invoices.invoiceList

import com.melsavia.bankpocztowy.autopay.autopayMain.RsStatusResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class InvoiceListAutopayResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InvoiceListAutopayResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("rsStatus", "totalItemCount", "invoiceList")

    private val rsStatusAdapter: JsonAdapter<RsStatusResponse> =
            moshi.adapter(RsStatusResponse::class.java, emptySet(), "rsStatus")

    /**
     * javaObjectType asks for the boxed Integer adapter, which, unlike the primitive one, accepts
     * a JSON null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "totalItemCount")

    /**
     * The parameterized List<InvoiceAutopay> type lets Moshi combine its collection adapter with
     * whatever adapter it holds for InvoiceAutopay.
     */
    private val invoiceListAdapter: JsonAdapter<List<InvoiceAutopay>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, InvoiceAutopay::class.java),
        emptySet(), "invoiceList"
    )

    override fun fromJson(reader: JsonReader): InvoiceListAutopayResponse {
        var rsStatus: RsStatusResponse? = null
        var totalItemCount: Int? = null
        // This holds the value of the invoiceList key despite its name.
        var accountList: List<InvoiceAutopay>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> rsStatus = rsStatusAdapter.fromJson(reader)
                1 -> totalItemCount = nullableIntAdapter.fromJson(reader)
                2 -> accountList = invoiceListAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The positional arguments follow the constructor order: status, count, then list.
        return InvoiceListAutopayResponse(rsStatus, totalItemCount, accountList)
    }

    override fun toJson(writer: JsonWriter, response: InvoiceListAutopayResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("rsStatus")
        rsStatusAdapter.toJson(writer, response.rsStatus)
        writer.name("totalItemCount")
        nullableIntAdapter.toJson(writer, response.totalItemCount)
        writer.name("invoiceList")
        invoiceListAdapter.toJson(writer, response.invoiceList)
        writer.endObject()
    }

    /**
     * 48 is the 21-character prefix, plus the 26-character type name, plus the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("InvoiceListAutopayResponse")
        append(')')
    }
}
