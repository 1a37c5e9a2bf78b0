/*
 * Turns a failed call into an ApiException when the failure is an HTTP error whose error body can
 * be read. The body text is parsed twice: once as ApiError, and once as the type named by an
 * ErrorSpec annotation on the call. Any other failure is returned unchanged, and so is an HTTP
 * error with no response or no error body.
 */
package com.melsavia.bankpocztowy.retrofit

import errors.ErrorMapper
import com.melsavia.bankpocztowy.common.repository.ApiError
import com.squareup.moshi.Moshi
import retrofit2.HttpException
import t9.ErrorSpec
import timber.log.Timber

class ApiErrorConverter(
    private val moshi: Moshi,
    private val annotations: Array<out Annotation> = emptyArray()
) : ErrorMapper {

    /**
     * Returns null when the body is not valid ApiError JSON and logs the cause, so a malformed
     * body still produces an ApiException.
     */
    private fun parseApiError(body: String): ApiError? = try {
        moshi.adapter(ApiError::class.java).fromJson(body)
    } catch (e: Throwable) {
        Timber.w(e)
        null
    }

    // Parses the body with the type declared by an ErrorSpec annotation, if the call has one
    private fun parseCustomError(body: String, annotations: Array<out Annotation>): Any? = try {
        annotations.firstOrNull { annotation ->
            annotation.annotationClass.java == ErrorSpec::class.java
        }?.let { annotation ->
            (annotation as? ErrorSpec)?.let { spec ->
                moshi.adapter<Any>(spec.clazz.java).fromJson(body)
            }
        }
    } catch (e: Exception) {
        null
    }

    private fun wrapHttpException(e: Throwable, annotations: Array<out Annotation>): Throwable {
        return if (e is HttpException) {
            // string() reads the error body, and that single text is then handed to both parsers.
            e.response()?.errorBody()?.string()?.let { errorBody ->
                ApiException(e.code(), parseApiError(errorBody), parseCustomError(errorBody, annotations))
            } ?: e
        } else e
    }

    override fun map(error: Throwable): Throwable {
        return wrapHttpException(error, annotations)
    }

}
