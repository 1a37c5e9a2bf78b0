/*
 * Loads savings products on every resume and shows them as a sectioned list, retail items after
 * their header and then micro items after theirs. When neither group has items, it shows one of
 * two empty states instead. The request runs through the spice manager and reports to the
 * anonymous BaseResponseHandler: onSuccess, handleError and onException each hide the progress
 * view first and then fill the list or show an error. The anyAccountAvailable argument, read in
 * onCreateView, picks which empty state appears. Retry forces a reload, and the binding is
 * released in onDestroyView.
 */
package deposits;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.binding.SavingsProductListBinding;

import com.melsavia.bankpocztowy.domain.commons.data.Group;
import com.melsavia.bankpocztowy.domain.modules.Module;
import com.melsavia.bankpocztowy.network.WsException;
import com.melsavia.bankpocztowy.network.pojo.response.GetSavingsProductResponse;
import com.melsavia.bankpocztowy.network.request.GetSavingsProductsRequest;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.offers.OffersForGroupListActivity;
import com.melsavia.bankpocztowy.utils.ErrorView;

import java.util.ArrayList;

import savingsadapter.SavingsProductAdapter;

import app.savings.items.MicroProductHeaderItem;
import app.savings.items.RetailProductHeaderItem;

import pl.envelobank.aplikacja.R;

import ui.fragments.BaseNetworkFragment;

import com.melsavia.bankpocztowy.network.BaseResponseHandler;

