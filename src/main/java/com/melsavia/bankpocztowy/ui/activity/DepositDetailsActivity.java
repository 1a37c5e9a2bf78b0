/*
 * Shows the details of one deposit whose id comes from the intent. onCreate shows progress and
 * requests the deposit through the spice manager with the cache flag false. DepositLoadCallback
 * then fills the header and two group layouts, using DetailsAttributeViewFactory as the visitor
 * for each attribute, and invalidates the options menu so its actions follow the deposit's
 * features. A rename made through modifyNameLauncher sets dataChanged. That flag makes onResume
 * reload, makes handleDeposit clear the layouts before filling them again, and sends back presses
 * to the main screen's deposits list. Failures go to ErrorView, and the retry button repeats the
 * request.
 */
package com.melsavia.bankpocztowy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.base.BaseActivity;
import com.melsavia.bankpocztowy.helpers.ActivityResultHelper;
import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.WsException;
import com.melsavia.bankpocztowy.network.pojo.AmountAttribute;
import com.melsavia.bankpocztowy.network.pojo.Attribute;
import com.melsavia.bankpocztowy.network.pojo.AttributeFeature;
import com.melsavia.bankpocztowy.network.pojo.BigDecimalAttribute;
import com.melsavia.bankpocztowy.network.pojo.DateAttribute;
import com.melsavia.bankpocztowy.network.pojo.DateTimeAttribute;
import com.melsavia.bankpocztowy.network.pojo.Deposit;
import com.melsavia.bankpocztowy.network.pojo.NrbAttribute;
import com.melsavia.bankpocztowy.network.pojo.NumberAttribute;
import com.melsavia.bankpocztowy.network.pojo.PercentAttribute;
import com.melsavia.bankpocztowy.network.pojo.ProductGroup;
import com.melsavia.bankpocztowy.network.pojo.TextAttribute;
import com.melsavia.bankpocztowy.network.pojo.request.GetDepositRequestData;
import com.melsavia.bankpocztowy.network.pojo.response.GetDepositResponseData;
import com.melsavia.bankpocztowy.network.request.GetDepositDetailsRequest;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.GetDepositResponse;
import com.melsavia.bankpocztowy.savings.deposits.close.DepositCloseActivity;
import com.melsavia.bankpocztowy.savings.deposits.confirmation.DepositConfirmationActivity;
import com.melsavia.bankpocztowy.ui.activity.interest.view.DepositInterestRateActivity;
import com.melsavia.bankpocztowy.ui.activity.modifyname.DepositeModifyNameActivity;
import com.melsavia.bankpocztowy.utils.ErrorView;
import com.melsavia.bankpocztowy.utils.Formatter;
import com.melsavia.bankpocztowy.view.BasicDetailsView;
import pl.envelobank.aplikacja.R;

import java.util.Collections;
import java.util.List;
import timber.log.Timber;

public class DepositDetailsActivity extends BaseActivity {

    private static final String TAG = "DepositDetailsActivity";

    /**
     * Visitor used by addAttributeView; each of its create methods returns null for an attribute
     * whose value is null, so that attribute gets no row.
     */
    private final com.melsavia.bankpocztowy.utils.AttributeViewFactory attributeVisitor = new DetailsAttributeViewFactory();
    /**
     * Registered when the activity object is built; the result callback only sets dataChanged and
     * ignores the returned intent.
     */
    private final androidx.activity.result.ActivityResultLauncher modifyNameLauncher =
            ActivityResultHelper.registerActivityResult(this, this::onDepositModified);

    /**
     * Last deposit received; it stays null until a successful, non-empty response, and
     * onCreateOptionsMenu treats null as "no features".
     */
    private Deposit deposit;
    /**
     * May stay null when the intent has no extras or no DEPOSIT_ID entry; it is then sent as the
     * single list element of the request.
     */
    private String depositId;
    /**
     * The four items are assigned in onCreateOptionsMenu, and updateMenuVisibility dereferences
     * all of them, so it must only run after the menu is inflated.
     */
    private MenuItem breakDepositItem;
    private MenuItem interestRateItem;
    private MenuItem modifyNameItem;
    private MenuItem confirmationItem;

