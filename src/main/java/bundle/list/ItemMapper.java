/*
 * mapItems turns one BundleResponseData into rows using the filters and the one-shot select-all
 * flag set beforehand. It reads each row's selected state from the shared SelectionTracker and
 * tells the tracker how many transfers are shown. Ids come from a counter that restarts at zero on
 * every call, so they number rows by position in that result, not by transfer.
 */
package bundle.list;

import com.melsavia.bankpocztowy.model.BundleFilter;
import com.melsavia.bankpocztowy.network.pojo.bundle.BundleGroup;
import com.melsavia.bankpocztowy.network.pojo.bundle.BundleResponseData;
import com.melsavia.bankpocztowy.network.pojo.bundle.BundleTransfer;
import com.melsavia.bankpocztowy.network.pojo.bundle.BundleTransferOrder;
import com.melsavia.bankpocztowy.ui.fragment.bundle.model.BundleItemType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.bundle.SelectionTracker;
import app.pool.TransferAccountPair;
import bundle.item.BundleItem;
import bundle.item.BundleItemList;

/**
 * Builds the bundle list's rows: one CARD row per account group holding the account row and the
 * group's transfers that pass the text and structured filters, then the send BUTTON row carrying
 * the selection's validity state. Groups with no passing transfer are left out.
 */
public final class ItemMapper {
    private final SelectionTracker selection;
    private String textFilter;
    private BundleFilter filter;
    private boolean selectAll;

    public ItemMapper(SelectionTracker selection) {
        this.selection = selection;
    }

    public String getTextFilter() {
        return textFilter;
    }

    public void setTextFilter(String textFilter) {
        this.textFilter = textFilter;
    }

    public void setFilter(BundleFilter filter) {
        this.filter = filter;
    }

    /** With true, the next mapping selects every transfer it shows. */
    public void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
    }

    public List<BundleItem> mapItems(BundleResponseData data) {
        List<BundleItem> items = new ArrayList<>();
        // Pre-incremented, so ids start at 1 and order rows take theirs before their account and
        // card rows: a group with two shown transfers gets ORDER 1 and 2, ACCOUNT 3 and CARD 4,
        // and the button then takes 5.
        long nextId = 0;
        int shown = 0;
        if (data.getGroups() != null) {
            for (BundleGroup group : data.getGroups()) {
                List<BundleItem> rows = new ArrayList<>();
                for (BundleTransfer transfer : group.getBundleTransfers()) {
                    if (!matches(transfer.getTransfer())) {
                        continue;
                    }
                    String id = transfer.getBundleTransferId();
                    if (selectAll) {
                        // Only transfers that pass the filters reach this, so select-all never
                        // touches hidden ones; each is handed over with its canSelect flag.
                        selection.select(id, transfer.canSelect());
                    }
                    BundleItem row = new BundleItem(++nextId, BundleItemType.ORDER, TransferAccountPair.of(transfer, group.getAccount()));
                    // The flag comes from the tracker by bundleTransferId, so a selection survives
                    // a remap even when the row's id changes.
                    row.setSelected(selection.isSelected(id));
                    rows.add(row);
                }
                if (!rows.isEmpty()) {
                    shown += rows.size();
                    // Inserted at index 0 after the loop, so the account heads the card while
                    // taking the next id.
                    rows.add(0, new BundleItem(++nextId, BundleItemType.ACCOUNT, group.getAccount()));
                    items.add(new BundleItem(++nextId, BundleItemType.CARD, new BundleItemList(rows)));
                }
            }
        }
        // Cleared on every call, even when there are no groups, so setSelectAll(true) acts on one
        // mapping only.
        selectAll = false;
        // Counts only ORDER rows, two in the example above, and zero when nothing passes.
        selection.setCapacity(shown);
        if (!items.isEmpty()) {
            // Added only when at least one card exists, so an empty result has no button.
            items.add(new BundleItem(++nextId, BundleItemType.BUTTON, Long.valueOf(selection.validityState())));
        }
        return items;
    }

    private boolean matches(BundleTransferOrder transfer) {
        // This is a case-insensitive substring match in the default locale: the filter "Rent"
        // passes a title "June rent", and null fields never match.
        if (textFilter != null && !textFilter.isEmpty()) {
            String text = textFilter.toLowerCase(Locale.getDefault());
            if (!contains(transfer.getRecipientName(), text) && !contains(transfer.getTitle(), text)
                    && !contains(transfer.getEntityName(), text)) {
                return false;
            }
        }
        if (filter == null) {
            return true;
        }
        if (filter.getType() != null && filter.getType() != transfer.getType()) {
            return false;
        }
        // A transfer without a date skips both bounds, and a date equal to a bound passes, since
        // only before and after reject.
        if (transfer.getDate() != null) {
            if (filter.getDateFrom() != null && transfer.getDate().before(filter.getDateFrom().getTime())) {
                return false;
            }
            if (filter.getDateTo() != null && transfer.getDate().after(filter.getDateTo().getTime())) {
                return false;
            }
        }
        BigDecimal value = transfer.getAmount() == null ? null : transfer.getAmount().getAmount();
        if (value != null) {
            // An empty string means no bound. compareTo ignores scale, so with valueFrom "100" an
            // amount of 100.00 passes and 99.50 is rejected.
            if (!filter.getValueFrom().isEmpty() && value.compareTo(new BigDecimal(filter.getValueFrom())) < 0) {
                return false;
            }
            if (!filter.getValueTo().isEmpty() && value.compareTo(new BigDecimal(filter.getValueTo())) > 0) {
                return false;
            }
        }
        return true;
    }

    private static boolean contains(String field, String text) {
        return field != null && field.toLowerCase(Locale.getDefault()).contains(text);
    }
}
