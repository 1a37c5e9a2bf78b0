/*
 * Runs the second step of creating or modifying a saving. The user turns on automatic loads for
 * card payments and for transfers, picks each load's algorithm in an options screen, can split
 * loads across several savings, and enters a limit amount. Results from the options and shares
 * screens come back through activity-result launchers. They are turned into Load objects in the
 * shared loads list, and the views are refreshed from that list. A shares response rebuilds the
 * shares list and can start a GET_SHARES calculation, whose reply (or a local fallback) decides
 * whether the split is EQUAL or OWN. onCreate must run setCompoundListeners before setupViews,
 * because setupViews attaches the listener fields.
 */
package com.melsavia.bankpocztowy.ui.activity.savings.view.secondstep;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.activity.result.ActivityResultLauncher;

import app.binding.AutoTransferBinding;

import com.melsavia.bankpocztowy.dictionary.frames.DictionaryItem;
import com.melsavia.bankpocztowy.domain.commons.data.Group;
import com.melsavia.bankpocztowy.helpers.ActivityResultHelper;
import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.WsException;
import com.melsavia.bankpocztowy.network.pojo.Account;
import com.melsavia.bankpocztowy.network.pojo.Amount;
import com.melsavia.bankpocztowy.network.pojo.CalcValue;
import com.melsavia.bankpocztowy.network.pojo.CalcValueDecimal;
import com.melsavia.bankpocztowy.network.pojo.CalcValueDecimals;
import com.melsavia.bankpocztowy.network.pojo.Calculator;
import com.melsavia.bankpocztowy.network.pojo.GetCalcResponseData;
import com.melsavia.bankpocztowy.network.pojo.Load;
import com.melsavia.bankpocztowy.network.pojo.LoadAmount;
import com.melsavia.bankpocztowy.network.pojo.LoadPercent;
import com.melsavia.bankpocztowy.network.pojo.LoadRound;
import com.melsavia.bankpocztowy.network.pojo.SavingData;
import com.melsavia.bankpocztowy.network.pojo.SavingEntry;
import com.melsavia.bankpocztowy.network.pojo.SavingsDetails;
import com.melsavia.bankpocztowy.network.pojo.request.SavingAddRequestData;
import com.melsavia.bankpocztowy.network.pojo.request.SavingSharesRequestData;
import com.melsavia.bankpocztowy.network.pojo.response.GetSavingConfigResponseData;
import com.melsavia.bankpocztowy.network.pojo.savings.ConfigItem;
import com.melsavia.bankpocztowy.network.pojo.savings.LoadData;
import com.melsavia.bankpocztowy.network.pojo.savings.ShareDef;
import com.melsavia.bankpocztowy.network.request.GetCalcRequest;
import com.melsavia.bankpocztowy.network.request.GetCalcRequestData;
import com.melsavia.bankpocztowy.network.request.SavingSharesRequest;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.GetCalcResponse;
import com.melsavia.bankpocztowy.network.response.SavingSharesResponse;
import com.melsavia.bankpocztowy.ui.activity.savings.view.AbstractNewSavingsActivity;
import com.melsavia.bankpocztowy.utils.ViewVisibilityUtils;
import com.melsavia.bankpocztowy.widget.BaseCrossEditText;
import com.melsavia.bankpocztowy.widget.BoldSwitchView;

import events.DictionaryLoadedEvent;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.envelobank.aplikacja.R;

import savings2.SavingsHelper;

public abstract class SavingSecondStepActivity2 extends AbstractNewSavingsActivity {
    /**
     * Null until the shares screen returns a type or CalcSharesCallback infers one; showSplitType
     * hides the label while it is null.
     */
    protected LoadSplitType splitType;
    /**
     * The last result intent from a load options screen. buildLoad, getLoadGroupFromIntent and
     * replaceLoad read this field, so it must be assigned before onLoadSelected runs.
     */
    private Intent intent;
    /**
     * True when the matching switch is on but no load value has been chosen; validateForm both
     * reads and rewrites these flags.
     */
    protected boolean cardLoadMissing, transferLoadMissing;
    protected AutoTransferBinding binding;
    /**
     * Loads are told apart only by their Group: addOrReplaceLoad adds one for a group that has
     * none and otherwise replaces the existing one.
     */
    protected List loads = new ArrayList();
    /**
     * SavingEntry items. After a shares response, the entry built from the add request comes
     * first, then the server's savings; the shares screen result replaces the whole list.
     */
    protected ArrayList shares = new ArrayList();
    protected CompoundButton.OnCheckedChangeListener cardCheckedListener;
    protected CompoundButton.OnCheckedChangeListener transferCheckedListener, splitCheckedListener;
    /**
     * Used only when the launching intent has no SAVING_CONFIG_RESPONSE_EXTRA; that extra takes
     * precedence in getSavingConfig.
     */
    protected GetSavingConfigResponseData savingConfig;
    /**
     * The saving being modified ("SAVINGS DETAILS"); null when a saving is created.
     */
    protected SavingsDetails savingDefaults;
    private Account mainAccount;
    /**
     * Each launcher routes its screen's result to one handler below; a null result leaves all
     * state unchanged.
     */
    private final ActivityResultLauncher sharesLauncher =
            ActivityResultHelper.registerActivityResult(this, this::onSharesResult);
    private final ActivityResultLauncher transferOptionsLauncher =
            ActivityResultHelper.registerActivityResult(this, this::onTransferLoadResult);
    private final ActivityResultLauncher cardOptionsLauncher =
            ActivityResultHelper.registerActivityResult(this, this::onCardLoadResult);