    private ScrollView scrollView;
    private LinearLayout generalInfoLayout, detailsFinishLayout;
    private ErrorView errorHelper;
    private ViewGroup progressContainer;
    private Button retryButton;

    private TextView collectedFundsView, endDateView, depositNameView;
    // Set once the deposit was modified; the data is then reloaded on resume.
    private boolean dataChanged;

    private void removeViews(LinearLayout layout) {
        layout.removeAllViews();
    }

    private void readDepositId() {
        if (getIntent().getExtras() != null) {
            // getStringExtra yields null when the key is absent, so depositId can still be null
            // here.
            depositId = getIntent().getStringExtra("DEPOSIT_ID");
        }
    }

    protected void setupToolbar() {
        super.setupToolbar();
        setNavigationUp(true);
        setTitle(R.string.title_deposit_details);
    }

    private void bindViews() {
        collectedFundsView = (TextView) findViewById(R.id.collectedFunds);
        endDateView = (TextView) findViewById(R.id.endDate);
        depositNameView = (TextView) findViewById(R.id.depositNameBig);
        generalInfoLayout = (LinearLayout) findViewById(R.id.depositDetailsGeneralInfo);
        detailsFinishLayout = (LinearLayout) findViewById(R.id.depositDetailsDepositTermination);
        progressContainer = (ViewGroup) findViewById(R.id.progressContainer);
        scrollView = (ScrollView) findViewById(R.id.mainView);
        retryButton = (Button) findViewById(R.id.retryButton);
        // ErrorView wraps the error container and its text view, and is used by retry and by both
        // failure paths of the callback.
        errorHelper = new ErrorView((ViewGroup) findViewById(R.id.dataErrorContainer), (TextView) findViewById(R.id.dataErrorText));
    }

    /**
     * Only marks the data as stale; the actual reload happens in onResume, which runs when this
     * activity returns to the foreground after the rename screen.
     */
    private void onDepositModified(Intent extras) {
        dataChanged = true;
    }

    /**
     * Hides the error first so the error and the progress are not shown together, then requests
     * again with the cache flag true.
     */
    private void onRetryClicked(View v) {
        errorHelper.hide();
        setProgressVisible(true);
        loadDeposit(true);
    }

    private void loadDeposit(boolean useCache) {
        // The request takes a list of ids, and this screen always sends exactly one.
        GetDepositDetailsRequest req = new GetDepositDetailsRequest(new GetDepositRequestData(Collections.singletonList(depositId)));
        // A new callback per request; its afterResult hides the progress again whatever the
        // outcome.
        getSpiceManager().execute(req, new DepositLoadCallback(), useCache);
    }

    void addAttributeView(Attribute attribute, LinearLayout container) {
        // Double dispatch: accept calls the create method matching the attribute's concrete type,
        // for example a PercentAttribute reaches createPercentView.
        View view = attribute.accept(attributeVisitor);
        if (view != null) {
            container.addView(view);
        }
    }

    void addGroupLabel(ProductGroup productGroup, LinearLayout container) {
        // Inflated with a null parent, so the label is not attached yet and the layout params from
        // the XML root are not applied.
        TextView label = (TextView) getLayoutInflater().inflate(R.layout.view_basic_label_view, null);

        label.setText(productGroup.getLabel());

        container.addView(label);
    }

    public void setupListeners() {
        retryButton.setOnClickListener(this::onRetryClicked);
    }

