/*
 * Lets the user split incoming loads across the saving entries passed in the intent, either as
 * equal shares computed by a server calculator call or as shares the user sets. onCreate reads the
 * split type extra, and applySplitType either builds the list from each entry's stored share or
 * sends a GET_SHARES request, whose callback builds or refreshes the adapter. The adapter is
 * created once by setupSharesList, and later share lists only replace its values through
 * setCalculatedShares. The radio buttons switch modes, and the adapter's selectOwnSplit callback
 * also switches to OWN. Confirming returns the entries and split type as the activity result only
 * when the shares total exactly 100; otherwise a dialog is shown.
 */
package com.melsavia.bankpocztowy.ui.activity.savings.view.secondstep;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.WsException;
import com.melsavia.bankpocztowy.network.pojo.CalcValue;
import com.melsavia.bankpocztowy.network.pojo.CalcValueDecimal;
import com.melsavia.bankpocztowy.network.pojo.CalcValueDecimals;
import com.melsavia.bankpocztowy.network.pojo.Calculator;
import com.melsavia.bankpocztowy.network.pojo.GetCalcResponseData;
import com.melsavia.bankpocztowy.network.pojo.SavingEntry;
import com.melsavia.bankpocztowy.network.request.GetCalcRequest;
import com.melsavia.bankpocztowy.network.request.GetCalcRequestData;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.GetCalcResponse;
import com.melsavia.bankpocztowy.utils.DialogUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import adapter.SavingSharesAdapter;
import app.base.BaseActivity;
import app.binding.SavingLoadSharesBinding;
import pl.envelobank.aplikacja.R;

public class SavingLoadSharesActivity extends BaseActivity implements SavingSharesAdapter.SavingSharesListener {

    /**
     * Inflated in onCreate, and every view access in the class goes through it, so none of these
     * methods may run before onCreate has inflated it.
     */
    private SavingLoadSharesBinding binding;

    /**
     * Read from SAVE_SPLIT_TYPE_EXTRA, forced to EQUAL by applySplitType when it is absent or not
     * OWN, and returned with the result under "LOAD SPLIT TYPE".
     */
    private LoadSplitType loadSplitType;

    /**
     * Null until the first share list arrives; handleShares and requestOwnShares test it to choose
     * between building the list and only refreshing the shares. totalShares and switchToOwn
     * dereference it directly, so they depend on a list already being shown.
     */
    private SavingSharesAdapter sharesAdapter;

    /**
     * Adapter callback. It checks the own-split radio button and sets loadSplitType to OWN.
     */
    @Override
    public void selectOwnSplit() {
        binding.radioBtnCustom.setChecked(true);
        loadSplitType = LoadSplitType.OWN;
    }

    // Region HELPERS
    private class ShareCalcCallback extends BaseResponseHandler {

        /**
         * Handles the reply to the GET_SHARES request and hands the activity's network delegate to
         * the base handler. Each path (error, exception, success) ends by hiding the loader, so
         * the spinner shown before the request does not stay up.
         */
        ShareCalcCallback() {
            super(getNetworkDelegate());
        }

        @Override
        public void handleError(BaseResponse response) {
            // An error reply is cast to GetCalcResponse and routed to handleSuccess, which runs
            // the base error handling and hides the loader.
            handleSuccess((GetCalcResponse) response);
        }

        @Override
        public void onException(WsException ex) {
            super.onException(ex);
            setLoaderVisible(false);
        }

        @Override
        public void onSuccess(BaseResponse response) {
            handleShares((GetCalcResponse) response);
        }

        public void handleSuccess(GetCalcResponse res) {
            super.handleError(res);
            setLoaderVisible(false);
        }

