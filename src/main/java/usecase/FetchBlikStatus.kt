package usecase

import blik3.BlikP2pRepository
import com.melsavia.bankpocztowy.domain.blik.status.BlikStatus
import io.reactivex.rxjava3.core.Single

/** The user's BLIK status; P2P transfers are open only while it is active. */
class FetchBlikStatus(private val repository: BlikP2pRepository) {

    fun execute(): Single<BlikStatus> = repository.fetchBlikStatus()
}
