package schedulers

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/** The scheduler that network and storage work runs on, off the main thread. */
object AppSchedulers {
    fun background(): Scheduler = Schedulers.io()
}
