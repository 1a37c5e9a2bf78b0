/*
 * Reads and writes MoshiFetchAccountsRequestData, whose accountTypes parameter has a default value
 * and whose detailsFetchLevel is required. fromJson uses a bit mask to track whether accountTypes
 * was read. When it was, the normal constructor is called. When it was not, Kotlin's synthetic
 * defaults constructor is found by reflection, cached in constructorRef, and told through the mask
 * to apply the default. A null read for either key, or a missing detailsFetchLevel, raises an
 * exception instead of producing an instance.
 */
package com.melsavia.bankpocztowy.data.account.network

import com.melsavia.bankpocztowy.domain.account.AccountRepository
import com.melsavia.bankpocztowy.domain.account.data.AccountType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

internal class MoshiFetchAccountsRequestDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiFetchAccountsRequestData>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "accountTypes", "detailsFetchLevel"
    )

    private val nullableListOfAccountTypeAdapter: JsonAdapter<List<AccountType>?> = moshi.adapter(
        Types.newParameterizedType(MutableList::class.java, AccountType::class.java),
        emptySet(), "accountTypes"
    )

    private val fetchAccountLevelAdapter: JsonAdapter<AccountRepository.FetchAccountLevel?> = moshi.adapter(
        AccountRepository.FetchAccountLevel::class.java, emptySet(),
        "detailsFetchLevel"
    )

    @Volatile
    private var constructorRef: Constructor<MoshiFetchAccountsRequestData>? = null

    @Suppress("NullableProblems")
    override fun fromJson(reader: JsonReader): MoshiFetchAccountsRequestData? {
        reader.beginObject()

        var accountTypes: List<AccountType>? = null
        var detailsFetchLevel: AccountRepository.FetchAccountLevel? = null
        // Bit 0 stands for accountTypes, and a set bit means use its default; starting from -1
        // (all bits set) marks it absent until the key is read.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    accountTypes = nullableListOfAccountTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "accountTypes", "accountTypes", reader
                    )
                    // Clearing bit 0 records that accountTypes came from the JSON: -1 and
                    // 0xfffffffe gives 0xfffffffe. detailsFetchLevel has no bit because it has no
                    // default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    detailsFetchLevel =
                        fetchAccountLevelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "detailsFetchLevel", "detailsFetchLevel", reader
                        )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return when {
            // 0xfffffffe means bit 0 was cleared, so accountTypes was assigned a non-null list and
            // the cast holds; an object with both keys takes this branch.
            mask0 == 0xfffffffe.toInt() -> {
                // All parameters present
                MoshiFetchAccountsRequestData(
                    accountTypes = accountTypes as List<AccountType>,
                    detailsFetchLevel = detailsFetchLevel ?: throw Util.missingProperty(
                        "detailsFetchLevel", "detailsFetchLevel", reader
                    )
                )
            }

            else -> {
                // Reflectively invoke the synthetic constructor, at least one defaulted parameter is absent
                val localConstructor: Constructor<MoshiFetchAccountsRequestData> =
                    this.constructorRef ?: MoshiFetchAccountsRequestData::class.java.getDeclaredConstructor(
                        MutableList::class.java,
                        AccountRepository.FetchAccountLevel::class.java,
                        Integer::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
                // The arguments follow the looked-up signature. accountTypes is still null here,
                // and the mask's set bit 0 makes the synthetic constructor substitute listOf().
                // Its other set bits are ignored because only accountTypes has a default. An
                // object holding only detailsFetchLevel therefore yields an empty accountTypes.
                localConstructor.newInstance(
                    accountTypes,
                    detailsFetchLevel ?: throw Util.missingProperty(
                        "detailsFetchLevel", "detailsFetchLevel", reader
                    ),
                    mask0,
                    /* DefaultConstructorMarker */ null
                )
            }
        }
    }

    @Suppress("RedundantNullableReturnType")
    override fun toJson(writer: JsonWriter, data: MoshiFetchAccountsRequestData?) {
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("accountTypes")
        nullableListOfAccountTypeAdapter.toJson(writer, data.accountTypes)
        writer.name("detailsFetchLevel")
        fetchAccountLevelAdapter.toJson(writer, data.detailsFetchLevel)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(51) {
            append("GeneratedJsonAdapter(")
            append("MoshiFetchAccountsRequestData")
            append(')')
        }
    }
}
