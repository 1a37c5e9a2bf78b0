/*
 * Shows the details of one bundled transfer, passed in through the launching intent, and lets the
 * user modify, copy or delete it. onCreate only builds the two lists and asks the dictionary to
 * load TAX_CUSTOMER_ID_TYPE. The presenter is created, attached and given the transfer and account
 * only when the matching DictionaryLoadedEvent arrives. After that the presenter drives the screen
 * through the BundleView callbacks, and it can ask for a currency conversion or for SEPA transfer
 * parameters, whose replies go back to the presenter before the transfer is shown again. Modify
 * and copy return the original extras to the caller with a result code, and a successful delete
 * finishes the screen.
 */
package com.melsavia.bankpocztowy.ui.activity.bundle.details;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.binding.BundleTransferDetailsBinding;
import app.pool.TransferAccountPair;
import app.bundle.adapter.BundleDividerFactory;
import androidx.activity.result.ActivityResultLauncher;
import bundle.presenter.BundlePresenterFactory;
import org.greenrobot.eventbus.Subscribe;

import com.melsavia.bankpocztowy.common.data.StringResWithArgs;
import com.melsavia.bankpocztowy.dictionary.Dictionary;
import com.melsavia.bankpocztowy.dictionary.DictionaryName;
import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.pojo.Account;
import com.melsavia.bankpocztowy.network.pojo.Amount;
import com.melsavia.bankpocztowy.network.pojo.bundle.BundleTransfer;
import com.melsavia.bankpocztowy.network.pojo.request.CurrencyConversionRequestData;
import com.melsavia.bankpocztowy.network.pojo.request.RemoveBundleTransfersRequestData;
import com.melsavia.bankpocztowy.network.pojo.request.TransferParamsRequestData;
import com.melsavia.bankpocztowy.network.pojo.transfer.SimpleTransferOrder;
import com.melsavia.bankpocztowy.network.request.CurrencyConversionRequest;
import com.melsavia.bankpocztowy.network.request.RemoveBundleTransfersRequest;
import com.melsavia.bankpocztowy.network.request.TransferParamsRequest;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.CurrencyConversionResponse;
import com.melsavia.bankpocztowy.network.response.RemoveBundleTransfersResponse;
import com.melsavia.bankpocztowy.network.response.TransferParamsResponse;
import com.melsavia.bankpocztowy.utils.DialogUtils;
import com.melsavia.bankpocztowy.utils.Formatter;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import adapter.MultiTypeAdapter;

import bundle.contract.BundleContract;
import bundle.contract.BundleView;

import org.greenrobot.eventbus.ThreadMode;
import org.koin.java.KoinJavaComponent;

import actionmessage.ActionMessageHelper;

import pl.envelobank.aplikacja.R;

import transferamount.TransferAmountViewHolderFactory;
import button.ButtonViewHolderFactory;
import warning.WarningViewHolderFactory;
import labels.TitleViewHolderFactory;
import ui.bundleoption.BundleOptionItem;
import ui.bundleoption.BundleOptionViewHolderFactory;

import kotlin.Lazy;

import events.DictionaryLoadedEvent;
import events2.OptionItemClickedEvent;

public class BundleTransferDetailsActivity extends BaseActivity implements BundleView {
    private BundleTransferDetailsBinding binding;
    /**
     * Null until the TAX_CUSTOMER_ID_TYPE dictionary has loaded, which is why the lifecycle
     * methods and network callbacks check it before use.
     */
    private BundleContract presenter;
    /**
     * Resolved through Koin on the first getValue, which happens in onCreate.
     */
    private final Lazy<Dictionary> dictionary = KoinJavaComponent.inject(Dictionary.class);
    private MultiTypeAdapter firstAdapter;
    private MultiTypeAdapter secondAdapter;

    /**
     * Shared by both recycler views in setupRecyclers, so holders can be reused between the
     * options list and the content list.
     */
    private final RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();

