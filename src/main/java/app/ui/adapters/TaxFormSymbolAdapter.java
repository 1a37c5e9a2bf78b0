/*
 * Lists TaxFormSymbol items as single text rows that show each symbol string. getView inflates
 * string_item only when no view is recycled, keeps its header TextView in a holder set as the
 * view's tag, and later rows reuse that holder.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melsavia.bankpocztowy.network.pojo.TaxFormSymbol;

import java.util.ArrayList;

import pl.envelobank.aplikacja.R;

public class TaxFormSymbolAdapter extends ArrayAdapter<TaxFormSymbol> {
	class TaxFormSymbolHolder {
		TextView label;

		TaxFormSymbolHolder() {
		}
	}

	public TaxFormSymbolAdapter(Context context, ArrayList<TaxFormSymbol> objects) {
		super(context, 0, objects);
	}

	private TaxFormSymbolHolder createHolder(View view) {
		TaxFormSymbolHolder holder = new TaxFormSymbolHolder();
		holder.label = view.findViewById(R.id.header);
		return holder;
	}

	/**
	 * Takes the string rather than the item, so the binding does not depend on TaxFormSymbol.
	 */
	private void bindSymbol(String symbol, TaxFormSymbolHolder holder) {
		holder.label.setText(symbol);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		TaxFormSymbol item = (TaxFormSymbol) getItem(position);
		TaxFormSymbolHolder holder;
		if (convertView == null) {
			convertView = ((LayoutInflater) getContext().getSystemService("layout_inflater"))
					.inflate(R.layout.string_item, parent, false);

			holder = createHolder(convertView);
			convertView.setTag(holder);
		} else {
			// A recycled view is expected to carry the holder set in the branch above.
			holder = (TaxFormSymbolHolder) convertView.getTag();
		}

		// A null entry in the list would fail at getSymbol.
		bindSymbol(item.getSymbol(), holder);
		return convertView;
	}
}
