package app.naming

import app.types.TypeKey
import app.resolver.NameResolver

private val cache: MutableMap<TypeKey, String> = NameResolver.newCache()

fun TypeKey.nameOf(): String {
    // A miss resolves the name and stores it, so later calls reuse it.
    return cache[this] ?: computeName()
}

fun TypeKey.computeName(): String {
    val name = NameResolver.resolve(this)
    cache[this] = name
    return name
}
