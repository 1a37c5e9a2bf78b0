/*
 * Maps the permission flags of a bundled transfer to the action items offered for it (modify, copy
 * and delete), each with its icon, label and menu id.
 */
package app.transfer.summary;

import com.melsavia.bankpocztowy.network.pojo.bundle.BundleTransfer;

import java.util.ArrayList;
import java.util.List;

import ui.bundleoption.BundleOptionItem;

import pl.envelobank.aplikacja.R;

public class TransferActionsBuilder {

    /**
     * Returns null for a null transfer, otherwise a list of zero to three items in the fixed order
     * modify, copy, delete.
     */
    public List<BundleOptionItem> buildActions(BundleTransfer transfer) {
        if (transfer == null) {
            return null;
        }

        final List<BundleOptionItem> actions = new ArrayList<>(3);

        // A null flag counts as false, so only an explicit true adds the action; the same test
        // guards copy and delete.
        if (transfer.getModify() != null && transfer.getModify()) {
            actions.add(new BundleOptionItem(
                    R.drawable.ic_modify,
                    R.string.action_label_modify,
                    R.id.action_modify
            ));
        }
        if (transfer.getCopy() != null && transfer.getCopy()) {
            actions.add(new BundleOptionItem(
                    R.drawable.ic_bundle_summary_copy,
                    R.string.action_label_copy,
                    R.id.action_copy
            ));
        }
        if (transfer.getRemove() != null && transfer.getRemove()) {
            actions.add(new BundleOptionItem(
                    R.drawable.ic_bundle_summary_delete,
                    R.string.action_label_delete,
                    R.id.action_delete)
            );
        }

        return actions;
    }
}
