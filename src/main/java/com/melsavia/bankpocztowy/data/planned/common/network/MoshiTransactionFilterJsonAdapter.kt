/*
 * Converts MoshiTransactionFilter to and from JSON. fromJson reads the six known names into locals
 * and clears one bit of an int mask for each name it meets. When all six were seen, it calls the
 * primary constructor directly. Otherwise it calls the Kotlin default-arguments constructor
 * through reflection, passing the mask so that missing properties take their declared defaults.
 * That constructor is cached in a volatile field. toJson writes the six names in a fixed order.
 */
package com.melsavia.bankpocztowy.data.planned.common.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor
import java.math.BigDecimal
import java.util.Date

class MoshiTransactionFilterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiTransactionFilter>() {

    /**
     * Position in this list is both the selectName result and the bit index in fromJson's mask:
     * amountMax is 0 and bit 1, and searchPhrase is 5 and bit 0x20.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "amountMax",
        "amountMin",
        "dateFrom",
        "dateTo",
        "productIds",
        "searchPhrase"
    )

    /**
     * Reused for amountMin as well. Moshi has no built-in BigDecimal or Date adapter, so the Moshi
     * passed in must supply them or these lookups throw when the adapter is built.
     */
    private val amountMaxAdapter: JsonAdapter<BigDecimal?> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "amountMax")

    /**
     * Shared by dateFrom and dateTo.
     */
    private val dateAdapter: JsonAdapter<Date?> =
        moshi.adapter(Date::class.java, emptySet(), "dateFrom")

    /**
     * Builds the runtime type List<String> so that Moshi's collection adapter reads a JSON array
     * of strings.
     */
    private val productIdsAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            String::class.java
        ), emptySet(), "productIds"
    )

    private val searchPhraseAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "searchPhrase")

    @Volatile
    private var constructorRef: Constructor<MoshiTransactionFilter>? = null

    override fun fromJson(reader: JsonReader): MoshiTransactionFilter {
        // each bit cleared here marks a field that was present in the JSON
        var mask = -1
        var amountMax: BigDecimal? = null
        var amountMin: BigDecimal? = null
        var dateFrom: Date? = null
        var dateTo: Date? = null
        var productIds: List<String>? = null
        var searchPhrase: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    amountMax = amountMaxAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    amountMin = amountMaxAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    dateFrom = dateAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    dateTo = dateAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    productIds = productIdsAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    searchPhrase = searchPhraseAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                -1 -> {
                    // Unknown names leave the mask untouched, so they never count toward the
                    // all-present check.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // all six fields were present
        if (mask == -64) {
            // -1 has every bit set. Clearing bits 1, 2, 4, 8, 0x10 and 0x20 (63 in total) leaves
            // -64. A repeated name clears the same bit again, so the mask is unchanged and the
            // later value wins.
            return MoshiTransactionFilter(
                amountMax,
                amountMin,
                dateFrom,
                dateTo,
                productIds,
                searchPhrase
            )
        }
        // missing fields take their defaults through the synthetic default-arguments constructor
        val localConstructor = constructorRef ?: MoshiTransactionFilter::class.java.getDeclaredConstructor(
            BigDecimal::class.java,
            BigDecimal::class.java,
            Date::class.java,
            Date::class.java,
            List::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java
        ).also { constructorRef = it }
        // Example: if the JSON has only amountMax and searchPhrase, the mask becomes -1 with bits
        // 0 and 5 cleared, which is -34. Bits 1 to 4 stay set and tell the constructor to default
        // amountMin, dateFrom, dateTo and productIds. The trailing null fills the
        // DefaultConstructorMarker slot. A name present with a JSON null still clears its bit and
        // passes null explicitly.
        return localConstructor.newInstance(
            amountMax,
            amountMin,
            dateFrom,
            dateTo,
            productIds,
            searchPhrase,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, transactionFilter: MoshiTransactionFilter?) {
        if (transactionFilter == null) {
            // The parameter was renamed, but the message still says value_. The rule is the same
            // as in the other adapter: wrap with nullSafe to allow null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amountMax")
        amountMaxAdapter.toJson(writer, transactionFilter.amountMax)
        writer.name("amountMin")
        amountMaxAdapter.toJson(writer, transactionFilter.amountMin)
        writer.name("dateFrom")
        dateAdapter.toJson(writer, transactionFilter.dateFrom)
        writer.name("dateTo")
        dateAdapter.toJson(writer, transactionFilter.dateTo)
        writer.name("productIds")
        productIdsAdapter.toJson(writer, transactionFilter.productIds)
        writer.name("searchPhrase")
        searchPhraseAdapter.toJson(writer, transactionFilter.searchPhrase)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(MoshiTransactionFilter)"
}
