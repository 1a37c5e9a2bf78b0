package blik

import io.reactivex.rxjava3.core.Single

class StoreBlikTicketUseCase(private val repository: BlikTicketStore) {

    operator fun invoke(): Single<BlikTicketData> {
        // The lambda hands each generated ticket to cacheTicket, where cachedTicket later finds it.
        return repository.generateTicket().doOnSuccess { repository.cacheTicket(it) }
    }

}
