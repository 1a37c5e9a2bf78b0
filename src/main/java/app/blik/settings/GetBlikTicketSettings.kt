/*
 * Exposes the repository's BLIK ticket settings fetch as one call and returns its result
 * unchanged.
 */
package app.blik.settings

import blik3.BlikP2pRepository

class GetBlikTicketSettings(
    private val repository: BlikP2pRepository
) {

    fun getTicketSettings() = repository.fetchBlikTicketSettings()
}
