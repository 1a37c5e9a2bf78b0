/*
 * Extension helpers over dictionary maps. They look up entries by key, index or value, and build
 * lists ordered by element index. They return "" or -1 instead of null when nothing matches.
 */
@file:JvmName("DictionaryUtilsKt")

package com.melsavia.bankpocztowy.dictionary

import com.melsavia.bankpocztowy.dictionary.frames.DictionaryItem
import timber.log.Timber

fun DictElement?.hasNonBlankValue(): Boolean =
    this != null && !value.isNullOrBlank()

/**
 * Returns the key unchanged when present, otherwise logs it and returns "".
 */
fun Map<String, DictElement>.validateKey(key: String): String {
    if (!containsKey(key)) {
        Timber.d("getKey: Value '$key' not found in dictionary")
        return ""
    }
    return key
}

/**
 * Scans in the map's iteration order, so with duplicate indices the first entry encountered wins.
 */
fun Map<String, DictElement>.findKeyByIndex(index: Int): String {
    return this.entries.firstOrNull { it.value.index == index }?.key ?: ""
}

fun Map<String, DictElement>.findKeyByValue(value: String): String {
    // The log runs only when no element's value equals the argument.
    return this.entries.firstOrNull { it.value.value == value }?.key ?: "".also {
        Timber.d("getKey: Value '$value' not found in dictionary")
    }
}

/**
 * Sorts by index ascending; elements indexed 2, 0, 1 produce items in order 0, 1, 2, with keys
 * kept beside their values.
 */
fun Map<String, DictElement>.toItemList(): List<DictionaryItem> =
    entries.sortedWith { (_, first), (_, second) ->
        compareValues(first.index, second.index)
    }.map { (k, v) -> DictionaryItem(k, v.value) }

fun Map<String, DictElement>.indexOf(key: String): Int {
    return this[key]?.index ?: -1
}

fun Map<String, DictElement>.getValueOrEmpty(key: String): String {
    return this[key]?.value ?: ""
}

/**
 * Same index ordering as `toItemList`, but keeps only the nullable values.
 */
fun Map<String, DictElement>.toValueList(): List<String?> =
    values.sortedWith { first, second ->
        compareValues(first.index, second.index)
    }.map { it.value }