    void bindDepositHeader(Deposit deposit) {
        // Amount is shown with its currency, close date in date style I, and a blank name becomes
        // an empty string.
        collectedFundsView.setText(Formatter.formatAmountWithCurrency(deposit.getAmount(), Formatter.WithCurrency.YES));
        endDateView.setText(Formatter.formatDateStyleI(deposit.getCloseDate()));
        depositNameView.setText(Formatter.emptyIfBlank(deposit.getName()));
    }

    void updateMenuVisibility(List<AttributeFeature> features) {
        // Null or empty features hide all four actions; otherwise each item shows only if its
        // feature is present, e.g. a list of just RENAME shows only the rename item.
        if (features == null || features.isEmpty()) {
            breakDepositItem.setVisible(false);
            interestRateItem.setVisible(false);
            confirmationItem.setVisible(false);
            modifyNameItem.setVisible(false);
            return;
        }
        breakDepositItem.setVisible(features.contains(AttributeFeature.CLOSE_LINK));
        interestRateItem.setVisible(features.contains(AttributeFeature.EDITABLE));
        confirmationItem.setVisible(features.contains(AttributeFeature.CONFIRMATION_LINK));
        modifyNameItem.setVisible(features.contains(AttributeFeature.RENAME));
    }

    @Override
    public void setProgressVisible(boolean progressVisible) {
        // GONE, not INVISIBLE, so the hidden progress container takes no space.
        progressContainer.setVisibility(progressVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // After a modification, back opens the deposits list on the main screen so it shows fresh
        // data instead of returning to the previous screen.
        if (dataChanged) {
            MainScreenActivity.startWithFragment(this, MainScreenActivity.DisplayFragment.DEPOSITS);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_details);
        setupToolbar();
        readDepositId();
        bindViews();
        setProgressVisible(true);
        // The first load passes false for the cache flag, while retry and the reload after a
        // rename pass true.
        loadDeposit(false);
        // Must follow bindViews, because retryButton is null before it.
        setupListeners();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_deposit_details, menu);
        breakDepositItem = menu.findItem(R.id.breakDeposit);
        interestRateItem = menu.findItem(R.id.interest_rate);
        confirmationItem = menu.findItem(R.id.confirmation);
        modifyNameItem = menu.findItem(R.id.modify_deposit_name);
        // The menu can be built before the deposit arrives; it then starts with every item hidden,
        // and handleDeposit's invalidateOptionsMenu builds it again with the deposit's features.
        updateMenuVisibility(deposit != null ? deposit.getFeatures() : null);

        // getFixedInterest is a Boolean, so the null check prevents an unboxing
        // NullPointerException; a fixed interest hides the interest-rate item even when EDITABLE
        // is present.
        if (deposit != null && deposit.getFixedInterest() != null && deposit.getFixedInterest()) {
            interestRateItem.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each handled item returns true; any other item is logged and passed to the superclass.
        if (item.getItemId() == R.id.breakDeposit) {
            DepositCloseActivity.launch(this, depositId);
            return true;
        }
        if (item.getItemId() == R.id.interest_rate) {
            Intent intent = new Intent(this, DepositInterestRateActivity.class);
            intent.putExtra("DEPOSIT_ID", depositId);
            startActivity(intent);
            return true;
        }
        if (item.getItemId() == R.id.confirmation) {
            DepositConfirmationActivity.start(this, depositId);
            return true;
        }
        if (item.getItemId() == R.id.modify_deposit_name) {
            Intent intent = new Intent(this, DepositeModifyNameActivity.class);
            // Reads the loaded deposit; this item only becomes visible after a deposit with the
            // RENAME feature arrives, since a null deposit hides it.
            intent.putExtra("DEPOSITE_PRODUCT_ID", deposit.getProductId());
            intent.putExtra("DEPOSITE_NAME", deposit.getName());
            intent.putExtra("FROM", DepositeModifyNameActivity.From.DETAILS);
            // Only this action goes through the launcher, so only a rename can set dataChanged;
            // the other three use plain starts.
            modifyNameLauncher.launch(intent);
            return true;
        }
        Timber.d("Not handled item");
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is not cleared here, so once set it makes every later resume reload again.
        if (dataChanged) {
            setProgressVisible(true);
            loadDeposit(true);
        }
    }

    /**
     * Builds one row view per attribute type: each method returns null for a null value, otherwise
     * a BasicDetailsView whose label is emptyIfBlank of the attribute label.
     */
    public class DetailsAttributeViewFactory implements com.melsavia.bankpocztowy.utils.AttributeViewFactory {

        @Override
        public View createTextView(TextAttribute attribute) {
            if (attribute.getValue() == null) {
                return null;
            }
            BasicDetailsView detailsView = new BasicDetailsView(DepositDetailsActivity.this);

            detailsView.setValue(Formatter.emptyIfBlank(attribute.getValue()));
            detailsView.setLabel(Formatter.emptyIfBlank(attribute.getLabel()));
            return detailsView;
        }

        @Override
        public View createNumberView(NumberAttribute attribute) {
            if (attribute.getValue() == null) {
                return null;
            }
            BasicDetailsView detailsView = new BasicDetailsView(DepositDetailsActivity.this);

            // The number is shown through toString, without locale formatting.
            detailsView.setValue(Formatter.emptyIfBlank(attribute.getValue().toString()));
            detailsView.setLabel(Formatter.emptyIfBlank(attribute.getLabel()));
            return detailsView;
        }

        @Override
        public View createPercentView(PercentAttribute attribute) {
            if (attribute.getValue() == null) {
                return null;
            }
            BasicDetailsView detailsView = new BasicDetailsView(DepositDetailsActivity.this);

            // Percent values go through formatPercent rather than toString.
            detailsView.setValue(Formatter.formatPercent(attribute.getValue()));
            detailsView.setLabel(Formatter.emptyIfBlank(attribute.getLabel()));
            return detailsView;
        }

        @Override
        public View createAmountView(AmountAttribute attribute) {
            if (attribute.getValue() == null) {
                return null;
            }
            BasicDetailsView detailsView = new BasicDetailsView(DepositDetailsActivity.this);

            // Amounts include the currency, like the header amount.
            detailsView.setValue(Formatter.formatAmountWithCurrency(attribute.getValue(), Formatter.WithCurrency.YES));
            detailsView.setLabel(Formatter.emptyIfBlank(attribute.getLabel()));
            return detailsView;
        }

        @Override
        public View createBigDecimalView(BigDecimalAttribute attribute) {
            if (attribute.getValue() == null) {
                return null;
            }
            BasicDetailsView detailsView = new BasicDetailsView(DepositDetailsActivity.this);

            // Plain numbers get amount formatting but no currency.
            detailsView.setValue(Formatter.formatAmountNumber(attribute.getValue()));
            detailsView.setLabel(Formatter.emptyIfBlank(attribute.getLabel()));
            return detailsView;
        }

        @Override
        public View createNrbView(NrbAttribute attribute) {
            if (attribute.getValue() == null) {
                return null;
            }
            BasicDetailsView detailsView = new BasicDetailsView(DepositDetailsActivity.this);

            // Account numbers go through formatAccountNumber.
            detailsView.setValue(Formatter.formatAccountNumber(attribute.getValue()));
            detailsView.setLabel(Formatter.emptyIfBlank(attribute.getLabel()));
            return detailsView;
        }

        @Override
        public View createDateTimeView(DateTimeAttribute attribute) {
            if (attribute.getValue() == null) {
                return null;
            }
            BasicDetailsView detailsView = new BasicDetailsView(DepositDetailsActivity.this);

            // Date-times are shown through toString, unlike createDateView, which uses
            // formatDateStyleI.
            detailsView.setValue(Formatter.emptyIfBlank(attribute.getValue().toString()));
            detailsView.setLabel(Formatter.emptyIfBlank(attribute.getLabel()));
            return detailsView;
        }

        @Override
        public View createDateView(DateAttribute attribute) {
            if (attribute.getValue() == null) {
                return null;
            }
            BasicDetailsView detailsView = new BasicDetailsView(DepositDetailsActivity.this);

            detailsView.setValue(Formatter.formatDateStyleI(attribute.getValue()));
            detailsView.setLabel(Formatter.emptyIfBlank(attribute.getLabel()));
            return detailsView;
        }
    }

    /**
     * Renders the GetDepositResponse for this screen. Progress is hidden in afterResult, not in the
     * success or error paths.
     */
    private class DepositLoadCallback extends BaseResponseHandler {

        public DepositLoadCallback() {
            // Hands the activity's network delegate to the base handler.
            super(DepositDetailsActivity.this.getNetworkDelegate());
        }

        @Override
        public void handleError(BaseResponse response) {
            // Casts to GetDepositResponse and calls the overload; any other response type would
            // throw ClassCastException here.
            handleError((GetDepositResponse) response);
        }

        @Override
        public void onException(WsException exception) {
            // Shows the exception through ErrorView; the scroll view is not made visible on this
            // path.
            errorHelper.showException(exception);
        }

        @Override
        public void onSuccess(BaseResponse response) {
            handleDeposit((GetDepositResponse) response);
        }

        @Override
        public void afterResult() {
            setProgressVisible(false);
        }

        public void handleError(GetDepositResponse response) {
            // Shows a generic error tagged with this screen's TAG and the server's error code.
            errorHelper.showUnexpectedError(TAG, response.getErrorCode());
        }

        public void handleDeposit(GetDepositResponse response) {
            // Clearing runs only after a modification; on the first load the layouts are still
            // empty, so rows are not duplicated.
            if (dataChanged) {
                removeViews(generalInfoLayout);
                removeViews(detailsFinishLayout);
            }

            GetDepositResponseData data = response.getData();

            // Only the first deposit is used; a null or empty list only logs a warning, leaving
            // the deposit, header and menu unchanged.
            if (data.getDeposits() != null && !data.getDeposits().isEmpty()) {

                deposit = data.getDeposits().get(0);

                // A mismatch between the returned and requested id is only logged, and the
                // returned deposit is still shown.
                if (!deposit.getProductId().equals(depositId)) {
                    Timber.w("Deposit ids are different.");
                }

                for (ProductGroup productGroup : deposit.getDetails().getGroups()) {
                    // Checked before the switch because switching on a null enum throws a
                    // NullPointerException.
                    if (productGroup.getGroupType() == null) {
                        Timber.d("Other productGroup type %s", productGroup.getGroupType());
                        continue;
                    }
                    // For both handled group types the label comes first, then the attribute rows
                    // in list order; any other type is logged and skipped.
                    switch (productGroup.getGroupType()) {
                        case GENERAL_INFORMATION:
                            addGroupLabel(productGroup, generalInfoLayout);

                            for (Attribute attribute : productGroup.getAttributes()) {
                                addAttributeView(attribute, generalInfoLayout);
                            }
                            break;

                        case DETAILS_FINISH:
                            addGroupLabel(productGroup, detailsFinishLayout);

                            for (Attribute attribute : productGroup.getAttributes()) {
                                addAttributeView(attribute, detailsFinishLayout);
                            }
                            break;

                        default:
                            Timber.d("Other productGroup type %s", productGroup.getGroupType());
                            break;
                    }
                }

                bindDepositHeader(deposit);
                // The menu may not exist yet when the answer comes first: onCreateOptionsMenu
                // shows the deposit's actions.
                invalidateOptionsMenu();

                // The content becomes visible only on this path, that is, after a non-empty
                // deposit list has been received.
                scrollView.setVisibility(View.VISIBLE);

            } else {
                Timber.w("Empty deposits list received.");
            }

        }
    }

}