public class SavingsProductFragment extends BaseNetworkFragment {
    /**
     * Read from "IS_ANY_ACCOUNT_AVAILABLE" and false by default. True shows the offer-in-progress
     * state when there are no products, false shows the no-savings state.
     */
    private boolean anyAccountAvailable;
    private SavingsProductAdapter adapter;
    private SavingsProductListBinding binding;
    private ErrorView dataErrorView;
    /**
     * The handler is built once with the fragment, and every load, whether from resume or retry,
     * reports to this same instance.
     */
    private final BaseResponseHandler productRequestListener = new BaseResponseHandler(this) {
        public void onProductsError(GetSavingsProductResponse getSavingsProductResponse) {
            SavingsProductFragment.this.setProgressVisible(false);
            // Passes the response's error code to the ErrorView together with a fixed tag.
            SavingsProductFragment.this.dataErrorView.showUnexpectedError("SavingProductFragment", getSavingsProductResponse.getErrorCode());
        }

        public void onProductsLoaded(GetSavingsProductResponse getSavingsProductResponse) {
            SavingsProductFragment.this.setProgressVisible(false);
            // Raw list, because it mixes header items with the product objects of both groups.
            ArrayList arrayList = new ArrayList();
            // Neither group has products: hide the list, clear the adapter with the empty list,
            // and show the empty state that anyAccountAvailable selects.
            if (!hasRetailProducts(getSavingsProductResponse) && !hasMicroProducts(getSavingsProductResponse)) {
                SavingsProductFragment.this.binding.savingsProductList.setVisibility(View.GONE);
                SavingsProductFragment.this.adapter.setItems(arrayList);
                if (SavingsProductFragment.this.anyAccountAvailable) {
                    showOfferInProgressState();
                } else {
                    showNoSavingsState();
                }
            } else {
                // Order is fixed: retail header and retail products, then micro header and micro
                // products. For example, 2 retail and 1 micro give [RetailHeader, r1, r2,
                // MicroHeader, m1], five items. A group without products also gets no header.
                showProductList();
                if (hasRetailProducts(getSavingsProductResponse)) {
                    arrayList.add(new RetailProductHeaderItem());
                    arrayList.addAll(getSavingsProductResponse.getData().getSavingProducts().getRetail());
                }
                if (hasMicroProducts(getSavingsProductResponse)) {
                    arrayList.add(new MicroProductHeaderItem());
                    arrayList.addAll(getSavingsProductResponse.getData().getSavingProducts().getMicro());
                }
                SavingsProductFragment.this.adapter.setItems(arrayList);
            }
        }

        private boolean hasMicroProducts(GetSavingsProductResponse getSavingsProductResponse) {
            // True only when the response is non-null, has no error, and its data, savingProducts
            // and micro list are all present and the list is non-empty. The retail check below
            // follows the same chain.
            return (getSavingsProductResponse == null || getSavingsProductResponse.hasError() || getSavingsProductResponse.getData() == null || getSavingsProductResponse.getData().getSavingProducts() == null || getSavingsProductResponse.getData().getSavingProducts().getMicro() == null || getSavingsProductResponse.getData().getSavingProducts().getMicro().isEmpty()) ? false : true;
        }

        private boolean hasRetailProducts(GetSavingsProductResponse getSavingsProductResponse) {
            return (getSavingsProductResponse == null || getSavingsProductResponse.hasError() || getSavingsProductResponse.getData() == null || getSavingsProductResponse.getData().getSavingProducts() == null || getSavingsProductResponse.getData().getSavingProducts().getRetail() == null || getSavingsProductResponse.getData().getSavingProducts().getRetail().isEmpty()) ? false : true;
        }

        private void showNoSavingsState() {
            // Unlike showOfferInProgressState, this state also sets the icon. The other state
            // leaves whatever icon the view already shows.
            SavingsProductFragment.this.binding.emptyState.headerTextView.setText(R.string.savings_no_savings_title);
            SavingsProductFragment.this.binding.emptyState.informationTextView.setText(R.string.savings_no_savings_hint);
            SavingsProductFragment.this.binding.emptyState.container.setVisibility(View.VISIBLE);
            SavingsProductFragment.this.binding.emptyState.fillApplicationButton.setModule(Module.OFFER);
            SavingsProductFragment.this.binding.emptyState.infoIcon.setImageResource(R.drawable.ic_money_bucket);
            SavingsProductFragment.this.binding.emptyState.fillApplicationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    onCreateAccountClick(view);
                }
            });
        }

        private void showOfferInProgressState() {
            SavingsProductFragment.this.binding.emptyState.headerTextView.setText(R.string.savings_offer_in_progress_title);
            SavingsProductFragment.this.binding.emptyState.informationTextView.setText(R.string.savings_offer_in_progress_hint);
            SavingsProductFragment.this.binding.emptyState.container.setVisibility(View.VISIBLE);
            SavingsProductFragment.this.binding.emptyState.fillApplicationButton.setModule(Module.OFFER);
            SavingsProductFragment.this.binding.emptyState.fillApplicationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    onOfferClick(view);
                }
            });
        }

        private void showProductList() {
            // Reverses both empty-branch changes: hides the empty state and shows the list again.
            SavingsProductFragment.this.binding.emptyState.container.setVisibility(View.GONE);
            SavingsProductFragment.this.binding.savingsProductList.setVisibility(View.VISIBLE);
        }

        // Both empty-state buttons lead to the same offers list.
        private void onCreateAccountClick(View view) {
            openOffersList();
        }

        private void onOfferClick(View view) {
            openOffersList();
        }

        @Override
        public void onException(WsException wsException) {
            SavingsProductFragment.this.setProgressVisible(false);
            SavingsProductFragment.this.dataErrorView.showException(wsException);
        }

        @Override
        public void onSuccess(BaseResponse baseResponse) {
            onProductsLoaded((GetSavingsProductResponse) baseResponse);
        }

        @Override
        public void handleError(BaseResponse baseResponse) {
            onProductsError((GetSavingsProductResponse) baseResponse);
        }

        private void openOffersList() {
            Intent intent = new Intent(SavingsProductFragment.this.getActivity(), OffersForGroupListActivity.class);
            // The cast makes putExtra use its Parcelable overload for Group.ACCOUNT.
            intent.putExtra("extraOfferGroup", (Parcelable) Group.ACCOUNT);
            SavingsProductFragment.this.startActivity(intent);
        }
    };

    /**
     * Resume passes false and retry passes true. Progress is shown here and hidden again by each
     * of the handler's three outcomes.
     */
    private void loadSavingsProducts(boolean forceReload) {
        setProgressVisible(true);
        getSpiceManager().execute(new GetSavingsProductsRequest(), this.productRequestListener, forceReload);
    }

    private void onRetryClick(View view) {
        loadSavingsProducts(true);
    }

    private void setProgressVisible(boolean visible) {
        this.binding.progressState.getRoot().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setupAdapter() {
        this.adapter = new SavingsProductAdapter(getActivity());
        this.binding.savingsProductList.setAdapter(this.adapter);
        // The ErrorView is built over the errorState binding whose retry button is wired just
        // below.
        this.dataErrorView = new ErrorView(this.binding.errorState);
        this.binding.errorState.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SavingsProductFragment.this.onRetryClick(view);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = SavingsProductListBinding.inflate(layoutInflater, viewGroup, false);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Read before setupAdapter, and only when arguments exist; otherwise the field stays
            // false.
            this.anyAccountAvailable = arguments.getBoolean("IS_ANY_ACCOUNT_AVAILABLE", false);
        }
        setupAdapter();
        return this.binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, code that reaches binding, such as setProgressVisible, throws
        // NullPointerException until onCreateView inflates a new binding.
        this.binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads without forcing, so returning to the screen refreshes the list.
        loadSavingsProducts(false);
    }
}
