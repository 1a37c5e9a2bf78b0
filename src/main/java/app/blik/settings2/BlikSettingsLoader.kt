package app.blik.settings2

import blik3.BlikP2pRepository
import io.reactivex.rxjava3.core.Single as q_2

class BlikSettingsLoader(
    private val repository: BlikP2pRepository
) {

    /**
     * Returns the repository result as is, with no mapping or fallback.
     */
    fun load(): q_2<BlikSettingsData> = repository.fetchBlikSettings()
}
