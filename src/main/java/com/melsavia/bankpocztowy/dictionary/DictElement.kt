/*
 * Holds one dictionary entry: a nullable value plus its ordering index.
 */
package com.melsavia.bankpocztowy.dictionary

data class DictElement(val value: String?, val index: Int)
