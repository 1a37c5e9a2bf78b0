/*
 * Once a minute the session is refreshed locally, then a heartbeat call goes to the auth endpoint.
 * The subscription is added to the inherited disposables.
 */
package app.auth.api2

import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.data.commons.EmptyRequest
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.functions.Function
import app.rx.addTo
import session.SessionManager
import io.reactivex.rxjava3.schedulers.Schedulers

class SessionKeeper(
    private val endpoint: AuthApi,
    private val session: SessionManager,
    private val ioScheduler: Scheduler = Schedulers.io()
) : BaseViewModel() {

    fun keepSessionAlive() {
        // Ticks once a minute on the given scheduler, which defaults to Schedulers.io().
        Observable.interval(1, TimeUnit.MINUTES)
            .subscribeOn(ioScheduler)
            .flatMapCompletable(object : Function<Long, CompletableSource> {
                // refreshSession runs inside apply, before the heartbeat Completable is returned.
                // flatMapCompletable does not wait for earlier heartbeats, so slow ones can
                // overlap.
                override fun apply(t: Long): CompletableSource {
                    session.refreshSession()
                    return endpoint.heartbeat(EmptyRequest())
                }
            })
            .retry()
            .subscribe()
            .addTo(disposables)
    }

}
