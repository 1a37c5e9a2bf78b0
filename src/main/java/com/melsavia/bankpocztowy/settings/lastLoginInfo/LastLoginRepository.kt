package com.melsavia.bankpocztowy.settings.lastLoginInfo

import io.reactivex.rxjava3.core.Scheduler as p_2
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers as b_2

/**
 * The scheduler defaults to b_2.io() but can be passed in, so get() can use another p_2.
 */
class LastLoginRepository(
    private val endpoint: LastLoginApi,
    private val ioScheduler: p_2 = b_2.io()
) {
    // Subscribes on the io scheduler and unwraps the response data
    fun get(): Single<LastLoginResponse> =
            endpoint.get()
                    .subscribeOn(ioScheduler)
                    .map { it.data }
}
