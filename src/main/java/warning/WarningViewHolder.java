/*
 * Shows a BankInfoRow as one multi-line text. bind collects the bank name and BIC and, when an
 * address is present, its street, zip code, city and country. append joins them into a single
 * TextView that the constructor adds into the item view, which must be a ViewGroup.
 */
package warning;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import adapter.BaseViewHolder;
import adapter.Identifiable;

import app.bankinfo.BankInfoRow;

import com.melsavia.bankpocztowy.network.pojo.EvneZaAddress;

/**
 * The receiver's bank of a foreign transfer: name, BIC and address lines, built into the row's
 * frame. Null parts are left out.
 */
public class WarningViewHolder extends BaseViewHolder {
    private final TextView bankView;

    public WarningViewHolder(View itemView) {
        super(itemView);
        bankView = new TextView(itemView.getContext());
        ((ViewGroup) itemView).addView(bankView);
    }

    @Override
    public void bind(Identifiable item) {
        BankInfoRow row = (BankInfoRow) item;
        StringBuilder text = new StringBuilder();
        append(text, row.getBankName());
        append(text, row.getBic());
        EvneZaAddress address = row.getAddress();
        if (address != null) {
            append(text, address.getStreet());
            append(text, address.getZipCode());
            append(text, address.getCity());
            append(text, address.getBankCountry());
        }
        bankView.setText(text);
    }

    private static void append(StringBuilder text, String part) {
        // Empty strings are skipped as well as nulls.
        if (part != null && !part.isEmpty()) {
            // A newline goes only between parts: the first kept part starts the text bare. E.g.
            // name "A", BIC null, city "B" gives "A\nB".
            text.append(text.length() == 0 ? "" : "\n").append(part);
        }
    }
}
