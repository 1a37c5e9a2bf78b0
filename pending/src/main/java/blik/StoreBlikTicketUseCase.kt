package blik

import io.reactivex.rxjava3.core.Single as q_2

class StoreBlikTicketUseCase(private val repository: BlikTicketRepository) {

    operator fun invoke(): q_2<BlikTicketData> {
        // The lambda hands each generated ticket to updateTicket, where getTicket later finds it.
        return repository.generateTicket().doOnSuccess { repository.updateTicket(it) }
    }

}
