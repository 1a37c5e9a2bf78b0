/*
 * Holds the enabled flag from a JSON response, which a Moshi-generated adapter reads by mapping
 * the JSON key "enable" to the field. Equality, hashing and toString depend on that single flag
 * alone.
 */
package com.melsavia.bankpocztowy.fingerprint;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(
    generateAdapter = true
)
public final class FingerprintAvailableResponseData {

  private final boolean enabled;

  public FingerprintAvailableResponseData(@Json(name = "enable") boolean enabled) {
    this.enabled = enabled;
  }

  public final boolean isEnabled() {
    return this.enabled;
  }

  /**
   * Returns a new instance rather than changing this one, since the field is final.
   */
  public final FingerprintAvailableResponseData copy(@Json(name = "enable") boolean enabled) {
    return new FingerprintAvailableResponseData(enabled);
  }

  @Override
  public String toString() {
    return "FingerprintAvailableResponseData(isEnabled=" + this.enabled + ")";
  }

  @Override
  public int hashCode() {
    // Only two hash codes are possible: 1 when enabled and 0 when disabled, consistent with equals
    // comparing only this flag.
    int hash = this.enabled ? 1 : 0;
    return hash;
  }

  @Override
  public boolean equals(Object other) {
    // The same reference is equal at once; otherwise a same-typed object with the same flag is
    // equal, and anything else, including null, is not.
    if (this != other) {
      if (other instanceof FingerprintAvailableResponseData) {
        FingerprintAvailableResponseData data = (FingerprintAvailableResponseData) other;
        if (this.enabled == data.enabled) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }
}
