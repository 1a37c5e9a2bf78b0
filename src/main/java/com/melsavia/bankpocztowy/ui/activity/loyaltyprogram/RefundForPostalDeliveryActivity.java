/*
 * Runs a refund flow that hosts its screens as fragments in one container, starting with
 * PackageNumberFragment. Later screens are swapped in through showFragment. The refund request and
 * transaction list are held on the activity, so fragments can share them through the getters and
 * setters while the visible fragment changes. setProgressVisibility toggles a progress overlay and
 * depends on onCreate having bound it first.
 */
package com.melsavia.bankpocztowy.ui.activity.loyaltyprogram;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import app.base.BaseActivity;
import com.melsavia.bankpocztowy.network.pojo.request.RefundTransactionRequestData;
import com.melsavia.bankpocztowy.network.pojo.response.GetTransactionListResponseData;
import ui.fragments.BaseNetworkFragment;
import refund.postal.fragment.PackageNumberFragment;

import pl.envelobank.aplikacja.R;

public class RefundForPostalDeliveryActivity extends BaseActivity {

    /**
     * Assigned only in bindViews, so calling setProgressVisibility before onCreate reaches
     * bindViews would dereference null.
     */
    private View progressContainer;
    /**
     * Lives as long as this activity instance, so a value set by one fragment is still there after
     * showFragment replaces that fragment with the next.
     */
    private RefundTransactionRequestData refundRequestData;
    private GetTransactionListResponseData transactionListResponseData;

    protected void setupToolbar() {
        super.setupToolbar();
        setTitle(R.string.refund_for_package_title);
        setNavigationUp(true);
    }

    private void bindViews() {
        progressContainer = findViewById(R.id.progressContainer);
    }

    public RefundTransactionRequestData getRefundRequestData() {
        return refundRequestData;
    }

    public GetTransactionListResponseData getTransactionListResponseData() {
        return transactionListResponseData;
    }

    @Override
    public void setProgressVisibility(boolean isVisible) {
        progressContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_for_postal_delivery);
        setupToolbar();
        bindViews();
        // After recreation the fragment manager restores the fragment already in mainContainer, so
        // adding one only when it is empty avoids a duplicate first screen.
        if(getSupportFragmentManager().findFragmentById(R.id.mainContainer) == null) {
            // Passing false keeps the first screen off the back stack, so Back from it leaves the
            // activity instead of showing an empty container.
            showFragment(new PackageNumberFragment(), false);
        }
    }

    public void setRefundRequestData(RefundTransactionRequestData refundRequestData) {
        this.refundRequestData = refundRequestData;
    }

    public void setTransactionListResponseData(GetTransactionListResponseData transactionListResponseData) {
        this.transactionListResponseData = transactionListResponseData;
    }

    public void showFragment(BaseNetworkFragment fragment, boolean isAddToBackStack){
        // A null fragment is ignored and no transaction is started.
        if(fragment != null){
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // replace removes whatever fragment currently fills mainContainer before adding the
            // new one.
            ft.replace(R.id.mainContainer, fragment);
            // Only callers passing true get the addToBackStack(null) step; the first screen in onCreate passes
            // false.
            if (isAddToBackStack){
                ft.addToBackStack(null);
            }
            ft.commit();
        }
    }
}
