/*
 * Supplies a two-tab pager where tab 0 lists the invoices given to the constructor and tab 1 shows
 * a form for adding one. The constructor stores the listeners and the list, and getItem hands them
 * to each fragment it builds, so the host receives the list's add-invoice clicks and the form's
 * callback. getCount, getPageTitle and getItem all use the same two positions.
 */
package app.ui.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.invoices.ui.InvoiceAddFragment;
import app.invoices.ui.InvoiceListFragment;
import timber.log.Timber;
import ui.fragments.BaseNetworkFragment;

import java.util.List;

import pl.envelobank.aplikacja.R;

public class InvoicesPagerAdapter extends FragmentPagerAdapter {
    private final InvoiceListFragment.OnAddInvoiceClickListener addInvoiceClickListener;
    private final InvoiceAddFragment.AddInvoiceCallback addInvoiceCallback;
    private final Context context;
    /**
     * The adapter keeps the reference it was given and passes it to
     * InvoiceListFragment.newInstance each time tab 0 is built.
     */
    private final List invoices;

    public InvoicesPagerAdapter(Context context, FragmentManager fragmentManager, InvoiceListFragment.OnAddInvoiceClickListener listener, InvoiceAddFragment.AddInvoiceCallback call, List invoices) {
        super(fragmentManager);
        this.context = context;
        this.addInvoiceCallback = call;
        this.addInvoiceClickListener = listener;
        this.invoices = invoices;
    }

    // page title
    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return this.context.getString(R.string.invoices_tab_current_invoices_title);
            case 1:
                return this.context.getString(R.string.invoices_tab_add_invoice_title);
            default:
                // Only positions 0 and 1 exist because getCount returns 2, so any other position
                // is logged and gets a null title.
                Timber.e("Page title position out of bounds");
                return null;
        }
    }

    @Override
    public int getCount() {
        return 2;
    }

    // page fragment
    @Override
    public Fragment getItem(int position) {
        // Declared as the common base type so both branches can assign to it; it stays null for
        // any position other than 0 and 1, and that null is what gets returned.
        BaseNetworkFragment fragment = null;

        switch (position) {
            case 0:
                fragment = InvoiceListFragment.newInstance(this.invoices);
                ((InvoiceListFragment) fragment).setOnAddInvoiceClickListener(this.addInvoiceClickListener);
                break;
            case 1:
                fragment = new InvoiceAddFragment();
                ((InvoiceAddFragment) fragment).setAddInvoiceCallback(this.addInvoiceCallback);
                break;
            default:
                Timber.e("Unexpected position: %s", Integer.valueOf(position));
                break;
        }

        return fragment;
    }
}
