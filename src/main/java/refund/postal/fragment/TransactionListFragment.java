/*
 * Middle step of the refund flow: lists the transactions that PackageNumberFragment stored on the
 * activity and waits for a tap. A tap builds refund request data from the chosen transaction plus
 * the list response's postal delivery and date range, stores it on the activity and shows
 * RefundConfirmationFragment. No network request is sent here.
 */
package refund.postal.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.melsavia.bankpocztowy.network.pojo.request.RefundTransactionRequestData;
import com.melsavia.bankpocztowy.network.pojo.response.GetTransactionListResponseData;
import com.melsavia.bankpocztowy.ui.activity.loyaltyprogram.RefundForPostalDeliveryActivity;

import pl.envelobank.aplikacja.R;

import app.ui.adapters.TransactionRefundAdapter;
import ui.fragments.BaseNetworkFragment;

public class TransactionListFragment extends BaseNetworkFragment implements AdapterView.OnItemClickListener {

    private ListView listView;
    /**
     * Read from the activity in onCreateView; PackageNumberFragment shows this fragment only after
     * storing a non-null, non-empty transaction list.
     */
    private GetTransactionListResponseData transactionListResponseData;

    /* --- Private methods --- */

    private void loadTransactionListData() {
        transactionListResponseData = ((RefundForPostalDeliveryActivity) getActivity()).getTransactionListResponseData();
    }

    private void bindViews(View rootView) {
        listView = rootView.findViewById(R.id.transactionsListView);
    }

    /**
     * position is used as an index into the same transactions list that populateAdapter hands to
     * the adapter.
     */
    private RefundTransactionRequestData buildRefundRequestData(int position) {
        RefundTransactionRequestData requestData = new RefundTransactionRequestData();
        requestData.setPostalDelivery(transactionListResponseData.getPostalDelivery());
        requestData.setTransaction(transactionListResponseData.getTransactions().get(position));
        // The from/to range of the list response travels with the request so the refund covers the
        // same search window.
        requestData.setTransactionFrom(transactionListResponseData.getTransactionFrom());
        requestData.setTransactionTo(transactionListResponseData.getTransactionTo());

        return requestData;
    }

    private void setItemClickListener() {
        listView.setOnItemClickListener(this);
    }

    private void populateAdapter() {
        TransactionRefundAdapter adapter = new TransactionRefundAdapter(
                getActivity(),
                transactionListResponseData.getTransactions()
        );

        listView.setAdapter(adapter);
    }

    /* --- Overridden methods --- */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // loadTransactionListData must precede populateAdapter, and bindViews must precede both
        // the listener and the adapter calls that use listView.
        View rootView = inflater.inflate(R.layout.fragment_refund_for_package_second_step, container, false);

        loadTransactionListData();
        bindViews(rootView);
        setItemClickListener();
        populateAdapter();

        return rootView;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The data is stored on the activity before the next fragment is created, because
        // RefundConfirmationFragment reads it in its onCreateView.
        RefundTransactionRequestData requestData = buildRefundRequestData(position);

        // store request data in activity to reuse it in following fragments
        ((RefundForPostalDeliveryActivity) getActivity()).setRefundRequestData(requestData);

        RefundConfirmationFragment refundConfirmationFragment = new RefundConfirmationFragment();
        ((RefundForPostalDeliveryActivity) getActivity()).showFragment(refundConfirmationFragment, true);
    }
}
