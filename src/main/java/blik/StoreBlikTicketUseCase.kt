package blik

import io.reactivex.rxjava3.core.Single as q_2

class StoreBlikTicketUseCase(private val repository: BlikTicketStore) {

    operator fun invoke(): q_2<BlikTicketData> {
        // The lambda hands each generated ticket to cacheTicket, where cachedTicket later finds it.
        return repository.generateTicket().doOnSuccess { repository.cacheTicket(it) }
    }

}
