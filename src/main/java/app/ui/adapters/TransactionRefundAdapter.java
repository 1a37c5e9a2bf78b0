/*
 * Renders Transaction items as list rows with a beneficiary header, a title, a date and a signed
 * amount. getView inflates transaction_for_refund_list_item only when no view is recycled and
 * caches its four TextViews in a holder on the view tag. bindTransaction then fills them through
 * Formatter each time a row is shown.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melsavia.bankpocztowy.network.pojo.Transaction;
import com.melsavia.bankpocztowy.utils.Formatter;

import java.util.List;

import pl.envelobank.aplikacja.R;

public class TransactionRefundAdapter extends ArrayAdapter<Transaction> {
	/**
	 * Static, so holders kept on row views hold no reference to the adapter.
	 */
	static class TransactionHolder {
		TextView amount;
		TextView date;
		TextView description;
		TextView header;

		TransactionHolder() {
		}
	}

	public TransactionRefundAdapter(Context context, List<Transaction> objects) {
		super(context, 0, objects);
	}

	private void bindTransaction(Transaction item, TransactionHolder holder) {
		holder.date.setText(Formatter.formatDateStyleH(item.getTransactionDate()));
		holder.header.setText(Formatter.emptyIfBlank(item.getBeneficiary()));
		holder.description.setText(Formatter.emptyIfBlank(item.getTitle()));
		// Shows the original amount, and the flags ask Formatter for the currency, an
		// always-present sign and the MINUS sign setting.
		holder.amount.setText(Formatter.formatAmountFull(item.getOriginalAmount(), Formatter.WithCurrency.YES, Formatter.WithSign.ALWAYS, Formatter.Sign.MINUS));
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		Transaction trans = (Transaction) getItem(position);
		TransactionHolder holder;
		if (convertView == null) {
			convertView = ((LayoutInflater) getContext().getSystemService("layout_inflater"))
					.inflate(R.layout.transaction_for_refund_list_item, parent, false);
			// All four views are looked up once per inflated row; bindTransaction assumes none of
			// them is null.
			holder = new TransactionHolder();
			holder.header = convertView.findViewById(R.id.headerText);
			holder.description = convertView.findViewById(R.id.descriptionText);
			holder.date = convertView.findViewById(R.id.dateText);
			holder.amount = convertView.findViewById(R.id.amountText);
			convertView.setTag(holder);
		} else {
			// Recycled rows reuse the cached holder, so no findViewById runs for them.
			holder = (TransactionHolder) convertView.getTag();
		}
		bindTransaction(trans, holder);
		return convertView;
	}
}
