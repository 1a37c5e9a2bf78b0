/*
 * Row holding the bundle's send button. The item's data is a count. The button is enabled, with a
 * listener posting BundleSendButtonClickedEvent, only while that count is positive.
 */
package bundle.view;

import android.view.View;
import android.widget.Button;

import bundle.event.BundleSendButtonClickedEvent;
import bundle.item.BundleItem;

import com.melsavia.bankpocztowy.domain.transfer.params.TransferParams;

import org.greenrobot.eventbus.EventBus;

import pl.envelobank.aplikacja.R;

public class SendButtonViewHolder extends BundleViewHolderBase {
    private final Button sendButton;

    public SendButtonViewHolder(View itemView) {
        super(itemView);
        this.sendButton = itemView.findViewById(R.id.ibb_send_button);
    }

    /**
     * Static because it reads no holder state. It only posts an event through
     * EventBus.getDefault().
     */
    private static void onSendClick(View view) {
        EventBus.getDefault().post(new BundleSendButtonClickedEvent());
    }

    @Override
    public void bind(Object object, TransferParams transferParams) {
        BundleItem bundleItem = (BundleItem) object;
        bindSendButton(bundleItem, transferParams);
    }

    public void bindSendButton(BundleItem item, TransferParams unused) {
        // The cast unboxes, so the data must be a non-null Long; a count of 0 or less disables the
        // button and removes its listener, so a recycled holder keeps no earlier listener.
        long itemCount = (long) item.getData();
        if (itemCount <= 0) {
            this.sendButton.setEnabled(false);
            this.sendButton.setOnClickListener(null);
        } else {
            this.sendButton.setEnabled(true);
            this.sendButton.setOnClickListener(SendButtonViewHolder::onSendClick);
        }
    }
}
