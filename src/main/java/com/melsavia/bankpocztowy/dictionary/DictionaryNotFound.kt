/*
 * An IOException whose message names the dictionary not found.
 */
package com.melsavia.bankpocztowy.dictionary

import java.io.IOException

class DictionaryNotFound(name: String) : IOException("Dictionary $name not found")