        public void handleShares(GetCalcResponse response) {
            GetCalcResponseData data = response.getData();
            // The GET_SHARES result is looked up in the results map by its operation key and cast
            // to a decimal list; that list is what the adapter shows.
            CalcValueDecimals calc = (CalcValueDecimals) data.getResults().get(Calculator.Operation.GET_SHARES);
            List<BigDecimal> shares = calc.getValue();

            // On the first result the content is revealed and the list is built. Later results,
            // such as after switching back to equal, only replace the shares in the existing
            // adapter.
            if (sharesAdapter == null) {
                SavingLoadSharesActivity.this.setProgressVisible(true);
                SavingLoadSharesActivity.this.setupSharesList(shares);
            } else {
                sharesAdapter.setCalculatedShares(shares);
            }
            setLoaderVisible(false);
        }
    }

    /**
     * Sends one calculator operation, GET_SHARES, with SHARES_SIZE set to the number of saving
     * entries. For example, three entries send 3. The reply arrives in ShareCalcCallback.
     */
    private boolean requestEqualShares() {
        GetCalcRequestData requestData = new GetCalcRequestData();
        List<Calculator> operations = new ArrayList<>();
        Calculator calcOperation = new Calculator();
        calcOperation.setAction(Calculator.Operation.GET_SHARES);
        HashMap<Calculator.Parameter, CalcValue> parameters = new HashMap<>();
        CalcValueDecimal sharesSizeParameter = new CalcValueDecimal();
        // getSavingEntries re-reads the intent extra, and when the extra is absent the size sent
        // is 0.
        sharesSizeParameter.setValue(BigDecimal.valueOf(getSavingEntries().size()));
        parameters.put(Calculator.Parameter.SHARES_SIZE, sharesSizeParameter);
        calcOperation.setParameters(parameters);
        operations.add(calcOperation);
        requestData.setOperations(operations);
        GetCalcRequest request = new GetCalcRequest(requestData);
        return getSpiceManager().execute(request, new ShareCalcCallback(), true);
    }

    /**
     * The shares are added exactly. For example, 33.5 + 66.5 sums as 100, so confirming is
     * accepted.
     */
    private BigDecimal totalShares() {
        BigDecimal shares = BigDecimal.ZERO;
        // With no entries the total stays zero, so confirmShares shows the sum dialog.
        if (sharesAdapter.getSavingEntries() != null) {
            for (SavingEntry entry : sharesAdapter.getSavingEntries()) {
                shares = shares.add(entry.getShare());
            }
        }
        return shares;
    }

    private void clearCurrentFocus() {
        View focus = getCurrentFocus();
        if (focus != null) {
            focus.clearFocus();
        }
    }

