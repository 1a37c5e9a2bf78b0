/*
 * Immutable event pairing a transfer id with a validity flag; @Data generates getters, including
 * isValid, plus value-based equals and hashCode.
 */
package bundle.event;

import lombok.Data;

@Data
public class BundleTransferSelectedEvent {

  private final String bundleTransferId;
  private final boolean valid;

  public BundleTransferSelectedEvent(final String bundleTransferId, final boolean valid) {
    this.bundleTransferId = bundleTransferId;
    this.valid = valid;
  }
}
