package errors

/**
 * Turns an error of a call into the app's own error type (the Retrofit set-up hands in
 * ApiErrorConverter).
 */
interface ErrorMapper {
    fun map(error: Throwable): Throwable
}
