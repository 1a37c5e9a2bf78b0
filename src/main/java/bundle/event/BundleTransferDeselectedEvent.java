/*
 * Immutable event holding one transfer id; @Data generates its getter plus equals, hashCode and
 * toString.
 */
package bundle.event;

import lombok.Data;

@Data
public class BundleTransferDeselectedEvent {

  private final String bundleTransferId;

  public BundleTransferDeselectedEvent(final String bundleTransferId) {
    this.bundleTransferId = bundleTransferId;
  }
}
