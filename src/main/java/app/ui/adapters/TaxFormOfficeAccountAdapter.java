/*
 * Lists TaxFormOfficeAccount items as single text rows that show each account's place. getView
 * inflates string_item only when no recycled view is offered, caches its header TextView in a
 * holder stored as the view's tag, and binds later rows through that holder without looking the
 * view up again.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melsavia.bankpocztowy.network.pojo.TaxFormOfficeAccount;

import java.util.ArrayList;

import pl.envelobank.aplikacja.R;

public class TaxFormOfficeAccountAdapter extends ArrayAdapter<TaxFormOfficeAccount> {
	class TaxFormOfficeAccountHolder {
		TextView label;

		TaxFormOfficeAccountHolder() {
		}
	}

	public TaxFormOfficeAccountAdapter(Context context, ArrayList<TaxFormOfficeAccount> objects) {
		// Passes 0 as the layout resource because getView is overridden and inflates its own
		// layout.
		super(context, 0, objects);
	}

	private TaxFormOfficeAccountHolder createHolder(View view) {
		TaxFormOfficeAccountHolder holder = new TaxFormOfficeAccountHolder();
		holder.label = view.findViewById(R.id.header);
		return holder;
	}

	private void bindAccount(TaxFormOfficeAccount account, TaxFormOfficeAccountHolder holder) {
		holder.label.setText(account.getPlace());
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		TaxFormOfficeAccount account = (TaxFormOfficeAccount) getItem(position);
		TaxFormOfficeAccountHolder holder;
		if (convertView == null) {
			// "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
			convertView = ((LayoutInflater) getContext().getSystemService("layout_inflater"))
					.inflate(R.layout.string_item, parent, false);

			holder = createHolder(convertView);
			convertView.setTag(holder);
		} else {
			// Relies on recycled views having been created in the branch above, so their tag holds
			// this holder type.
			holder = (TaxFormOfficeAccountHolder) convertView.getTag();
		}

		bindAccount(account, holder);
		return convertView;
	}
}
