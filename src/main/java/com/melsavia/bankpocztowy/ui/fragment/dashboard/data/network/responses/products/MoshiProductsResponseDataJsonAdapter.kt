/*
 * Converts MoshiProductsResponseData to and from a JSON object with five keys: three lists and two
 * amounts. Each list adapter is built for a parameterized List type, so Moshi reads the JSON array
 * and hands each element to the adapter for that element type. fromJson collects every key into a
 * nullable local and skips unknown keys. It builds the data class only after the object ends with
 * all five present and non-null. toJson writes the five keys back in a fixed order.
 */
package com.melsavia.bankpocztowy.ui.fragment.dashboard.data.network.responses.products

import com.melsavia.bankpocztowy.ui.fragment.dashboard.data.network.responses.AmountKt
import com.melsavia.bankpocztowy.ui.fragment.dashboard.data.network.responses.MarketingOfferKt
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

import kotlin.collections.emptySet

class MoshiProductsResponseDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<MoshiProductsResponseData>() {
    /**
     * Indexes 0 to 4 follow this key order and must match the when branches in fromJson.
     * selectName returns -1 for any key not listed here.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "liabilitiesGroups",
            "remainingMarketingOffers",
            "savingsGroups",
            "totalLiabilities",
            "totalSavings")

    /**
     * Types.newParameterizedType keeps the element type that a plain List::class.java would lose.
     * As a result, elements are decoded as MoshiLiabilitiesGroupData rather than generic maps.
     */
    private val liabilitiesGroupsAdapter: JsonAdapter<List<MoshiLiabilitiesGroupData>> =
            moshi.adapter<List<MoshiLiabilitiesGroupData>>(Types.newParameterizedType(List::class.java,
            MoshiLiabilitiesGroupData::class.java), emptySet(), "liabilitiesGroups")

    private val remainingMarketingOffersAdapter: JsonAdapter<List<MarketingOfferKt>> =
            moshi.adapter<List<MarketingOfferKt>>(Types.newParameterizedType(List::class.java,
            MarketingOfferKt::class.java), emptySet(), "remainingMarketingOffers")

    private val savingsGroupsAdapter: JsonAdapter<List<MoshiSavingsGroupData>> =
            moshi.adapter<List<MoshiSavingsGroupData>>(Types.newParameterizedType(List::class.java,
            MoshiSavingsGroupData::class.java), emptySet(), "savingsGroups")

    /**
     * One adapter serves both totalLiabilities and totalSavings, since both are AmountKt with no
     * qualifier annotations.
     */
    private val amountAdapter: JsonAdapter<AmountKt> = moshi.adapter<AmountKt>(AmountKt::class.java,
            emptySet(), "totalLiabilities")

    override fun fromJson(reader: JsonReader): MoshiProductsResponseData {
        // Null means the key has not been read yet. JSON nulls never reach these locals because
        // each branch throws first. An empty array [] is not null, so it yields an empty list and
        // passes every check.
        var liabilitiesGroups: List<MoshiLiabilitiesGroupData>? = null
        var remainingMarketingOffers: List<MarketingOfferKt>? = null
        var savingsGroups: List<MoshiSavingsGroupData>? = null
        var totalLiabilities: AmountKt? = null
        var totalSavings: AmountKt? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key replaces the earlier value. For example, two totalSavings entries
            // keep the second amount.
            when (reader.selectName(options)) {
                0 -> {
                    liabilitiesGroups = liabilitiesGroupsAdapter.fromJson(reader)
                    if (liabilitiesGroups == null) {
                        throw unexpectedNull("liabilitiesGroups", "liabilitiesGroups", reader)
                    }
                }
                1 -> {
                    remainingMarketingOffers = remainingMarketingOffersAdapter.fromJson(reader)
                    if (remainingMarketingOffers == null) {
                        throw unexpectedNull("remainingMarketingOffers", "remainingMarketingOffers",
                                reader)
                    }
                }
                2 -> {
                    savingsGroups = savingsGroupsAdapter.fromJson(reader)
                    if (savingsGroups == null) {
                        throw unexpectedNull("savingsGroups", "savingsGroups", reader)
                    }
                }
                3 -> {
                    // Both amount branches share amountAdapter, so any change to how one total is
                    // parsed affects the other as well.
                    totalLiabilities = amountAdapter.fromJson(reader)
                    if (totalLiabilities == null) {
                        throw unexpectedNull("totalLiabilities", "totalLiabilities", reader)
                    }
                }
                4 -> {
                    totalSavings = amountAdapter.fromJson(reader)
                    if (totalSavings == null) {
                        throw unexpectedNull("totalSavings", "totalSavings", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a whole nested value, such as an unknown array of
                    // objects, so the next hasNext call sees the following key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in declaration order. When several are absent, only the first
        // is reported; if liabilitiesGroups and totalSavings are both missing, the error names
        // liabilitiesGroups.
        if (liabilitiesGroups == null) {
            throw missingProperty("liabilitiesGroups", "liabilitiesGroups", reader)
        }
        if (remainingMarketingOffers == null) {
            throw missingProperty("remainingMarketingOffers", "remainingMarketingOffers", reader)
        }
        if (savingsGroups == null) {
            throw missingProperty("savingsGroups", "savingsGroups", reader)
        }
        if (totalLiabilities == null) {
            throw missingProperty("totalLiabilities", "totalLiabilities", reader)
        }
        if (totalSavings == null) {
            throw missingProperty("totalSavings", "totalSavings", reader)
        }
        // The !! operators cannot fail here because each local was checked just above.
        return MoshiProductsResponseData(
                liabilitiesGroups = liabilitiesGroups!!,
                remainingMarketingOffers = remainingMarketingOffers!!,
                savingsGroups = savingsGroups!!,
                totalLiabilities = totalLiabilities!!,
                totalSavings = totalSavings!!
        )
    }

    /**
     * A null response cannot be written directly. Wrap the adapter with nullSafe() to emit JSON
     * null instead of throwing.
     */
    override fun toJson(writer: JsonWriter, value: MoshiProductsResponseData?) {
        if (value == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, with both totals going through the shared
        // amountAdapter.
        writer.beginObject()
        writer.name("liabilitiesGroups")
        liabilitiesGroupsAdapter.toJson(writer, value.liabilitiesGroups)
        writer.name("remainingMarketingOffers")
        remainingMarketingOffersAdapter.toJson(writer, value.remainingMarketingOffers)
        writer.name("savingsGroups")
        savingsGroupsAdapter.toJson(writer, value.savingsGroups)
        writer.name("totalLiabilities")
        amountAdapter.toJson(writer, value.totalLiabilities)
        writer.name("totalSavings")
        amountAdapter.toJson(writer, value.totalSavings)
        writer.endObject()
    }

    /**
     * The 47 only sets the builder's starting capacity and does not limit the returned text.
     */
    override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("MoshiProductsResponseData").append(')')
        }
}
