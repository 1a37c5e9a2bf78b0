/*
 * Has no fields, so Moshi writes it as an empty JSON object.
 */
package com.melsavia.bankpocztowy.data.commons;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class EmptyRequest {
}
