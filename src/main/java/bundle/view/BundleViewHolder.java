/*
 * Binds one bundle-transfer row: a recipient label chosen by transfer type, the account number,
 * the amount with currency, an error line, a type icon and a selection indicator. Selection state
 * lives on the BundleItem, not the holder. Clicking the indicator toggles it and posts a selected
 * or deselected event on the default EventBus. Clicking the content posts an open event carrying
 * the item's TransferAccountPair.
 */
package bundle.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.bundle.SepaDescriptionFactory;
import actionmessage.ActionMessageHelper;
import app.pool.TransferAccountPair;

import bundle.event.BundleTransferOpenEvent;
import bundle.event.BundleTransferDeselectedEvent;
import bundle.event.BundleTransferSelectedEvent;
import bundle.item.BundleItem;

import com.melsavia.bankpocztowy.dictionary.Dictionary;
import com.melsavia.bankpocztowy.dictionary.DictionaryName;
import com.melsavia.bankpocztowy.domain.transfer.params.TransferParams;
import com.melsavia.bankpocztowy.network.pojo.bundle.BundleErrorCode;
import com.melsavia.bankpocztowy.network.pojo.bundle.BundleTransfer;
import com.melsavia.bankpocztowy.network.pojo.bundle.BundleTransferOrder;
import com.melsavia.bankpocztowy.network.pojo.bundle.BundleTransferOrderType;
import com.melsavia.bankpocztowy.utils.Formatter;
import com.melsavia.bankpocztowy.utils.format.FinanceFormat;

import org.greenrobot.eventbus.EventBus;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import pl.envelobank.aplikacja.R;

public class BundleViewHolder extends BundleViewHolderBase {
    private final Lazy<Dictionary> dictionaryLookup = KoinJavaComponent.inject(Dictionary.class);
    public final View divider;
    private final TextView recipientText;
    private final TextView accountText;
    private final TextView valueText;
    private final TextView errorText;
    private final ImageView selectionIndicator;
    private final ImageView typeIcon;
    private final ViewGroup contentView;

    public BundleViewHolder(View itemView) {
        super(itemView);
        this.divider = itemView.findViewById(R.id.ibo_divider);
        this.recipientText = itemView.findViewById(R.id.ibo_recipient);
        this.accountText = itemView.findViewById(R.id.ibo_account);
        this.valueText = itemView.findViewById(R.id.ibo_value);
        this.errorText = itemView.findViewById(R.id.ibo_error);
        this.selectionIndicator = itemView.findViewById(R.id.ibo_selection_indicator);
        this.typeIcon = itemView.findViewById(R.id.ibo_icon);
        this.contentView = itemView.findViewById(R.id.ibo_content);
    }

    /**
     * Both events carry the bundle transfer id; on select the indicator shows accept or negative
     * per canSelect, which the event also carries, and on deselect it returns to the grey
     * selector.
     */
    private void onSelectionClick(BundleItem item, BundleTransfer data, View view) {
        if (item.isSelected()) {
            item.setSelected(false);
            EventBus.getDefault().post(new BundleTransferDeselectedEvent(data.getBundleTransferId()));
            this.selectionIndicator.setImageResource(R.drawable.grey_button_selector);
        } else {
            item.setSelected(true);
            updateSelectionIcon(data);
            EventBus.getDefault().post(new BundleTransferSelectedEvent(data.getBundleTransferId(), data.canSelect()));
        }
    }

    /**
     * Casts the item data to TransferAccountPair, the same shape bindBundle requires; the clicked
     * view is not used.
     */
    private static void onContentClick(BundleItem item, View view) {
        EventBus.getDefault().post(new BundleTransferOpenEvent((TransferAccountPair) item.getData()));
    }

    private void updateSelectionIcon(BundleTransfer data) {
        if (data.canSelect()) {
            this.selectionIndicator.setImageResource(R.drawable.ic_accept);
        } else {
            this.selectionIndicator.setImageResource(R.drawable.ic_confirmation_negative);
        }
    }

    @Override
    public void bind(Object object, TransferParams transferParams) {
        BundleItem bundleItem = (BundleItem) object;
        bindBundle(bundleItem, transferParams);
    }

