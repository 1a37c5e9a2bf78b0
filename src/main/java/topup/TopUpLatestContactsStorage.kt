/*
 * Reuses BlikLastContactsCache for top-up contacts and overrides only the SharedPreferences key,
 * so this list is stored apart from other subclasses.
 */
package topup

import android.content.SharedPreferences
import com.squareup.moshi.Moshi
import app.contacts.BlikLastContactsCache

class TopUpLatestContactsStorage(moshi: Moshi, sharedPreferences: SharedPreferences) : BlikLastContactsCache(moshi, sharedPreferences) {

    override val prefsKey: String
        get() = "top_up_transfer_latest_contacts"

    companion object
}
