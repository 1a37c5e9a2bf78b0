/*
 * Moshi JSON qualifier kept at runtime for fields, methods and parameters. Moshi uses it to pick
 * adapters that carry the same qualifier.
 */
package com.melsavia.bankpocztowy.settings.lastLoginInfo;

import com.squareup.moshi.JsonQualifier;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(value=RetentionPolicy.RUNTIME)
@Target(value={ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
@JsonQualifier
public @interface LastLoginDate {
}
