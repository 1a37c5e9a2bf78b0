/*
 * Builds a BundlePresenter with new action and summary builders, so presenters never share builder
 * instances.
 */
package bundle.presenter;

import app.transfer.summary.TransferActionsBuilder;
import app.transfer.summary.TransferSummaryBuilder;
import bundle.contract.BundleContract;

public final class BundlePresenterFactory {

    public BundleContract create() {
        return new BundlePresenter(
                new TransferActionsBuilder(),
                new TransferSummaryBuilder()
        );
    }
}
