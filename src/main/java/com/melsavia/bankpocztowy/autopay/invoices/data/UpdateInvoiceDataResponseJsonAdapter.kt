/*
 * Converts UpdateInvoiceDataResponse to and from a JSON object with a single rsStatus field, whose
 * value is handled by Moshi's adapter for RsStatusResponse. Reading matches key names against
 * precomputed Options, and writing always emits the field.
 */
package com.melsavia.bankpocztowy.autopay.invoices.data

import com.melsavia.bankpocztowy.autopay.autopayMain.RsStatusResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UpdateInvoiceDataResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateInvoiceDataResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("rsStatus")
    private val rsStatusAdapter: JsonAdapter<RsStatusResponse> = moshi.adapter<RsStatusResponse>(RsStatusResponse::class.java, emptySet(), "rsStatus")

    override fun toString(): String = "GeneratedJsonAdapter(" + "UpdateInvoiceDataResponse" + ")"

    override fun fromJson(reader: JsonReader): UpdateInvoiceDataResponse = reader.
        run {
            beginObject()
            var rsStatus: RsStatusResponse? = null
            while (hasNext()) {
                // selectName returns 0 for rsStatus or -1 for any other key. Other keys are
                // skipped along with their values, so extra fields do not break parsing. A
                // repeated rsStatus keeps its last value, and a missing one stays null.
                when (selectName(options)) {
                    0 -> rsStatus = rsStatusAdapter.fromJson(this)
                    -1 -> {
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
            return UpdateInvoiceDataResponse(rsStatus)
        }

    override fun toJson(writer: JsonWriter, value: UpdateInvoiceDataResponse?): Unit = writer.
        run {
            if (value == null) {
                // A null response is rejected here; nullable values need the nullSafe wrapper.
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            beginObject()
            writer.name("rsStatus")
            rsStatusAdapter.toJson(writer, value.rsStatus)
            endObject()
        }
}
