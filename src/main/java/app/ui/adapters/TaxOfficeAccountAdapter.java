/*
 * Spinner adapter for tax office accounts. The closed spinner shows only the account name, while
 * each drop-down row shows the name and the formatted account number. Both methods inflate through
 * the context cast to AppCompatActivity, so the adapter must be built with that kind of activity
 * context or the cast throws. Recycled views are reused, and only their texts are reset.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melsavia.bankpocztowy.network.pojo.TaxOfficeAccount;
import com.melsavia.bankpocztowy.utils.Formatter;

import java.util.ArrayList;

import pl.envelobank.aplikacja.R;

public class TaxOfficeAccountAdapter extends ArrayAdapter<TaxOfficeAccount> {
	private Context context;

	public TaxOfficeAccountAdapter(Context context, ArrayList<TaxOfficeAccount> items) {
		// simple_list_item_1 is handed to super, but both view methods inflate their own layouts
		// instead.
		super(context, android.R.layout.simple_list_item_1, items);
		this.context = context;
	}

	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = ((AppCompatActivity) this.context).getLayoutInflater().inflate(R.layout.tax_form_place_spinner_item, parent, false);
		}

		TaxOfficeAccount account = (TaxOfficeAccount) getItem(position);
		// A null item leaves a recycled view showing its previous texts.
		if (account != null) {
			TextView name = convertView.findViewById(R.id.text);
			TextView nrb = convertView.findViewById(R.id.nrb);
			name.setText(account.getName());
			// The nrb value passes through Formatter.formatAccountNumber before display.
			nrb.setText(Formatter.formatAccountNumber(account.getNrb()));
		}

		return convertView;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The closed spinner uses a different layout from the drop-down, but both layouts must
			// contain R.id.text.
			convertView = ((AppCompatActivity) this.context).getLayoutInflater().inflate(R.layout.tax_form_place_spinner_item_no_padding, parent, false);
		}

		TaxOfficeAccount account = (TaxOfficeAccount) getItem(position);
		if (account != null) {
			((TextView) convertView.findViewById(R.id.text)).setText(account.getName());
		}

		return convertView;
	}
}
