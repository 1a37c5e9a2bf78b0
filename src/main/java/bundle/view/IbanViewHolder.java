/*
 * Row showing one account: its funds formatted with currency, a minus sign only, and its name
 * followed by the formatted account number.
 */
package bundle.view;

import android.view.View;
import android.widget.TextView;

import bundle.item.BundleItem;

import com.melsavia.bankpocztowy.domain.transfer.params.TransferParams;
import com.melsavia.bankpocztowy.network.pojo.Account;
import com.melsavia.bankpocztowy.utils.Formatter;

import pl.envelobank.aplikacja.R;

public class IbanViewHolder extends BundleViewHolderBase {
    private final TextView fundsText;
    private final TextView nrbText;

    public IbanViewHolder(View itemView) {
        super(itemView);
        this.fundsText = itemView.findViewById(R.id.iba_funds);
        this.nrbText = itemView.findViewById(R.id.iba_nrb);
    }

    @Override
    public void bind(Object object, TransferParams transferParams) {
        BundleItem bundleItem = (BundleItem) object;
        bindAccount(bundleItem, transferParams);
    }

    public void bindAccount(BundleItem item, TransferParams unused) {
        // Item data must be an Account; the transfer params are ignored for this row.
        Account data = (Account) item.getData();
        this.fundsText.setText(Formatter.formatAmountWithSign(data.getFunds(), Formatter.WithCurrency.YES, Formatter.WithSign.ONLY_MINUS));
        this.nrbText.setText(String.format("%s %s", data.getName(), Formatter.formatAccountNumberNbsp(data.getNrb())));
    }
}
