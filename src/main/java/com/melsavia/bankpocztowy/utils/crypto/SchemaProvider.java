/*
 * Single-method interface through which callers obtain a schema string.
 */
package com.melsavia.bankpocztowy.utils.crypto;

public interface SchemaProvider {

  String getSchema();
}