    public void bindBundle(BundleItem item, TransferParams transferParams) {
        // Item data must be a TransferAccountPair holding a BundleTransfer with a non-null
        // transfer, since both are dereferenced without checks.
        final BundleTransfer data = (BundleTransfer) ((TransferAccountPair) item.getData()).bundleTransfer;
        BundleTransferOrder transfer = data.getTransfer();
        // A switch on a null enum throws, so a null type is handled first and falls back to the
        // recipient name, like the default case.
        if (transfer.getType() == null) {
            this.recipientText.setText(transfer.getRecipientName());
        } else switch (transfer.getType()) {
            case TRANSFER_TAX_TO_OTHER:
                this.recipientText.setText(transfer.getEntityName());
                break;
            case TRANSFER_TAX_TO_US:
            case TRANSFER_TAX_NO_IRP:
                // Null parts become empty strings, so entity "X" with no city code yields "X "
                // with a trailing space.
                this.recipientText.setText(String.format("%s %s",
                        transfer.getEntityName() == null ? "" : transfer.getEntityName(),
                        transfer.getCityCode() != null ? transfer.getCityCode() : ""));
                break;
            case TRANSFER_TAX_IRP:
                // IRP transfers show a fixed MESSAGES dictionary text instead of any transfer
                // field.
                this.recipientText.setText(dictionaryLookup.getValue().getText(DictionaryName.MESSAGES, "PAY_DEFAULT_IRP_US_CITY"));
                break;
            default:
                this.recipientText.setText(transfer.getRecipientName());
                break;
        }
        // Only SEPA uses the foreign number format; every other type, null included, uses the
        // domestic account formatter.
        if (transfer.getType() == BundleTransferOrderType.TRANSFER_SEPA) {
            this.accountText.setText(FinanceFormat.getNrbForeignFormat().format(transfer.getToNrb()));
        } else {
            this.accountText.setText(Formatter.formatAccountNumber(transfer.getToNrb()));
        }
        this.valueText.setText(Formatter.formatAmountWithCurrency(transfer.getAmount(), Formatter.WithCurrency.YES));
        // Every branch sets the error line's visibility, so a recycled row never keeps an earlier
        // item's error; other error codes show dictionary text converted with Formatter.toSpanned.
        if (data.getErrorCode() != null) {
            if (data.getErrorCode() == BundleErrorCode.SEPA_NOT_AVAILABLE) {
                // The hours message needs params with both bounds. Without them this branch hides
                // the error text.
                if (transferParams != null && transferParams.getSepaMinHour() != null && transferParams.getSepaMaxHour() != null) {
                    this.errorText.setText(ActionMessageHelper.buildMessage(
                            SepaDescriptionFactory.buildSepaDescription(transferParams.getSepaMinHour(), transferParams.getSepaMaxHour()),
                            this.errorText.getContext()));
                    this.errorText.setVisibility(View.VISIBLE);
                } else {
                    this.errorText.setVisibility(View.GONE);
                }
            } else {
                this.errorText.setText(Formatter.toSpanned(dictionaryLookup.getValue().getText(DictionaryName.BND_ERROR_CODE, data.getErrorCode().name())));
                this.errorText.setVisibility(View.VISIBLE);
            }
        } else {
            this.errorText.setVisibility(View.GONE);
        }
        // A null type is again handled before the switch, getting the generic bundle icon.
        if (transfer.getType() == null) {
            this.typeIcon.setImageResource(R.drawable.ic_bundle_other);
        } else {
            switch (transfer.getType()) {
                case TRANSFER_TAX_TO_OTHER:
                case TRANSFER_TAX_TO_US:
                case TRANSFER_TAX_NO_IRP:
                case TRANSFER_TAX_IRP:
                    this.typeIcon.setImageResource(R.drawable.ic_bundle_tax);
                    break;
                case TRANSFER_DOMESTIC:
                    this.typeIcon.setImageResource(R.drawable.ic_bundle_domestic);
                    break;
                case TRANSFER_SEPA:
                    this.typeIcon.setImageResource(R.drawable.ic_bundle_sepa);
                    break;
            }
        }
        // Redrawn from the item's flag on each bind, because the holder may have shown a different
        // item before.
        if (item.isSelected()) {
            updateSelectionIcon(data);
        } else {
            this.selectionIndicator.setImageResource(R.drawable.grey_button_selector);
        }
        // Listeners are replaced on each bind so the lambdas capture the current item and data.
        this.selectionIndicator.setOnClickListener(view -> onSelectionClick(item, data, view));
        this.contentView.setOnClickListener(view -> onContentClick(item, view));
    }
}
