package com.melsavia.bankpocztowy.settings.lastLoginInfo

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The scheduler defaults to Schedulers.io() but can be passed in, so get() can use another Scheduler.
 */
class LastLoginRepository(
    private val endpoint: LastLoginApi,
    private val ioScheduler: Scheduler = Schedulers.io()
) {
    // Subscribes on the io scheduler and unwraps the response data
    fun get(): Single<LastLoginResponse> =
            endpoint.get()
                    .subscribeOn(ioScheduler)
                    .map { it.data }
}
