/*
 * Passes the BLIK status request straight through to the P2P repository.
 */
package app.session

import blik3.BlikP2pRepository

class SessionSource(
    private val repository: BlikP2pRepository
) {
    fun fetchBlikStatus() = repository.fetchBlikStatus()
}