    /**
     * Replaces both the shares list and the split type with what the shares screen returned; a
     * missing extra yields null, and a null split type hides its label.
     */
    private void onSharesResult(Intent result) {
        if (result != null) {
            shares = (ArrayList) result.getSerializableExtra("SAVING SHARES EXTRA");
            splitType = (LoadSplitType) result.getSerializableExtra("LOAD SPLIT TYPE");
            showSplitType(splitType);
        }
    }

    /**
     * The result is stored in the field first, because buildLoad reads the percent extras from
     * this.intent rather than from its parameter.
     */
    private void onTransferLoadResult(Intent result) {
        if(result != null){
            intent = result;
            onLoadSelected(Group.TRANSFER);
        }
    }

    private void onCardLoadResult(Intent result) {
        if(result != null){
            intent = result;
            onLoadSelected(Group.CARD);
        }
    }

    /**
     * The load's group is read from the result's LOAD TYPE EXTRA; the group argument only selects
     * which list entry and which views change. When no load can be built (no group or algorithm in
     * the result), that group's load is dropped and its error text is set.
     */
    private void onLoadSelected(Group group) {
        Load load = buildLoad(intent, getLoadGroupFromIntent());
        if (load != null) {
            addOrReplaceLoad(load, group);
            updateLoadViews();
        } else {
            removeLoad(group);
            showEmptyLoadState(group);
        }
    }

    /**
     * Example: an empty list and a CARD result adds it; [CARD] plus a TRANSFER result adds it;
     * [CARD, TRANSFER] plus a CARD result goes to replaceLoad, which rebuilds the load from the
     * stored intent instead of reusing the load argument.
     */
    private void addOrReplaceLoad(Load load, Group group) {
        if (loads.size() <= 1 && !hasLoadForGroup(group))
            loads.add(load);
        else
            replaceLoad(group);
    }

    /**
     * Sets the error text and the missing flag but does not change the error view's visibility;
     * validateForm shows it later.
     */
    private void showEmptyLoadState(Group group) {
        if (group.equals(Group.TRANSFER)) {
            binding.tvSavingWithEveryTransfer.setText("");
            binding.tvSavingWithEveryTransferError.setText(R.string.select_auto_payment_option_type);
            transferLoadMissing = true;
        } else if (group.equals(Group.CARD)) {
            binding.tvSavingWithCard.setText("");
            binding.tvSavingWithCardError.setText(R.string.select_auto_payment_option_type);
            cardLoadMissing = true;
        }
    }

    /**
     * Called when a switch is turned off: clears the value, hides the error and resets the flag,
     * so validation no longer blocks on that group.
     */
    private void hideLoadState(Group group) {
        if (group == Group.TRANSFER) {
            binding.tvSavingWithEveryTransfer.setText("");
            binding.tvSavingWithEveryTransferError.setVisibility(View.GONE);
            transferLoadMissing = false;
        } else if (group == Group.CARD) {
            binding.tvSavingWithCard.setText("");
            binding.tvSavingWithCardError.setVisibility(View.GONE);
            cardLoadMissing = false;
        }
    }

    /**
     * Walks every load and refreshes the value text and title of its group. Loads of other groups
     * are skipped.
     */
    private void updateLoadViews() {
        for (Load loadItem : (List<Load>) loads) {
            if (loadItem.getGroup().equals(Group.TRANSFER)) {
                binding.tvSavingWithEveryTransfer.setText(SavingsHelper.formatLoadValue(loadItem, this));
                binding.tvSavingWithTransferTitle.setText(SavingsHelper.getTransferTypeLabel(loadItem, this));
                binding.tvSavingWithEveryTransferError.setVisibility(View.GONE);
                transferLoadMissing = false;
            } else if (loadItem.getGroup().equals(Group.CARD)) {
                binding.tvSavingWithCard.setText(SavingsHelper.formatLoadValue(loadItem, this));
                binding.tvSavingWithCardTitle.setText(SavingsHelper.getLoadTypeLabel(loadItem, this));
                binding.tvSavingWithCardError.setVisibility(View.GONE);
                cardLoadMissing = false;
            }
        }
    }

