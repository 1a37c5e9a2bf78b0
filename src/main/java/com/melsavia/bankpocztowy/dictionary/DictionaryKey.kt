/*
 * Pairs a dictionary name with a locale, comparable by data-class equality.
 */
package com.melsavia.bankpocztowy.dictionary

data class DictionaryKey(val name: DictionaryName, val locale: String)
