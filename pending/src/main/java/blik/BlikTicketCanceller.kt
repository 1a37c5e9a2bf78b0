package blik

class BlikTicketCanceller(private val repository: BlikTicketRepository) {

    fun cancelTicket() {
        // Storing null drops the cached ticket, so the next obtain generates a new one.
        repository.updateTicket(null)
    }

}