    private void bindClickListeners() {
        binding.llSavingsWithTransfer.setOnClickListener(this::onTransferEditClick);
        binding.llSavingWithCardClick.setOnClickListener(this::onCardEditClick);
        binding.llSavingsShareClick.setOnClickListener(this::onSharesEditClick);
        // Runs after the three row listeners so a subclass can add listeners or replace these.
        setupClickListeners();
    }

    /**
     * The shares status card needs at least two entries; a null or single-entry list hides it.
     */
    private void updateSharesVisibility() {
        if (shares != null && shares.size() > 1)
            binding.cvStatus.getRoot().setVisibility(View.VISIBLE);
        else
            binding.cvStatus.getRoot().setVisibility(View.GONE);
    }

    /**
     * Initializes the toolbar, up navigation and content.
     */
    private void initView() {
        super.setupToolbar();
        setNavigationUp(true);
        setScreenTitle();
    }

    /**
     * Only switching off acts here: the group's state is hidden and its loads removed. Switching
     * on changes nothing until a load is chosen in the options screen.
     */
    protected void updateLoadsForGroup(boolean checked, Group group) {
        if (!checked) {
            hideLoadState(group);
            SavingsHelper.removeLoadsInGroup(loads, group);
        }

    }

    /**
     * Maps by enum name; any LoadGroup other than CARD or TRANSFER gives null. loadGroup must not
     * be null.
     */
    private Group toGroup(Load.LoadGroup loadGroup) {
        if (loadGroup.name().equals(Load.LoadGroup.CARD.name()))
            return Group.CARD;
        else if (loadGroup.name().equals(Load.LoadGroup.TRANSFER.name()))
            return Group.TRANSFER;

        return null;
    }

    /**
     * Reads the stored result intent, not getIntent(), so the field must be set; a missing extra
     * gives null.
     */
    private Load.LoadGroup getLoadGroupFromIntent() {
        if (intent.hasExtra("LOAD TYPE EXTRA"))
            return (Load.LoadGroup) intent.getSerializableExtra("LOAD TYPE EXTRA");

        return null;
    }

    /**
     * Finds the config list for type, then the category item whose label key equals categoryKey,
     * then returns the value of its child whose label key equals labelKey. Returns null when no
     * item matches; the groups map must hold a list for type.
     */
    private String findConfigValue(String labelKey, Load.LoadGroup type, String categoryKey) {
        List loadItemsList = getSavingConfig().getConfig().getGroups().get(type);
        for (ConfigItem item : (List<ConfigItem>) loadItemsList) {
            if (item.getLabelKey().equals(categoryKey))
                for (ConfigItem configItem : item.getItems())
                    if (configItem.getLabelKey().equals(labelKey))
                        return configItem.getValue();
        }
        return null;
    }

    /**
     * Chooses the rounding category from the stored result's group: CARD_ROUND for card,
     * TRANSFER_ROUND for transfer, otherwise null.
     */
    private String roundingForShare(String labelKey) {
        if (getLoadGroupFromIntent().name().equals(Load.LoadGroup.CARD.name()))
            return findConfigValue(labelKey, Load.LoadGroup.CARD, "CARD_ROUND");
        else if (getLoadGroupFromIntent().name().equals(Load.LoadGroup.TRANSFER.name()))
            return findConfigValue(labelKey, Load.LoadGroup.TRANSFER, "TRANSFER_ROUND");
        return null;
    }

    private GetSavingConfigResponseData getSavingConfig() {
        if (getIntent().hasExtra("SAVING_CONFIG_RESPONSE_EXTRA"))
            return (GetSavingConfigResponseData) getIntent().getSerializableExtra("SAVING_CONFIG_RESPONSE_EXTRA");
        return savingConfig;
    }

