/*
 * Adapter for a mixed list of header and product objects; ListDelegationAdapter asks each
 * registered delegate whether it handles an item and lets that delegate create and bind its view.
 */
package savingsadapter;

import android.app.Activity;

import app.savings.adapter.MicroProductHeaderDelegate;
import app.savings.adapter.RetailProductHeaderDelegate;
import app.savings.adapter.SavingsProductDelegate;

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;

import java.util.List;

/**
 * Savings products list: section headers and the products under them, each drawn by its delegate.
 */
public class SavingsProductAdapter extends ListDelegationAdapter<List<Object>> {

    public SavingsProductAdapter(Activity activity) {
        // The delegates manager assigns view types in the order the delegates are added.
        delegatesManager.addDelegate(new RetailProductHeaderDelegate(activity));
        delegatesManager.addDelegate(new MicroProductHeaderDelegate(activity));
        delegatesManager.addDelegate(new SavingsProductDelegate(activity));
    }

    @Override
    public void setItems(List<Object> items) {
        super.setItems(items);
        // The base setItems only stores the list, so the whole list is redrawn here.
        notifyDataSetChanged();
    }
}
