/*
 * Keeps the latest BLIK phone-transfer contacts in SharedPreferences through the inherited cache,
 * under its own key.
 */
package app.blik

import android.content.SharedPreferences
import app.contacts.BlikLastContactsCache
import com.squareup.moshi.Moshi

internal class LatestContactsCache(
    moshi: Moshi,
    sharedPreferences: SharedPreferences
) : BlikLastContactsCache(moshi, sharedPreferences) {

    override val prefsKey: String = "p2p_transfer_latest_contacts"

    companion object
}
