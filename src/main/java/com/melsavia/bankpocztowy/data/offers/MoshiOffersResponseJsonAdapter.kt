/*
 * Parses the top-level offers response, an object whose offers key holds an array of offer
 * objects, into MoshiOffersResponse, and writes it back in the same shape. Each array element goes
 * through the MoshiOffer adapter obtained from Moshi, and any key other than offers is skipped.
 */
package com.melsavia.bankpocztowy.data.offers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MoshiOffersResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MoshiOffersResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("offers")

    /**
     * newParameterizedType builds the List<MoshiOffer> type, so Moshi returns a collection adapter
     * that hands each element to the offer adapter.
     */
    private val listOfMoshiOfferAdapter: JsonAdapter<List<MoshiOffer>> = moshi.adapter(Types.newParameterizedType(List::class.java, MoshiOffer::class.java), emptySet<Annotation>(), "offers")

    override fun toString(): String = "GeneratedJsonAdapter(${"MoshiOffersResponse"})"

    override fun fromJson(reader: JsonReader): MoshiOffersResponse {
        reader.beginObject()

        var offers: List<MoshiOffer>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An empty array passes and yields an empty list; only a null or absent offers key
                // throws.
                0 -> offers = listOfMoshiOfferAdapter.fromJson(reader)
                              ?: throw Util.unexpectedNull("offers", "offers", reader)
            }
        }
        reader.endObject()
        return MoshiOffersResponse(
            offers = offers ?: throw Util.missingProperty("offers", "offers", reader)
        )
    }
    /**
     * A null response is refused; otherwise the list is written back under the single key offers.
     */
    override fun toJson(writer: JsonWriter, value: MoshiOffersResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("offers")
        listOfMoshiOfferAdapter.toJson(writer, value.offers)
        writer.endObject()
    }
}
