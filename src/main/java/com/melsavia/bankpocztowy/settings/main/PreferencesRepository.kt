/*
 * Wraps the fingerprint and telekonto endpoints so that each request subscribes on the injected
 * scheduler, which defaults to the RxJava io scheduler. It then unwraps the response's data field.
 * Callers receive only the payload and pick their own observe thread, as the view model does with
 * the main thread.
 */
package com.melsavia.bankpocztowy.settings.main

import com.melsavia.bankpocztowy.data.commons.EmptyRequest
import com.melsavia.bankpocztowy.fingerprint.FingerprintAvailableResponseData
import com.melsavia.bankpocztowy.settings.telekonto.checkPhoneNumber.CheckPhoneResponse
import fingerprint.FingerprintApi
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import api.telekonto.TelekontoApi

class PreferencesRepository(
    private val fingerprintEndpoint: FingerprintApi,
    private val phoneEndpoint: TelekontoApi,
    private val ioScheduler: Scheduler = Schedulers.io()
) {
    fun fetchFingerprintAvailability(): Single<FingerprintAvailableResponseData> {
        return fingerprintEndpoint.fingerprintAvailable
            .subscribeOn(ioScheduler)
            .map { it.data }
    }

    fun fetchPhoneData(): Single<CheckPhoneResponse> {
        return phoneEndpoint.getPhoneNumber(EmptyRequest())
            .subscribeOn(ioScheduler)
            .map { it.data }
    }
}
