/*
 * Memoises Koin class names per KClass, so every lookup after the first reads from the map.
 */
package app.naming

import kotlin.reflect.KClass
import org.koin.mp.KoinPlatformTools

private val cache: MutableMap<KClass<*>, String> = KoinPlatformTools.safeHashMap()

fun KClass<*>.nameOf(): String {
    return cache[this] ?: computeName()
}

fun KClass<*>.computeName(): String {
    val name = KoinPlatformTools.getClassName(this)
    cache[this] = name
    return name
}