    // Region Dialog
    private static void dismissDialog(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    private void showShareSumDialog() {
        // OK only dismisses the dialog, so the screen stays open for the user to correct the
        // shares.
        DialogInterface.OnClickListener onOkClick = SavingLoadSharesActivity::dismissDialog;
        DialogUtils.showTitleMessageDialog(this,
            R.string.saving_load_shares_dialog_title,
            R.string.saving_load_shares_dialog_message,
            R.string.dialog_button_ok,
            onOkClick);
    }

    // Region OPERATIONS
    private void getIntentExtras() {
        // getSerializableExtra yields null when the extra is missing, and applySplitType then
        // treats the split as EQUAL.
        loadSplitType = (LoadSplitType) getIntent().getSerializableExtra("SAVE_SPLIT_TYPE_EXTRA");
    }

    /**
     * Re-reads the extra on every call. When the extra is absent it returns a new empty list
     * rather than null.
     */
    public ArrayList<SavingEntry> getSavingEntries() {
        if (getIntent().hasExtra("SAVING SHARES EXTRA")) {
            return (ArrayList<SavingEntry>) getIntent().getSerializableExtra("SAVING SHARES EXTRA");
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Needs no server call, so the content is shown and the loader hidden at once. A missing share
     * becomes zero: entries holding 40, null and 60 give 40, 0 and 60.
     */
    private void requestOwnShares() {
        setProgressVisible(true);
        setLoaderVisible(false);
        List<BigDecimal> shares = new ArrayList<>();
        for (SavingEntry entry : getSavingEntries()) {
            shares.add(entry.getShare() != null ? entry.getShare() : BigDecimal.ZERO);
        }
        if (sharesAdapter == null) {
            setupSharesList(shares);
        } else {
            sharesAdapter.setCalculatedShares(shares);
        }
    }

    /**
     * Toggles the scroll view that holds the content; onCreate hides it until the first shares are
     * ready.
     */
    public void setProgressVisible(boolean visible) {
        binding.scrollView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setupSharesList(List<BigDecimal> shares) {
        ArrayList<SavingEntry> entries = getSavingEntries();
        if (entries != null) {
            // The activity, which implements the adapter's listener interface, is passed in, so
            // selectOwnSplit can be called back from the list.
            sharesAdapter = new SavingSharesAdapter(this);
            binding.savingShares.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            binding.savingShares.setAdapter(sharesAdapter);
            binding.savingShares.setNestedScrollingEnabled(false);
            binding.savingShares.setHasFixedSize(true);
            // The entries are paired with the share list computed for them.
            sharesAdapter.setEntries(entries, shares);
        }
    }

    private void setupListeners() {
        binding.radioBtnEqual.setOnClickListener((v) -> onEqualClick(v));
        binding.radioBtnCustom.setOnClickListener((v) -> onOwnClick(v));
        binding.btnConfirm.setOnClickListener((v) -> onConfirmClick(v));
    }

    private void onOwnClick(View v) {
        switchToOwn();
    }

    private void onEqualClick(View v) {
        switchToEqual();
    }

    private void onConfirmClick(View v) {
        confirmShares();
    }

    private void applySplitType() {
        // Anything other than an own split falls back to equal shares
        if (loadSplitType != null && loadSplitType == LoadSplitType.OWN) {
            requestOwnShares();
            binding.radioBtnCustom.setChecked(true);
        } else {
            loadSplitType = LoadSplitType.EQUAL;
            // The loader stays visible on this path until ShareCalcCallback hides it.
            requestEqualShares();
            binding.radioBtnEqual.setChecked(true);
        }
    }

    private void confirmShares() {
        clearCurrentFocus();
        // compareTo ignores scale, so 100.00 matches 100, whereas BigDecimal.equals would return
        // false for that pair.
        if (totalShares().compareTo(BigDecimal.valueOf(100)) == 0) {
            Intent data = new Intent();
            // The adapter's entries are copied into a new ArrayList, which putExtra accepts as a
            // Serializable.
            ArrayList<SavingEntry> entries = new ArrayList<>(sharesAdapter.getSavingEntries());
            data.putExtra("SAVING SHARES EXTRA", entries);
            data.putExtra("LOAD SPLIT TYPE", loadSplitType);
            setResult(RESULT_OK, data);
            finish();
        } else {
            showShareSumDialog();
        }
    }

    private void switchToOwn() {
        // Keeps the current shares and only unlocks editing; no request is sent.
        sharesAdapter.enableEditing();
        loadSplitType = LoadSplitType.OWN;
    }

    private void switchToEqual() {
        // The loader is shown before the request and hidden by the callback. loadSplitType changes
        // at once, before the new shares arrive.
        setLoaderVisible(true);
        requestEqualShares();
        loadSplitType = LoadSplitType.EQUAL;
    }

    @Override
    public void setLoaderVisible(boolean visible) {
        // The loader is the root of the included progress container, separate from the scroll view
        // toggled by setProgressVisible.
        binding.progressContainer.getRoot().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SavingLoadSharesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar();
        // The split type must be read before applySplitType, which branches on it.
        getIntentExtras();
        // Content is hidden and the loader shown until shares arrive; on the OWN path
        // requestOwnShares reverses both straight away.
        setProgressVisible(false);
        setLoaderVisible(true);
        applySplitType();
        setupListeners();
    }

    protected void setupToolbar() {
        super.setupToolbar();
        setNavigationUp(true);
        setTitle(getText(R.string.savings_load_share_title));
    }

}
