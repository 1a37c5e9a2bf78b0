/*
 * Wraps another Retrofit CallAdapter so that failures of the RxJava type it produces are replaced
 * by errorMapper's result. adapt lets nextAdapter build the stream first, then uses the flags to
 * choose the Rx type and swaps each error for the mapped one; any other type passes through
 * untouched.
 */
package com.melsavia.bankpocztowy.retrofit

import errors.ErrorMapper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import retrofit2.Call
import retrofit2.CallAdapter
import java.lang.reflect.Type

/**
 * Delegates to [nextAdapter] and passes errors of the resulting Rx stream through [errorMapper].
 */
class ErrorMappingCallAdapter(
    private val responseType: Type,
    private val isFlowable: Boolean,
    private val isSingle: Boolean,
    private val isMaybe: Boolean,
    private val isCompletable: Boolean,
    private val nextAdapter: CallAdapter<Any, Any>,
    private val errorMapper: ErrorMapper
) : CallAdapter<Any, Any> {

    override fun responseType() = responseType

    override fun adapt(call: Call<Any>): Any {

        val upstream = nextAdapter.adapt(call)

        // Flags are tested in the order Flowable, Completable, Single, Maybe, so the first true
        // flag wins; a flag that disagrees with the stream nextAdapter returns makes the cast
        // throw ClassCastException.
        return if (isFlowable) {
            (upstream as Flowable<*>).onErrorResumeNext { throwable ->
                Flowable.error(errorMapper.map(throwable))
            }
        } else if (isCompletable) {
            (upstream as Completable).onErrorResumeNext { throwable ->
                Completable.error(errorMapper.map(throwable))
            }
        } else if (isSingle) {
            (upstream as Single<*>).onErrorResumeNext { throwable ->
                Single.error(errorMapper.map(throwable))
            }
        } else if (isMaybe) {
            (upstream as Maybe<*>).onErrorResumeNext { throwable ->
                Maybe.error(errorMapper.map(throwable))
            }
        } else {
            upstream
        }

    }

}
