/*
 * Lists submitted proposals in a RecyclerView under a header that shows their count. The list
 * comes from the intent's "extraOffers" extra and is shown at once, or, when there are no extras,
 * from a GetOffersRequest run through the spice manager. OffersRequestListener writes the
 * APPLICATION offers into the shared offers field and redraws, shows an error on failure or
 * exception, and hides the progress overlay in afterResult. onCreate binds the views before
 * reading offers, because showOffers and setLoading use them. The retry button hides the error and
 * reloads with isFreshData set to true.
 */
package com.melsavia.bankpocztowy.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.WsException;
import com.melsavia.bankpocztowy.network.pojo.response.GetOffersResponseData;
import com.melsavia.bankpocztowy.network.request.GetOffersRequest;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.GetOffersResponse;
import com.melsavia.bankpocztowy.offers.OfferType;
import com.melsavia.bankpocztowy.utils.ErrorView;

import java.util.ArrayList;

import app.ui.adapters.SubmittedProposalsAdapter;
import app.base.BaseActivity;
import pl.envelobank.aplikacja.R;

public class ApplicationsActivity extends BaseActivity {

    private RecyclerView applicationsList;
    private TextView counterText;
    private Button retryButton;
    ErrorView errorViewHandler;
    /**
     * Raw list replaced as a whole by either the intent extra or a response; its size drives the
     * header count.
     */
    ArrayList offers;
    private View progressContainer;

    private void setupRetryClick() {
        this.retryButton.setOnClickListener((view) -> this.onRetryClicked(view));
    }

    private void readIntentOffers() {
        // Any extras at all take this branch and no request is sent.
        if (this.getIntent().getExtras() != null) {
            this.offers = (ArrayList) this.getIntent().getSerializableExtra("extraOffers");
            this.showOffers();
        } else {
            this.setLoading(true);
            // The first load passes false for isFreshData, while a retry passes true.
            this.loadOffers(false);
        }

    }

    private void initToolbar() {
        setupToolbar();
        this.setNavigationUp(true);
        this.setTitle(R.string.title_submitted_proposals);
    }

    private void bindViews() {
        this.applicationsList = (RecyclerView) this.findViewById(R.id.applicationsList);
        this.applicationsList.setLayoutManager(new LinearLayoutManager(this));
        this.counterText = (TextView) this.findViewById(R.id.applicationsCounterText);
        this.retryButton = (Button) this.findViewById(R.id.retryButton);
        this.errorViewHandler = new ErrorView((ViewGroup) this.findViewById(R.id.dataErrorContainer), (TextView) this.findViewById(R.id.dataErrorText));
        this.progressContainer = this.findViewById(R.id.progressContainer);
    }

    private void onRetryClicked(View view) {
        this.setLoading(true);
        // The error is hidden before the reload so only the new request's outcome shows.
        this.errorViewHandler.hide();
        this.loadOffers(true);
    }

    private boolean loadOffers(boolean isFreshData) {
        return this.getSpiceManager().execute(new GetOffersRequest(), new ApplicationsActivity.OffersRequestListener(), isFreshData);
    }

    void showOffers() {
        // A new adapter is built on each call, so the list always reflects the current offers
        // field.
        this.applicationsList.setAdapter(new SubmittedProposalsAdapter(this, this.offers));
        // The count goes into the proposal_header format, so for three offers its placeholder is
        // filled with 3.
        this.counterText.setText(String.format(this.getString(R.string.proposal_header), this.offers.size()));
    }

	@Override
	public void setLoading(boolean isLoading) {
		progressContainer.setVisibility(isLoading ? View.VISIBLE : View.GONE);
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_applications);
        this.initToolbar();
        this.bindViews();
        this.readIntentOffers();
        this.setupRetryClick();
    }

    private class OffersRequestListener extends BaseResponseHandler {
        public OffersRequestListener() {
            // Passes the activity's network delegate to the base handler.
            super(ApplicationsActivity.this.getNetworkDelegate());
        }

        @Override
        public void handleError(BaseResponse response) {
            // The base response is cast to GetOffersResponse because this listener serves only
            // GetOffersRequest.
            this.showErrorCode((GetOffersResponse) response);
        }

        @Override
        public void onException(WsException exception) {
            // Network exceptions go to the same error container as error codes.
            ApplicationsActivity.this.errorViewHandler.showException(exception);
        }

        @Override
        public void onSuccess(BaseResponse response) {
            this.applyOffers((GetOffersResponse) response);
        }

        @Override
        public void afterResult() {
            // The only place the progress overlay is hidden after a request.
            ApplicationsActivity.this.setLoading(false);
        }

        public void showErrorCode(GetOffersResponse response) {
            // The activity name is passed as a tag along with the server's error code.
            ApplicationsActivity.this.errorViewHandler.showUnexpectedError("ApplicationsActivity", response.getErrorCode());
        }

        public void applyOffers(GetOffersResponse response) {
            // Only the APPLICATION entry of the response's offer map is kept; entries of other
            // types are not stored.
            ApplicationsActivity.this.offers = (ArrayList) response.getData().getOffers().get(OfferType.APPLICATION);
            ApplicationsActivity.this.showOffers();
        }
    }
}