    /**
     * Returns null when the group or the algorithm extra is missing, and also for an algorithm
     * other than PERCENT, ROUND or AMOUNT. Both callers pass this.intent, so the percent branch
     * reading the field sees the same extras.
     */
    private Load buildLoad(final Intent intent, Load.LoadGroup group) {
        if(group == null)
            return null;
        Load load = null;
        Group loadGroup = toGroup(group);

        if(getLoadAlgorithm(intent) == null)
            return null;

        if(getLoadAlgorithm(intent).equals(Load.LoadAlgorithm.PERCENT)) { // percent
            load = new LoadPercent();
            ((LoadPercent) load).setGroup(loadGroup);
            ((LoadPercent) load).setLimit(new Amount(this.intent.getStringExtra("PERCENT_MAX_VALUE"), this.intent.getStringExtra("PERCENT_MAX_VALUE_CURRENCY")));
            ((LoadPercent) load).setValue(BigDecimal.valueOf(this.intent.getIntExtra("PERCENT_VALUE",0)));

        } else if (getLoadAlgorithm(intent).equals(Load.LoadAlgorithm.ROUND)) { // round
            load = new LoadRound();
            ((LoadRound) load).setGroup(loadGroup);
            // The selected dictionary item is required; its name serves as the label key for the
            // rounding amount in the config, and the currency is fixed to PLN.
            DictionaryItem item = (DictionaryItem) intent.getSerializableExtra("ROUNDED_LOAD_EXTRA");
            ((LoadRound) load).setValue(new Amount(roundingForShare(item.getName()), "PLN"));

        } else if (getLoadAlgorithm(intent).equals(Load.LoadAlgorithm.AMOUNT)) { // amount
            load = new LoadAmount();
            ((LoadAmount) load).setGroup(loadGroup);
            ((LoadAmount) load).setValue(new Amount(intent.getStringExtra("AMOUNT_VALUE"), intent.getStringExtra("AMOUNT_VALUE_CURRENCY")));
        }

        return load;
    }

    private Serializable getLoadAlgorithm(Intent intent) {
        // Returns the raw extra; buildLoad compares it with LoadAlgorithm constants using equals.
        return intent.getSerializableExtra("OPTION_SELECTED_TYPE_EXTRA");
    }

    /**
     * The size check reads this.shares but the request sends the argument's size;
     * handleSharesResponse passes share defs built from this.shares, so both match. Example: three
     * savings trigger a request with SHARES_SIZE 3, while one saving sends nothing.
     */
    private void onSharesUpdated(List shares) {
        if (buildShareDefs(this.shares).size() > 1)
            requestShareCalculation(shares.size());
    }

    private boolean hasLoadForGroup(Group group) {
        for (Load loadItem : (List<Load>) loads)
            if (loadItem.getGroup().equals(group))
                return true;
        return false;
    }

    private boolean hasMultipleShares() {
        // Assumes shares is not null.
        return shares.size() > 1;
    }

    private boolean isCardSectionVisible() {
        return binding.llSavingWithCard.getVisibility() == View.VISIBLE;
    }

    private boolean isTransferSectionVisible() {
        return binding.llSavingWithEveryTransfer.getVisibility() == View.VISIBLE;
    }

    private boolean hasShare(ShareDef shareDef) {
        return shareDef != null && shareDef.getShare() != null;
    }

    /**
     * Opens shares editing activity.
     */
    private void onSharesEditClick(View view) {
        openSharesActivity();
    }

    /**
     * Opens card load editing activity.
     */
    private void onCardEditClick(View view) {
        openCardOptions();
    }

    /**
     * Opens shares editing activity.
     */
    private void openSharesActivity() {
        // Passes the current shares and split type so the shares screen starts from them; the
        // answer arrives in onSharesResult.
        Intent intent = new Intent(this, SavingLoadSharesActivity.class);
        intent.putExtra("SAVING SHARES EXTRA", shares);
        intent.putExtra("SAVE_SPLIT_TYPE_EXTRA", splitType);
        sharesLauncher.launch(intent);
    }

    /**
     * Opens card load editing activity.
     */
    private void openCardOptions() {
        Intent loadIntent = new Intent(this, SavingLoadOptionsActivity.class);
        // Copies every extra of the launching intent, such as the config and the add request,
        // before adding the group.
        loadIntent.putExtras(getIntent());
        loadIntent.putExtra("LOAD TYPE EXTRA", Load.LoadGroup.CARD);
        // An existing card load is passed so the screen can prefill it. Otherwise LOAD_EXTRA is
        // removed, so a value copied from the launching intent cannot be taken for the current
        // load.
        if (SavingsHelper.findLoadForGroup(loads, Group.CARD) != null)
            loadIntent.putExtra("LOAD_EXTRA", SavingsHelper.findLoadForGroup(loads, Group.CARD));
        else
            loadIntent.removeExtra("LOAD_EXTRA");

        // The config is attached from the field only when the launching intent did not already
        // carry it.
        if (!getIntent().hasExtra("SAVING_CONFIG_RESPONSE_EXTRA"))
            loadIntent.putExtra("SAVING_CONFIG_RESPONSE_EXTRA", savingConfig);
        cardOptionsLauncher.launch(loadIntent);
    }

