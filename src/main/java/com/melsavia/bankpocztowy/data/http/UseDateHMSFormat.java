/*
 * A Moshi qualifier: Moshi uses the adapter registered for it, and runtime retention lets it see
 * the mark.
 */
package com.melsavia.bankpocztowy.data.http;

import com.squareup.moshi.JsonQualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@JsonQualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface UseDateHMSFormat {
}
