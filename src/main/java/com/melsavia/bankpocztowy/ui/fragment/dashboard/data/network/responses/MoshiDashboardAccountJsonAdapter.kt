/*
 * Converts between MoshiDashboardAccount and a JSON object with six keys. One String adapter
 * serves accountId, name and nrb, and each other field type has its own adapter from the Moshi
 * instance. fromJson fills nullable locals while walking the keys in any order, then builds the
 * account, throwing for any of the five required fields that never appeared. An explicit JSON null
 * on a required field fails immediately, while userRole accepts null or absence. toJson writes all
 * six keys in declaration order.
 */
package com.melsavia.bankpocztowy.ui.fragment.dashboard.data.network.responses

import com.melsavia.bankpocztowy.domain.account.data.AccountType
import com.melsavia.bankpocztowy.network.pojo.Amount
import com.melsavia.bankpocztowy.network.pojo.response.GetAccountTransactionsOthersResponseData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class MoshiDashboardAccountJsonAdapter(moshi: Moshi) :
    JsonAdapter<MoshiDashboardAccount>() {
    /**
     * selectName returns the position of the key in this list, so the branch numbers in fromJson
     * depend on this exact order; inserting a key would shift every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accountId", "balance",
        "accountType", "name", "nrb", "userRole")

    /**
     * Shared by accountId, name and nrb, although it is requested under the accountId field name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "accountId")

    private val amountAdapter: JsonAdapter<Amount> = moshi.adapter(Amount::class.java,
        emptySet(), "balance")

    private val accountTypeAdapter: JsonAdapter<AccountType> =
        moshi.adapter(AccountType::class.java, emptySet(), "accountType")

    /**
     * Typed as nullable so fromJson can store a JSON null for userRole without throwing.
     */
    private val userRoleAdapter: JsonAdapter<GetAccountTransactionsOthersResponseData.Role?> =
        moshi.adapter(GetAccountTransactionsOthersResponseData.Role::class.java, emptySet(), "userRole")

    /**
     * Capacity 43 equals the finished length: 21 characters for the prefix with its parenthesis,
     * 21 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("MoshiDashboardAccount").append(')')
    }

    override fun fromJson(reader: JsonReader): MoshiDashboardAccount {
        var accountId: String? = null
        var balance: Amount? = null
        var accountType: AccountType? = null
        var name: String? = null
        var nrb: String? = null
        var userRole: GetAccountTransactionsOthersResponseData.Role? = null


        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, each occurrence overwrites the previous local, so the last value
            // wins.
            when (reader.selectName(options)) {
                0 -> {
                    // A present but null accountId throws unexpectedNull at once instead of being
                    // treated as missing.
                    val accountIdJson = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("accountId", "accountId", reader)
                    accountId = accountIdJson

                }
                1 -> {
                    val balanceJson = amountAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("balance", "balance", reader)
                    balance = balanceJson

                }
                2 -> {
                    val accountTypeJson = accountTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("accountType", "accountType", reader)
                    accountType = accountTypeJson

                }
                3 -> {
                    val nameJson = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                    name = nameJson

                }
                4 -> {
                    val nrbJson = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("nrb", "nrb", reader)
                    nrb = nrbJson

                }
                5 -> {
                    // No null check here, so a null or omitted role passes straight through to the
                    // constructor.
                    userRole = userRoleAdapter.fromJson(reader)
                }
                -1 -> {
                    // An unrecognised key has its name and value consumed together, which keeps
                    // the reader positioned for the next hasNext call.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any required field missing from the object throws missingProperty, and passing the
        // reader lets the message include the JSON path.
        return MoshiDashboardAccount(
            accountId = accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
            balance = balance ?: throw Util.missingProperty("balance", "balance", reader),
            accountType = accountType ?: throw Util.missingProperty("accountType", "accountType", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            nrb = nrb ?: throw Util.missingProperty("nrb", "nrb", reader),
            userRole = userRole
        )
    }

    override fun toJson(writer: JsonWriter, value_: MoshiDashboardAccount?) {
        // This adapter rejects a null account; a nullSafe() wrapper is needed to write one.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accountId")
        stringAdapter.toJson(writer, value_.accountId)
        writer.name("balance")
        amountAdapter.toJson(writer, value_.balance)
        writer.name("accountType")
        accountTypeAdapter.toJson(writer, value_.accountType)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("nrb")
        stringAdapter.toJson(writer, value_.nrb)
        writer.name("userRole")
        userRoleAdapter.toJson(writer, value_.userRole)
        writer.endObject()
    }
}
