/*
 * Joins Retrofit's call adapter chain for RxJava 3 return types. It checks that the return type is
 * properly parameterized and works out the body type. It then hands the return type to the next
 * factory in the chain and passes the adapter that factory returns to an ErrorMappingCallAdapter,
 * together with an ApiErrorConverter built from this method's annotations, so ErrorSpec types are
 * available when errors are parsed.
 */
package com.melsavia.bankpocztowy.retrofit

import com.squareup.moshi.Moshi
import retrofit2.adapter.rxjava3.Result
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import retrofit2.CallAdapter
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * The constructor is private, so instances come from Factory.create.
 */
class RxCallAdapterFactory private constructor(private val moshi: Moshi) : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        val rawType = getRawType(returnType)
        val isCompletable = rawType == Completable::class.java
        val isFlowable = rawType == Flowable::class.java
        val isSingle = rawType == Single::class.java
        val isMaybe = rawType == Maybe::class.java
        // Returning null lets Retrofit ask its other factories for return types that are not
        // RxJava types.
        if (!(rawType == Observable::class.java) && !isFlowable && !isSingle && !isMaybe && !isCompletable) {
            return null
        }
        // Only Completable carries no body, so it alone may be unparameterized. A raw Single, for
        // example, fails here when the adapter is created, not when the call is made.
        if (!isCompletable && returnType !is ParameterizedType) {
            val name = if (isFlowable) "Flowable" else (if (isSingle) "Single" else if (isMaybe) "Maybe" else "Observable")
            throw IllegalStateException(
                name + " return type must be parameterized as " + name + "<Foo> or " + name + "<? extends Foo>"
            )
        }
        // Examples: Completable gives Void; Single<User> gives User; Single<Response<User>> first
        // gives Response<User> and the branch below unwraps it to User. Result<User> is unwrapped
        // the same way.
        var responseType: Type =
            if (isCompletable) Void::class.java else getParameterUpperBound(0, returnType as ParameterizedType)
        val rawResponseType = getRawType(responseType)
        if (rawResponseType == Response::class.java) {
            if (responseType !is ParameterizedType) {
                throw IllegalStateException("Response must be parameterized as Response<Foo> or Response<? extends Foo>")
            }
            responseType = getParameterUpperBound(0, responseType)
        } else if (rawResponseType == Result::class.java) {
            if (responseType !is ParameterizedType) {
                throw IllegalStateException("Result must be parameterized as Result<Foo> or Result<? extends Foo>")
            }
            responseType = getParameterUpperBound(0, responseType)
        }
        @Suppress("UNCHECKED_CAST")
        val adapter = retrofit.nextCallAdapter(this, returnType, annotations) as CallAdapter<Any, Any>
        // Wraps the next adapter so HTTP errors are mapped through the API error converter
        return ErrorMappingCallAdapter(
            responseType,
            isFlowable,
            isSingle,
            isMaybe,
            isCompletable,
            adapter,
            ApiErrorConverter(moshi, annotations)
        )
    }

    companion object Factory {

        fun create(moshi: Moshi): RxCallAdapterFactory = RxCallAdapterFactory(moshi)
    }
}
