/*
 * Base for bundle list rows, letting each row kind be bound through one call with an untyped item
 * and the current transfer params; subclasses cast the item themselves.
 */
package bundle.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melsavia.bankpocztowy.domain.transfer.params.TransferParams;

public abstract class BundleViewHolderBase extends RecyclerView.ViewHolder {
    protected BundleViewHolderBase(View itemView) {
        super(itemView);
    }

    public abstract void bind(Object object, TransferParams transferParams);
}