    /**
     * Opens transfer load editing activity.
     */
    private void onTransferEditClick(View view) {
        // Mirrors openCardOptions for the TRANSFER group; the result comes back in
        // onTransferLoadResult.
        Intent loadIntent = new Intent(this, SavingLoadOptionsActivity.class);
        loadIntent.putExtras(getIntent());
        loadIntent.putExtra("LOAD TYPE EXTRA", Load.LoadGroup.TRANSFER);
        if (SavingsHelper.findLoadForGroup(loads, Group.TRANSFER) != null)
            loadIntent.putExtra("LOAD_EXTRA", SavingsHelper.findLoadForGroup(loads, Group.TRANSFER));
        else
            loadIntent.removeExtra("LOAD_EXTRA");
        if (!getIntent().hasExtra("SAVING_CONFIG_RESPONSE_EXTRA"))
            loadIntent.putExtra("SAVING_CONFIG_RESPONSE_EXTRA", savingConfig);
        transferOptionsLauncher.launch(loadIntent);
    }

    /**
     * Requests the calculated shares for the given number of savings.
     */
    private void requestShareCalculation(int sharesSize) {
        // Builds a single GET_SHARES operation whose only parameter is SHARES_SIZE;
        // CalcSharesCallback handles the reply.
        GetCalcRequestData calcRequestData = new GetCalcRequestData();

        List<Calculator> operationsList = new ArrayList<>();
        Calculator calc = new Calculator();
        calc.setAction(Calculator.Operation.GET_SHARES);
        CalcValueDecimal calcValueDecimal = new CalcValueDecimal();
        calcValueDecimal.setValue(BigDecimal.valueOf(sharesSize));
        HashMap<Calculator.Parameter, CalcValue> calculatorParameterMap = new HashMap<>();
        calculatorParameterMap.put(Calculator.Parameter.SHARES_SIZE, calcValueDecimal);
        calc.setParameters(calculatorParameterMap);
        operationsList.add(calc);
        calcRequestData.setOperations(operationsList);

        GetCalcRequest request = new GetCalcRequest(calcRequestData);
        getSpiceManager().execute(request, new CalcSharesCallback(), true);
    }

    private void removeLoad(Group group) {
        if (!loads.isEmpty())
            loads.remove(SavingsHelper.findLoadForGroup(loads, group));
    }

