/*
 * Passes the repository's BLIK settings Single through with no mapping or scheduling.
 */
package app.blik.settings2

import blik3.BlikP2pRepository
import io.reactivex.rxjava3.core.Single

class BlikSettingsLoader(
    private val repository: BlikP2pRepository
) {

    fun load(): Single<BlikSettingsData> = repository.fetchBlikSettings()
}
