/*
 * Returns the repository's P2P settings fetch as is, with no mapping or scheduling.
 */
package app.blik.p2p

import blik3.BlikP2pRepository

class BlikP2pSettingsSource(private val repository: BlikP2pRepository) {

    fun getSettings() = repository.fetchBlikP2pSettings()
}
