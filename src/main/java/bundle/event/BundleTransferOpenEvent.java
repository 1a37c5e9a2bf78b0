package bundle.event;

import app.pool.TransferAccountPair;

import lombok.Data;

/**
 * A bundle row's content was tapped: carries the transfer and its account to the details screen.
 */
@Data
public class BundleTransferOpenEvent {
    private final TransferAccountPair data;
}
