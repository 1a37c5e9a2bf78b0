package app.blik.settings2

import blik3.BlikP2pRepository
import ij.q_2

class BlikSettingsLoader(
    private val repository: BlikP2pRepository
) {

    /**
     * Returns the repository result as is, with no mapping or fallback.
     */
    fun load(): q_2 = repository.fetchBlikSettings()
}