    /**
     * The transfer and account go in as serializable extras under TRANSFER_DATA and
     * TRANSFER_ACCOUNT, the same keys loadTransfer and confirmDelete read back. The launcher's
     * caller receives the result codes set by openModify and openCopy.
     */
    public static void start(Context context, ActivityResultLauncher launcher, TransferAccountPair data) {
        Intent intent = new Intent(context, BundleTransferDetailsActivity.class);
        intent.putExtra("TRANSFER_DATA", (Serializable) data.bundleTransfer);
        intent.putExtra("TRANSFER_ACCOUNT", (Serializable) data.account);
        launcher.launch(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = BundleTransferDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupRecyclers();

        // Loading is asynchronous, so the rest of the setup, including the toolbar and the
        // presenter, waits for onEventMainThread.
        dictionary.getValue().loadDictionary(DictionaryName.TAX_CUSTOMER_ID_TYPE);
    }

    @Override
    public void openModify() {
        final Intent data = new Intent();
        // Copying every extra of the launching intent hands the transfer and account back, so the
        // caller knows which transfer to open.
        data.putExtras(getIntent());
        // 10004 asks the caller to open the transfer form in MODIFY mode, 10003 in COPY mode.
        setResult(10004, data);
        finish();
    }

    @Override
    public void openCopy() {
        final Intent data = new Intent();
        data.putExtras(getIntent());
        setResult(10003, data);
        finish();
    }

    @Override
    public void setActions(List<BundleOptionItem> list) {
        firstAdapter.setItems(list);
    }

    @Override
    public void showConversion(Amount amount, String from, String to, String dateOfCalculations) {
        // The reply goes to currencyConversionCallback, which gives the conversion data to the
        // presenter and shows the transfer again.
        getSpiceManager().execute(
                new CurrencyConversionRequest(
                        new CurrencyConversionRequestData(
                                amount, from, to, dateOfCalculations
                        )
                ),
                currencyConversionCallback,
                true
        );
    }

    @Override
    public void setSepaUnavailable() {
        // Fetches the parameters for SEPA transfers; transferParamsCallback stores them in the
        // presenter and reloads the transfer.
        getSpiceManager().execute(
                new TransferParamsRequest(new TransferParamsRequestData(SimpleTransferOrder.TransferType.SEPA_TRANSFER)),
                transferParamsCallback,
                true
        );
    }

    @Override
    public void confirmDelete() {
        final BundleTransfer data = (BundleTransfer) getIntent().getSerializableExtra("TRANSFER_DATA");
        // The removal request takes a list of ids, and here that list holds only this transfer's
        // id.
        final List<String> list = Collections.singletonList(data.getBundleTransferId());
        final String formattedAmount = Formatter.formatAmountWithCurrency(data.getTransfer().getAmount(), Formatter.WithCurrency.YES);

        // Falls back to the entity name when the transfer has no recipient name, so the question
        // still names who the transfer is for.
        String name = data.getTransfer().getRecipientName();
        if (name == null) {
            name = data.getTransfer().getEntityName();
        }

        // The string resource takes the name and the formatted amount as arguments and is rendered
        // as compact HTML. Deletion starts only from the listener passed here.
        DialogUtils.showQuestionDialog(
                this,
                HtmlCompat.fromHtml(getString(R.string.bundle_delete_single,
                        name,
                        formattedAmount
                ), HtmlCompat.FROM_HTML_MODE_COMPACT),
                (dialog, which) -> deleteTransfer(list, dialog, which));
    }

    private void deleteTransfer(List<String> list,
                                final DialogInterface dialog,
                                final int which) {
        final RemoveBundleTransfersRequestData data = new RemoveBundleTransfersRequestData(list);
        // removeCallback finishes the screen once the removal succeeds.
        getSpiceManager().execute(
                new RemoveBundleTransfersRequest(data), removeCallback, true);
    }

    @Override
    public void showNoBundle() {
        Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideError() {
        binding.abtdProgress.setVisibility(View.GONE);
        binding.abtdWarningText.setVisibility(View.GONE);
        binding.abtdWarningContainer.setVisibility(View.GONE);
    }

    @Override
    public void hideSepaHours() {
        // Shows the warning container with only its progress indicator, as a loading state,
        // whereas hideError hides all three views.
        binding.abtdWarningText.setVisibility(View.GONE);
        binding.abtdProgress.setVisibility(View.VISIBLE);
        binding.abtdWarningContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String message) {
        binding.abtdProgress.setVisibility(View.GONE);
        binding.abtdWarningText.setVisibility(View.VISIBLE);
        // The message may hold HTML; turning the formatted result into a string keeps its text
        // without any styling.
        binding.abtdWarningText.setText(Formatter.toSpanned(message).toString());
        binding.abtdWarningContainer.setVisibility(View.VISIBLE);
    }

    private final BaseResponseHandler removeCallback = new BaseResponseHandler(this) {
        @Override
        public void onSuccess(BaseResponse response) {
            onRemoved((RemoveBundleTransfersResponse) response);
        }

        public void onRemoved(RemoveBundleTransfersResponse response) {
            BundleTransferDetailsActivity.this.finish();
        }
    };

    private final BaseResponseHandler currencyConversionCallback = new BaseResponseHandler(this) {

        @Override
        public void onSuccess(final BaseResponse response) {
            onConverted((CurrencyConversionResponse) response);
        }


        public void onConverted(CurrencyConversionResponse response) {
            if (presenter != null) {
                // The conversion is stored first, so the loadTransfer that follows shows the
                // transfer with it.
                presenter.setConversionData(response.getData());
                loadTransfer();
            }
        }
    };

    private final BaseResponseHandler transferParamsCallback = new BaseResponseHandler(this) {

        @Override
        public void onSuccess(final BaseResponse response) {
            onParamsLoaded((TransferParamsResponse) response);
        }


        public void onParamsLoaded(TransferParamsResponse response) {
            if (presenter != null) {
                // As with the conversion, the parameters must be stored before loadTransfer shows
                // the transfer again.
                presenter.setTransferParams(response.getData());
                loadTransfer();
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final DictionaryLoadedEvent event) {
        // Loads of other dictionaries are ignored; each TAX_CUSTOMER_ID_TYPE event creates a new
        // presenter and sets up the toolbar.
        if (event.getDictionaryName() == DictionaryName.TAX_CUSTOMER_ID_TYPE) {
            presenter = new BundlePresenterFactory().create();

            super.setupToolbar();
            setTitle(R.string.title_bundle_details);
            setNavigationUp(true);

            // The presenter is attached before loadTransfer so it has a view to send the actions
            // and summary to.
            presenter.attach(this);
            loadTransfer();
        }
    }

    private void loadTransfer() {
        // Both objects are read from the launching intent each time, so every reload starts from
        // the transfer given to start.
        presenter.showBundle(
                (BundleTransfer) getIntent().getSerializableExtra("TRANSFER_DATA"),
                (Account) getIntent().getSerializableExtra("TRANSFER_ACCOUNT")
        );
    }

    @Override
    protected void onPause() {
        // the presenter exists only once the dictionary has been loaded
        if (presenter != null) {
            presenter.detach();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the presenter exists only once the dictionary has been loaded
        if (presenter != null) {
            presenter.attach(this);
        }
    }

    /**
     * With no thread mode given, EventBus calls this on the posting thread; the clicked option is
     * passed on to the presenter by its action id.
     */
    @Subscribe
    public void onEvent(OptionItemClickedEvent event) {
        presenter.onActionSelected(event.getActionId());
    }


    private void setupRecyclers() {
        // Sizes are not fixed because the options and summary lists are replaced whenever the
        // presenter updates them.
        binding.abtdOptions.setHasFixedSize(false);
        binding.abtdOptions.setRecycledViewPool(recycledViewPool);
        firstAdapter = new MultiTypeAdapter(getLayoutInflater());
        // The options list renders only BundleOptionItem rows.
        firstAdapter.addItemDelegate(new BundleOptionViewHolderFactory());
        binding.abtdOptions.setAdapter(firstAdapter);

        binding.abtdContent.setHasFixedSize(false);
        binding.abtdContent.setRecycledViewPool(recycledViewPool);
        secondAdapter = new MultiTypeAdapter(getLayoutInflater());
        // The summary items from setSummary are drawn by these five delegates: amount, divider,
        // title, button and warning.
        secondAdapter.addItemDelegate(new TransferAmountViewHolderFactory());
        secondAdapter.addItemDelegate(new BundleDividerFactory());
        secondAdapter.addItemDelegate(new TitleViewHolderFactory());
        secondAdapter.addItemDelegate(new ButtonViewHolderFactory());
        secondAdapter.addItemDelegate(new WarningViewHolderFactory());
        binding.abtdContent.setAdapter(secondAdapter);
    }

    @Override
    public void setSummary(List<Object> list) {
        secondAdapter.setItems(list);
    }


    @Override
    public void showSepaHours(final StringResWithArgs res) {
        // Same layout as showError, but the text is built from a string resource and its
        // arguments.
        binding.abtdProgress.setVisibility(View.GONE);
        binding.abtdWarningText.setVisibility(View.VISIBLE);
        binding.abtdWarningText.setText(Formatter.toSpanned(ActionMessageHelper.buildMessage(res, this)).toString());
        binding.abtdWarningContainer.setVisibility(View.VISIBLE);
    }
}
