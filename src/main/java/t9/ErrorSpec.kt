package t9

import kotlin.reflect.KClass

/**
 * Names the type that an API method's error body is read as, beside the common ApiError.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ErrorSpec(val clazz: KClass<*>)