    /**
     * Overwrites every entry of the group with a load freshly built from the stored intent. The
     * counter supplies the index that for-each lacks, and List.set is not a structural change, so
     * the iteration is not disturbed.
     */
    private void replaceLoad(Group group) {
        int i = 0;
        for (Object loadItem : loads) {
            Load load = (Load) loadItem;
            if (load.getGroup().equals(group))
                loads.set(i, buildLoad(intent, getLoadGroupFromIntent()));
            i++;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before any step below touches views.
        binding = AutoTransferBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Null when the extra is absent, that is, when a saving is created.
        savingDefaults = (SavingsDetails) getIntent().getSerializableExtra("SAVINGS DETAILS");
        setFooterVisible(false);
        // The progress overlay stays until a shares response or exception hides it.
        setLoading(true);
        initView();
        // Must precede setupViews, which attaches the listener fields set here.
        setCompoundListeners();
        setupViews();
        // Click listeners come last. bindClickListeners also calls setupClickListeners.
        bindClickListeners();
    }

    /**
     * Hook run after the row click listeners are bound.
     */
    abstract void setupClickListeners();


    abstract void setScreenTitle();

    protected abstract void setCompoundListeners();

    /**
     * Called at the end of a successful shares response, after the shares list and share views are
     * updated.
     */
    abstract void onSavingDataLoaded(SavingData savingData);

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDictionaryReceived(DictionaryLoadedEvent event) {
    }

    protected void setSwitchTextSize(BoldSwitchView... switches) {
        for (BoldSwitchView switchView : switches)
            switchView.setTextSize(getResources().getDimension(R.dimen.font_size_normal));
    }

    protected void setCardSectionVisible(boolean visible) {
        binding.llSavingWithCard.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setTransferSectionVisible(boolean visible) {
        binding.llSavingWithEveryTransfer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shown when there are two or more shares and either load section is visible. Otherwise it is
     * hidden only when the argument is false; with true the current visibility is kept.
     */
    protected void updateSharesButton(boolean dependentSwitchesAreOff) {
        if (hasMultipleShares() && (isTransferSectionVisible() || isCardSectionVisible()))
            binding.cvSavingShares.setVisibility(View.VISIBLE);
        else if (!dependentSwitchesAreOff)
            binding.cvSavingShares.setVisibility(View.GONE);
    }

    protected void showSplitType(LoadSplitType splitType) {
        if (splitType != null) {
            binding.tvSplitTypeError.setVisibility(View.GONE);
            ViewVisibilityUtils.showViews(binding.tvSplitType, binding.dividerSplitType);
            binding.tvSplitType.setText(splitType.getText(this));
        } else {
            ViewVisibilityUtils.hideViews(binding.tvSplitType, binding.dividerSplitType);
        }
    }

    @Override
    protected void onPause() {
        // Moves focus to the base view, away from whichever field held it, before pausing.
        binding.viewBase.requestFocus();
        super.onPause();
    }

    void updateSplitUi() {
        showSplitType(splitType);
    }

    /**
     * An empty amount gets the empty_field error; any other value goes to validateAmount.
     */
    protected boolean validateNonEmptyAmount() {
        if (binding.cetLimitAmount.getAmountInternal(true) != null && !binding.cetLimitAmount.getAmountInternal(true).isEmpty())
            return validateAmount();
        else {
            binding.cetLimitAmount.setError(getResources().getString(R.string.empty_field));
            return false;
        }
    }

    /**
     * Validates whether sufficient data has been entered.
     *
     * @return true if valid, false otherwise
     */
    protected boolean validateForm() {
        // Both load sections are always checked so that both errors can show at once. Because &&
        // binds tighter than ||, each error appears when its switch is on and either its text is
        // empty or its flag is set.
        boolean formOk = true;

        if (binding.switchSavingWithCard.isChecked() && TextUtils.isEmpty(binding.tvSavingWithCard.getText())
                || binding.switchSavingWithCard.isChecked() && cardLoadMissing) {
            binding.tvSavingWithCardError.setVisibility(View.VISIBLE);
            binding.tvSavingWithCardError.setText(R.string.select_auto_payment_option_type);
            cardLoadMissing = true;
            formOk = false;
        } else {
            binding.tvSavingWithCardError.setVisibility(View.GONE);
            cardLoadMissing = false;
        }

        if (binding.switchSavingWithEveryTransfer.isChecked() && TextUtils.isEmpty(binding.tvSavingWithEveryTransfer.getText())
                || binding.switchSavingWithEveryTransfer.isChecked() && transferLoadMissing) {
            binding.tvSavingWithEveryTransferError.setVisibility(View.VISIBLE);
            binding.tvSavingWithEveryTransferError.setText(R.string.select_auto_payment_option_type);
            transferLoadMissing = true;
            formOk = false;
        } else {
            binding.tvSavingWithEveryTransferError.setVisibility(View.GONE);
            transferLoadMissing = false;
        }

        // A failed amount check returns false at once and leaves the load errors as set above; a
        // non-empty amount is checked twice, once inside validateNonEmptyAmount.
        if(!(validateNonEmptyAmount() && validateAmount())){
            return false;
        }

        return formOk;
    }

    protected boolean validateAmount() {
        // parseDouble needs a parseable number; "0" and "0.00" both give 0.0 and get the
        // incorrect_amount error.
        if (Double.parseDouble(binding.cetLimitAmount.getAmountInternal(true)) == 0.0) {
            binding.cetLimitAmount.setError(getResources().getString(R.string.incorrect_amount));
            return false;
        }
        binding.cetLimitAmount.setError(null);
        return true;
    }

    protected void setFooterVisible(boolean visible) {
        // Hides or shows the whole scroll view, not just a footer; onCreate hides it and a
        // successful shares response shows it.
        binding.scrollView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns null when there is no add request or its data is missing. Only the name is set: the
     * aim name when aim data exists, else the request's name, so this entry carries no saving id
     * or share.
     */
    protected SavingEntry buildSavingEntry() {
        SavingEntry savingEntry = new SavingEntry();
        if (getSavingAddRequest() != null && getSavingAddRequest().getData() != null) {
            if (getSavingAddRequest().getData() != null && getSavingAddRequest().getData().getAimData() != null)
                savingEntry.setName(getSavingAddRequest().getData().getAimData().getAim().getAimName());
            else
                savingEntry.setName(getSavingAddRequest().getData().getName());
        } else {
            return null;
        }
        return savingEntry;
    }

    protected LoadData buildLoadData() {
        LoadData loadData = new LoadData();
        // The limit comes from the field's amount text and currency; the field's error is cleared
        // once it is read.
        loadData.setLimitAmount(new Amount(binding.cetLimitAmount.getAmountInternal(true), binding.cetLimitAmount.getCurrency()));
        binding.cetLimitAmount.setError(null);
        return loadData;
    }

    protected SavingAddRequestData getSavingAddRequest() {
        if (getIntent().hasExtra("SAVING_ADD_REQUEST_EXTRA"))
            return (SavingAddRequestData) getIntent().getSerializableExtra("SAVING_ADD_REQUEST_EXTRA");
        return null;
    }

    protected void loadSavingData(String productId) {
        SavingSharesRequestData requestData = new SavingSharesRequestData();
        requestData.setProductId(productId);
        SavingSharesRequest request = new SavingSharesRequest(requestData);
        // SharesResponseCallback handles the reply and finishes the loading state.
        getSpiceManager().execute(request, new SharesResponseCallback(), true);
    }

    /**
     * One ShareDef per entry with its saving id and share. The share can be null, as for the entry
     * from buildSavingEntry.
     */
    protected List buildShareDefs(List<SavingEntry> savings) {
        List shareDefs = new ArrayList();
        for (SavingEntry savingEntry : savings)
            shareDefs.add(ShareDef.builder().productId(savingEntry.getSavingId())
                    .share(savingEntry.getShare()).build());
        return shareDefs;
    }

    protected void setupViews() {
        binding.cetLimitAmount.setCurrency("PLN");
        // Sections and missing flags follow the switches' initial states. The listeners are
        // attached only afterwards, so this setup fires no callbacks.
        setCardSectionVisible(binding.switchSavingWithCard.isChecked());
        setTransferSectionVisible(binding.switchSavingWithEveryTransfer.isChecked());
        // A load counts as missing when its switch is on and its value text is empty.
        cardLoadMissing = binding.switchSavingWithCard.isChecked() && binding.tvSavingWithCard.getText().length() == 0;
        transferLoadMissing = binding.switchSavingWithEveryTransfer.isChecked() && binding.tvSavingWithEveryTransfer.getText().length() == 0;
        binding.tvSavingWithCardError.setVisibility(cardLoadMissing ? View.VISIBLE : View.GONE);
        binding.tvSavingWithEveryTransferError.setVisibility(transferLoadMissing ? View.VISIBLE : View.GONE);
        // These listener fields are read here, so they must be assigned before setupViews runs.
        // If they are still null, no listener is attached.
        binding.switchSavingWithCard.setOnCheckedChangeListener(cardCheckedListener);
        binding.switchSavingWithEveryTransfer.setOnCheckedChangeListener(transferCheckedListener);
        binding.switchTurnOnAutoLoad.setOnCheckedChangeListener(splitCheckedListener);
        setSwitchTextSize(binding.switchTurnOnAutoLoad, binding.switchSavingWithCard, binding.switchSavingWithEveryTransfer);
        // Runs last, after every view and listener is set up.
        initDefaultAccounts();
    }

    abstract void initDefaultAccounts();

    /**
     * The account the saving is bound to at start: the modified saving's account, none when a
     * saving is created.
     */
    protected void initSavingDefaults(SavingsDetails defaults) {
        setMainAccount(defaults != null ? defaults.getAccountDetails() : null);
    }

    protected Account getMainAccount() {
        return mainAccount;
    }

    protected void setMainAccount(Account account) {
        mainAccount = account;
    }

    protected boolean isAccountSelected() {
        return mainAccount != null;
    }

    protected void setAccountSelectionEnabled(boolean enabled) {
        binding.account.getRoot().setEnabled(enabled);
    }

    protected boolean hasAmountValue() {
        return binding.cetLimitAmount.getAmountInternal(false) != null && !binding.cetLimitAmount.getAmountInternal(false).isEmpty();
    }

    /**
     * True when there are several shares and no split type text has been shown yet.
     */
    protected boolean shouldShowSplitHint() {
        return shares.size() > 1 && (binding.tvSplitType.getText() == null || binding.tvSplitType.getText().toString().isEmpty());
    }

    @Override
    public void setLoading(boolean loading) {
        binding.progressContainer.getRoot().setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * Handles the shares request. A success rebuilds the shares list; an error goes to base error
     * handling and ends loading; an exception also ends loading.
     */
    private class SharesResponseCallback extends BaseResponseHandler {
        SharesResponseCallback() {
            super(getNetworkDelegate());
        }

        @Override
        public void handleError(final BaseResponse response) {
            // Errors go through handleSharesSuccess, which passes them to the base handleError and
            // hides the progress overlay.
            handleSharesSuccess((SavingSharesResponse) response);
        }

        @Override
        public void onException(final WsException e) {
            super.onException(e);
            setLoading(false);
        }

        @Override
        public void onSuccess(final BaseResponse response) {
            handleSharesResponse((SavingSharesResponse) response);
        }

        @Override
        public void beforeResult() {
            // Account selection is re-enabled before the success or error path runs.
            setAccountSelectionEnabled(true);
        }

        public void handleSharesSuccess(final SavingSharesResponse response) {
            super.handleError(response);
            setLoading(false);
        }

        public void handleSharesResponse(final SavingSharesResponse response) {
            setLoading(false);
            setFooterVisible(true);
            // The list is rebuilt from scratch. Response data and saving data must be non-null;
            // null savings leave only the local entry, if any.
            shares.clear();

            // buildSavingEntry builds a new object on each call; the second one is the entry
            // added.
            if (buildSavingEntry() != null)
                shares.add(buildSavingEntry());

            if (response.getData().getSavingData().getSavings() != null)
                shares.addAll(response.getData().getSavingData().getSavings());

            // Starts the share calculation when there are at least two entries, then updates the
            // share views before the subclass hook.
            onSharesUpdated(buildShareDefs(shares));
            updateSharesButton(false);
            updateSharesVisibility();
            onSavingDataLoaded(response.getData().getSavingData());
        }
    }

    /**
     * Determines whether the current shares are split equally or individually.
     */
    private class CalcSharesCallback extends BaseResponseHandler {
        CalcSharesCallback() {
            super(SavingSecondStepActivity2.this.getNetworkDelegate());
        }

        @Override
        public void handleError(BaseResponse baseResponse) {
            // After base error handling, the split type is inferred locally by applySplitType;
            // exceptions take the same fallback.
            handleCalcSuccess((GetCalcResponse) baseResponse);
        }

        @Override
        public void onException(WsException e) {
            super.onException(e);
            applySplitType();
        }

        @Override
        public void onSuccess(BaseResponse baseResponse) {
            handleCalcResponse((GetCalcResponse) baseResponse);
        }

        public void handleCalcSuccess(GetCalcResponse response) {
            super.handleError(response);
            applySplitType();
        }

        /**
         * Compares the current shares with the server's proposal. If every share is zero, the
         * split type is kept. If every current share appears among the proposed ones it becomes
         * EQUAL, otherwise OWN. Example: current [33,33,34] and proposed [34,33,33] give EQUAL,
         * since containsAll ignores order and counts. BigDecimal equality also compares scale, so
         * 50 and 50.00 differ.
         */
        public void handleCalcResponse(GetCalcResponse response) {
            List shareList = new ArrayList();
            List<BigDecimal> proposedShares = ((CalcValueDecimals) response.getData()
                    .getResults().get(Calculator.Operation.GET_SHARES)).getValue();
            collectShares(shareList);
            if (allSharesEqual(shareList))
                return;
            if (!shareList.isEmpty()) {
                if (shareList.containsAll(proposedShares))
                    splitType = LoadSplitType.EQUAL;
                else
                    splitType = LoadSplitType.OWN;
                updateSplitUi();
            }
        }

        /**
         * Local fallback. The base share is the first share def's share; when that entry has none,
         * as with the local entry from buildSavingEntry, the split type is left unchanged.
         */
        private void applySplitType() {
            ShareDef baseShare = buildShareDefs(shares) != null
                    && !buildShareDefs(shares).isEmpty() ? (ShareDef) buildShareDefs(shares).get(0) : null;
            if (!hasShare(baseShare))
                return;

            List shareList = new ArrayList();
            collectShares(shareList);
            if (allSharesEqual(shareList))
                return;
            if (!shareList.isEmpty()) {
                // Example with three savings: the remainder is 1 and the base is 33, so each share
                // must be 33 or 34. [33,33,34] gives EQUAL; [50,25,25] gives OWN.
                if (remainderAfterSplit() != 0) {
                    boolean proposedShares = true;
                    for (Object share : shareList) {
                        BigDecimal value = (BigDecimal) share;
                        // Once false it stays false. Values are compared as int, so 33.5 counts as
                        // 33.
                        if (!proposedShares || value.intValue() != baseShare.getShare().intValue() && value.intValue() != baseShare.getShare().intValue() + remainderAfterSplit())
                            proposedShares = false;
                    }

                    if (proposedShares)
                        splitType = LoadSplitType.EQUAL;
                    else
                        splitType = LoadSplitType.OWN;
                } else {
                    // The remainder is zero here, e.g. four savings [25,25,25,25]. Every share def
                    // must carry a share equal to the base, compared by BigDecimal.equals, which
                    // includes scale.
                    for (ShareDef share : (List<ShareDef>) buildShareDefs(shares)) {
                        if (!hasShare(share) || !share.getShare().equals(baseShare.getShare())) {
                            splitType = LoadSplitType.OWN;
                            break;
                        }
                        // Set to EQUAL after each matching entry; the first mismatch sets OWN and
                        // stops the loop.
                        splitType = LoadSplitType.EQUAL;
                    }
                }
                updateSplitUi();
            }
        }

        private int remainderAfterSplit() {
            // Counts every share def, including those without a share. Examples: 2 gives 0, 3
            // gives 1, 6 gives 4. The callers only reach this with a non-empty list.
            return 100 % buildShareDefs(shares).size();
        }

        private void collectShares(List target) {
            for (ShareDef shareDef : (List<ShareDef>) buildShareDefs(shares)) {
                if (hasShare(shareDef))
                    target.add(shareDef.getShare());
            }
        }

        /**
         * True only when every collected share equals BigDecimal.ZERO, so the set collapses to
         * that one value. An empty list gives false, and 0.00 does not equal ZERO in a HashSet.
         */
        private boolean allSharesEqual(List shareList) {
            Set shareSet = new HashSet();
            shareSet.addAll(shareList);
            return shareSet.size() == 1 && shareSet.contains(BigDecimal.ZERO);
        }
    }
}
