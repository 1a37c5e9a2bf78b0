/*
 * Runs one screen for a savings goal: a goal name, amount and date, plus optional notification
 * channels and triggers and an optional standing order. The screen has two modes. When the intent
 * carries "SAVINGS DETAILS", the form edits the goal of an existing saving and sends a modify
 * request. Otherwise it is the first step of creating a saving and moves on to the second step. On
 * creation the screen asks for the saving config, stores it, then loads two dictionaries, and
 * dictionary events fill the notification widgets. Field edits send a calculation request whose
 * result becomes the goal hint. The stored config is read by the minimum-amount check, the notify
 * setup, the trigger picker and the second-step hand-off, so those paths need it to have arrived.
 */
package com.melsavia.bankpocztowy.ui.activity.savings.view.firststep;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.CompoundButton;

import com.melsavia.bankpocztowy.dictionary.Dictionary;
import com.melsavia.bankpocztowy.dictionary.DictionaryName;
import com.melsavia.bankpocztowy.dictionary.frames.DictionaryItem;
import com.melsavia.bankpocztowy.dictionary.ViolationFormatter;
import com.melsavia.bankpocztowy.helpers.SimpleTextWatcher;
import com.melsavia.bankpocztowy.helpers.ActivityResultHelper;
import com.melsavia.bankpocztowy.network.WsException;
import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.pojo.Amount;
import com.melsavia.bankpocztowy.network.pojo.CalcValue;
import com.melsavia.bankpocztowy.network.pojo.CalcValueAmount;
import com.melsavia.bankpocztowy.network.pojo.CalcValueDate;
import com.melsavia.bankpocztowy.network.pojo.Calculator;
import com.melsavia.bankpocztowy.network.pojo.ErrorCode;
import com.melsavia.bankpocztowy.network.pojo.GetCalcResponseData;
import com.melsavia.bankpocztowy.network.pojo.NotificationChannel;
import com.melsavia.bankpocztowy.network.pojo.SavingsDetails;
import com.melsavia.bankpocztowy.network.pojo.SavingsProduct;
import com.melsavia.bankpocztowy.network.pojo.request.ModifyAimRequestData;
import com.melsavia.bankpocztowy.network.pojo.request.SavingAddData;
import com.melsavia.bankpocztowy.network.pojo.request.SavingAddRequestData;
import com.melsavia.bankpocztowy.network.pojo.response.GetSavingConfigResponseData;
import com.melsavia.bankpocztowy.network.pojo.savings.AimData;
import com.melsavia.bankpocztowy.network.pojo.savings.AimNotify;
import com.melsavia.bankpocztowy.network.pojo.savings.AimSaving;
import com.melsavia.bankpocztowy.network.pojo.savings.ConfigItem;
import com.melsavia.bankpocztowy.network.pojo.savings.StandingOrderSaving;
import com.melsavia.bankpocztowy.network.request.GetSavingsAccountDetailsRequest;
import com.melsavia.bankpocztowy.network.request.GetCalcRequest;
import com.melsavia.bankpocztowy.network.request.GetCalcRequestData;
import com.melsavia.bankpocztowy.network.response.AddSavingValidateResponse;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.GetCalcResponse;
import com.melsavia.bankpocztowy.network.response.GetSavingConfigResponse;
import com.melsavia.bankpocztowy.network.response.GetSavingsAccountDetailsResponse;
import com.melsavia.bankpocztowy.ui.activity.savings.view.AbstractNewSavingsActivity;
import com.melsavia.bankpocztowy.ui.activity.savings.view.confirmation.SavingModifyAimConfirmationActivity;
import com.melsavia.bankpocztowy.ui.activity.savings.view.secondstep.SavingSecondStepActivity;
import com.melsavia.bankpocztowy.utils.DialogUtils;
import com.melsavia.bankpocztowy.utils.Formatter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.text.StringsKt;

import org.greenrobot.eventbus.ThreadMode;
import org.koin.java.KoinJavaComponent;

import pl.envelobank.aplikacja.R;

import app.binding.NewSavingsWithGoalBinding;

import androidx.activity.result.ActivityResultLauncher;

import savings2.SavingsHelper;

import events.DictionaryLoadedEvent;

import timber.log.Timber;

import org.greenrobot.eventbus.Subscribe;

import kotlin.Lazy;

/**
 * Activity for adding a new saving with a goal or modifying the goal of an existing saving.
 */
public class SavingWithAimActivity extends AbstractNewSavingsActivity {
    /**
     * Assigned only in onSavingConfigLoaded. Every method that reads config parameters, notify
     * channels or trigger items goes through this field.
     */
    private GetSavingConfigResponseData savingConfig;
    private NewSavingsWithGoalBinding binding;

    /**
     * Both Koin injections resolve lazily on the first getValue and are cast to their type at
     * every use.
     */
    private final Lazy violationDialog = KoinJavaComponent.inject(ViolationFormatter.class);
    private final Lazy dictionary = KoinJavaComponent.inject(Dictionary.class);
    /**
     * Reused for every save: save overwrites its data and passes it to addSaving, and
     * openSecondStep hands this same object to the next screen.
     */
    private final SavingAddRequestData addRequest = new SavingAddRequestData();
    /**
     * The chosen notification triggers. Each update replaces the whole list, either from the
     * picker result or from applyTriggers, and the list is shown comma-joined in
     * tvNotificationsPeriod.
     */
    private ArrayList<DictionaryItem> triggers = new ArrayList<>();
    private final ActivityResultLauncher triggerLauncher;

    /**
     * The result callback is registered here, while the instance is being built, so it is in place
     * before the activity starts.
     */
    public SavingWithAimActivity() {
        triggerLauncher = ActivityResultHelper.registerActivityResult(this, (Intent data) -> {
            // A result with no intent leaves the current trigger selection as it is. Otherwise the
            // list returned under "TRIGGERS_RESULT" replaces it.
            if (data != null) {
                triggers = (ArrayList<DictionaryItem>) data.getSerializableExtra("TRIGGERS_RESULT");
                binding.tvNotificationsPeriod.setText(joinTriggerNames(triggers));
            }
        });
    }

    @Override
    protected void onSavingConfigLoaded(GetSavingConfigResponse response) {
        // The config is stored before the dictionaries are requested, because onDictionaryReceived
        // and the helpers it calls read savingConfig.
        this.savingConfig = response.getData();
        loadDictionaries();
    }

    protected void showAccountDetailsError(GetSavingsAccountDetailsResponse response) {
        // The per-field violation list is shown only for INVALID_INPUT_DATA with at least one
        // violation. Any other failure, including that code with no violations, gets the generic
        // dialog for its error code.
        if (response.getErrorCode() == ErrorCode.INVALID_INPUT_DATA &&
            response.getData() != null &&
            response.getData().getViolations() != null &&
            !response.getData().getViolations().isEmpty()) {
            ((ViolationFormatter) violationDialog.getValue()).showNetworkViolations(
                new ArrayList<>(response.getData().getViolations()),
                this
            );
        } else {
            DialogUtils.showErrorDialog(this, response.getErrorCode());
        }
    }

    /**
     * Adds the data of each checked checkbox in the order first, second, third. For example, with
     * first and third checked the result is [first item, third item]. Each item is the one given
     * to that checkbox by setupNotifyChannels.
     */
    public ArrayList<DictionaryItem> getSelectedNotifyChannelsDicts() {
        ArrayList<DictionaryItem> result = new ArrayList<>();
        if (binding.firstCheckbox.isChecked()) {
            result.add(binding.firstCheckbox.getData());
        }
        if (binding.secondCheckbox.isChecked()) {
            result.add(binding.secondCheckbox.getData());
        }
        if (binding.thirdCheckbox.isChecked()) {
            result.add(binding.thirdCheckbox.getData());
        }
        Timber.d("getSelectedNotifyChannelsDicts %s", result);
        return result;
    }

    @Override
    protected void onSavingAdded(AddSavingValidateResponse data, final SavingAddRequestData dataRequest) {
        // The validate response is not used here. Reaching this callback is the signal to continue
        // with the prepared addRequest.
        openSecondStep();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NewSavingsWithGoalBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The form stays hidden and the progress view stays shown until the first dictionary event
        // arrives.
        setHintsVisible(false);
        setLoading(true);
        setupToolbar();
        setNavigationUp(true);
        // Modify mode shows the goal on/off switch and the save-modification button, and hides the
        // step indicator, the continue button and the standing order card. It then fills the
        // fields from the existing goal.
        if (hasSavingsDetails()) {
            setTitle(getText(R.string.savings_modify_title));
            binding.stepViewLayout.setVisibility(View.GONE);
            binding.llSavingAimSwitch.setVisibility(View.VISIBLE);
            binding.btnSaveModification.setVisibility(View.VISIBLE);
            binding.btnContinue.setVisibility(View.GONE);
            binding.switchTurnOnSavingAim.setChecked(true);
            binding.cvStandingOrder.setVisibility(View.GONE);
            fillFormFromDetails();
        } else {
            setTitle(getText(R.string.new_savings));
            binding.stepViewLayout.setVisibility(View.VISIBLE);
            binding.llSavingAimSwitch.setVisibility(View.GONE);
            binding.btnSaveModification.setVisibility(View.GONE);
            binding.btnContinue.setVisibility(View.VISIBLE);
        }
        // Listeners are attached before loadSavingConfig starts the loading chain that ends in the
        // dictionary events.
        setupListeners();
        bindClickListeners();
        loadSavingConfig();
    }

    @Override
    public void setLoading(boolean loading) {
        binding.progress.getRoot().setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    public void setupListeners() {
        binding.cetGoalAmount.setCurrency("PLN");
        binding.cetGoalStandingOrderAmount.setCurrency("PLN");
        // When the amount or the name loses focus, the calculation hint is recomputed. The date is
        // handled by the text watcher below.
        binding.cetGoalAmount.setFocusChangeListener(SavingWithAimActivity.this::onAmountFocusChanged);
        binding.cetGoalName.setFocusChangeListener(SavingWithAimActivity.this::onNameFocusChanged);
        binding.cetGoalRealizationDate.setTextWatcher(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // A date change affects both hints: the calculation needs the end date, and the
                // standing order hint quotes it.
                refreshCalculation();
                refreshStandingOrderHint();
            }
        });

        binding.cetStandingOrderRegistrationDate.setTextWatcher(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                refreshStandingOrderHint();
            }
        });

        // Limits the date picker to the range from today to fifty years ahead.
        setDefaultDate();
        // Section visibility is synced to the switches' current state here, because the change
        // listeners attached below only react to later changes.
        setNotifySectionVisible(binding.switchGoalNotifications.isChecked());
        setStandingOrderVisible(binding.switchGoalStandingOrder.isChecked());
        binding.switchGoalNotifications.setOnCheckedChangeListener(notifyListener);
        binding.switchGoalStandingOrder.setOnCheckedChangeListener(standingOrderListener);
        binding.switchTurnOnSavingAim.setOnCheckedChangeListener(aimListener);
        // The first checkbox is treated as SMS and the second as email for the hint. The third
        // checkbox gets no click listener, so it never updates the hint.
        binding.firstCheckbox.setClickListener(this::onSmsToggled);
        binding.secondCheckbox.setClickListener(this::onEmailToggled);
    }

    /**
     * Runs on the main thread for each loaded dictionary. Both cases hide the progress view and
     * show the form, so whichever dictionary arrives first reveals the form.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDictionaryReceived(DictionaryLoadedEvent event) {
        SavingsDetails savingsDetails = getSavingsDetails();
        switch (event.getDictionaryName()) {
            case SAVER_CONFIG -> {
                setLoading(false);
                setHintsVisible(true);
                // Needs the SAVER_CONFIG dictionary and savingConfig, which is why it runs in this
                // case.
                setupNotifyChannels();
                // In modify mode, an existing notify block ticks the matching channels and turns
                // the notifications switch on. Its listener then shows the trigger section.
                // Without a notify block the switch is turned off.
                if (savingsDetails != null &&
                    savingsDetails.getSavingData() != null &&
                    savingsDetails.getSavingData().getSaving() != null &&
                    savingsDetails.getSavingData().getSaving().getNotify() != null) {
                    checkNotifyChannels(savingsDetails.getSavingData().getSaving().getNotify().getChannels());
                    binding.switchGoalNotifications.setChecked(true);
                } else {
                    binding.switchGoalNotifications.setChecked(false);
                }
            }
            case SAVER_NOTIFY_TRIGGER -> {
                setLoading(false);
                setHintsVisible(true);
                if (savingsDetails != null &&
                    savingsDetails.getSavingData() != null &&
                    savingsDetails.getSavingData().getSaving() != null &&
                    savingsDetails.getSavingData().getSaving().getNotify() != null) {
                    // Needs the SAVER_NOTIFY_TRIGGER dictionary items, so trigger restoration
                    // waits for this event.
                    applyTriggers(savingsDetails.getSavingData().getSaving().getNotify().getTriggers());
                    binding.switchGoalNotifications.setChecked(true);
                } else {
                    binding.switchGoalNotifications.setChecked(false);
                }
            }
            default -> Timber.w("onDictionaryReceived: unknown event name: %s", event.getDictionaryName());
        }
    }

    private void loadDictionaries() {
        ((Dictionary) dictionary.getValue()).loadDictionary(DictionaryName.SAVER_CONFIG);
        ((Dictionary) dictionary.getValue()).loadDictionary(DictionaryName.SAVER_NOTIFY_TRIGGER);
    }

    private void setupNotifyChannels() {
        List<DictionaryItem> notifyDictionaryItems = getNotifyDictionaryItems();
        // Cases fall through so that each available checkbox gets set up.
        switch (notifyDictionaryItems.size()) {
            case 3:
                binding.thirdCheckbox.setup(notifyDictionaryItems.get(2));
            case 2:
                binding.secondCheckbox.setup(notifyDictionaryItems.get(1));
            case 1:
                binding.firstCheckbox.setup(notifyDictionaryItems.get(0));
            // Reached directly when there are zero items or more than three, and then no checkbox
            // is set up. With two items, for example, the second checkbox is set up first and then
            // the first.
            default:
                break;
        }
    }

    /**
     * Compares each channel's enum name with each checkbox's dictionary value, and the first match
     * wins. A channel that matches no checkbox is ignored.
     */
    private void checkNotifyChannels(List<NotificationChannel> notifyChannels) {
        for (NotificationChannel channel : notifyChannels) {
            if (binding.firstCheckbox.getData().getValue().equals(channel.name())) {
                binding.firstCheckbox.setChecked(true);
            } else if (binding.secondCheckbox.getData().getValue().equals(channel.name())) {
                binding.secondCheckbox.setChecked(true);
            } else if (binding.thirdCheckbox.getData().getValue().equals(channel.name())) {
                binding.thirdCheckbox.setChecked(true);
            }
        }
    }

    private void applyTriggers(List notificationTriggers) {
        // SavingsHelper maps the saving's trigger values to dictionary items using the config and
        // the trigger dictionary. The result is cast to ArrayList to fit the field.
        triggers = (ArrayList<DictionaryItem>) SavingsHelper.getTriggerDictionaryItems(notificationTriggers,
            savingConfig, ((Dictionary) dictionary.getValue()).getItems(DictionaryName.SAVER_NOTIFY_TRIGGER));
        binding.tvNotificationsPeriod.setText(joinTriggerNames(triggers));
    }

    private void bindClickListeners() {
        // Tapping the goal-state row opens the trigger picker.
        binding.llGoalState.setOnClickListener(SavingWithAimActivity.this::onTriggersClick);
        binding.btnContinue.setOnClickListener(SavingWithAimActivity.this::onSaveClick);
        binding.btnSaveModification.setOnClickListener(this::onModifyClick);
    }

    private boolean hasSavingsDetails() {
        // The presence of this extra alone decides the mode chosen in onCreate.
        return getIntent().hasExtra("SAVINGS DETAILS");
    }

    private SavingsDetails getSavingsDetails() {
        // Returns null in new-saving mode, so callers on shared paths check for null.
        return getIntent().hasExtra("SAVINGS DETAILS") ? (SavingsDetails) getIntent()
            .getSerializableExtra("SAVINGS DETAILS") : null;
    }

    private SavingsProduct getSavingsProduct() {
        return (SavingsProduct) getIntent().getSerializableExtra("SAVINGS_PRODUCT");
    }

    private void setHintsVisible(boolean visible) {
        binding.scrollView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void onAmountFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            refreshCalculation();
        }
    }

    /**
     * A calculation is requested only when the amount parses, the name is not blank and a date is
     * entered. The minimum amount is not checked here. Otherwise the old hint is hidden so it
     * never shows stale figures.
     */
    private void refreshCalculation() {
        if (isAmountValid() && isNameFilled() && isDateSet()) {
            requestCalculation();
        } else {
            binding.tvSavingsGoalHint.setVisibility(View.GONE);
        }
    }

    private void openSecondStep() {
        // Passes everything the second step needs: the add request filled by save, the checked
        // channels, the triggers, the config and the product.
        Intent intent = new Intent(this, SavingSecondStepActivity.class);
        intent.putExtra("SAVING_ADD_REQUEST_EXTRA", addRequest);
        intent.putExtra("NOTIFICATION_CHANNELS_EXTRA", getSelectedNotifyChannelsDicts());
        intent.putExtra("NOTIFICATION_LABELS_EXTRA", triggers);
        intent.putExtra("SAVING_CONFIG_RESPONSE_EXTRA", this.savingConfig);
        intent.putExtra("SAVINGS_PRODUCT", getSavingsProduct());
        startActivity(intent);
    }

    private boolean isNameFilled() {
        // A name made only of whitespace counts as not filled.
        return !StringsKt.isBlank(binding.cetGoalName.getTextInternalOrFocus(false));
    }

    private void setNotifySectionVisible(boolean notifySectionVisible) {
        binding.llNotificationTriggers.setVisibility(notifySectionVisible ? View.VISIBLE : View.GONE);
    }

    private void onTriggersClick(View v) {
        openTriggers();
    }

    private void onSaveClick(View v) {
        save();
    }

    private void onModifyClick(View v) {
        modifyAim();
    }

    private void openModifyConfirmation(SavingsDetails savingsDetails) {
        Intent intent = new Intent(this, SavingModifyAimConfirmationActivity.class);
        // The product id comes from the details returned by the modify response, not from the
        // intent.
        intent.putExtra("PRODUCT ID", savingsDetails.getAccountDetails().getProductId());
        startActivity(intent);
    }

    private void fillFormFromDetails() {
        SavingsDetails savingsDetails = getSavingsDetails();
        // The fields are filled only when the existing account has a goal. Name, amount currency,
        // amount and date are copied as they are.
        if (savingsDetails != null &&
            savingsDetails.getAccountDetails() != null &&
            savingsDetails.getAccountDetails().getAim() != null) {
            binding.cetGoalName.setText(savingsDetails.getAccountDetails().getAim().getAimName());
            binding.cetGoalAmount.setCurrency(savingsDetails.getAccountDetails().getAim().getAimAmount().getCurrencyCode());
            binding.cetGoalAmount.setAmount(savingsDetails.getAccountDetails().getAim().getAimAmount().getAmount().toString());
            binding.cetGoalRealizationDate.setDate(savingsDetails.getAccountDetails().getAim().getAimDate());
        }
    }
    private boolean isDateSet() {
        // Checks the field's internal text. isDateValid checks the displayed text for emptiness
        // instead.
        return binding.cetGoalRealizationDate.getTextInternalOrFocus(false) != null &&
            !binding.cetGoalRealizationDate.getTextInternalOrFocus(false).isEmpty();
    }
    private void setDefaultDate() {
        Calendar calendar = Calendar.getInstance();
        // The upper bound is fifty years from now. For example, on a given day the latest
        // selectable date is the same day fifty years later.
        calendar.add(Calendar.YEAR, 50);
        Date maxMonthsForAim = calendar.getTime();
        binding.cetGoalRealizationDate.setDateRange(new Date(), maxMonthsForAim);
    }

    /**
     * The amount must be non-empty, not blank and parseable as a BigDecimal. For example, "12.50"
     * passes and "abc" fails.
     */
    private boolean isAmountValid() {
        return !binding.cetGoalAmount.isEmpty() &&
            !StringsKt.isBlank(binding.cetGoalAmount.getAmountInternal(false)) &&
            StringsKt.toBigDecimalOrNull(binding.cetGoalAmount.getAmountInternal(false)) != null;
    }

    private Amount getMinAimAmount() {
        // The first parameter labelled "MIN_AIM_VALUE" sets the minimum, in PLN. Without such a
        // parameter the minimum is zero.
        for (ConfigItem configItem : savingConfig.getConfig().getParameters()) {
            if (configItem.getLabelKey().equals("MIN_AIM_VALUE")) {
                return new Amount(configItem.getValue(), "PLN");
            }
        }

        return new Amount(BigDecimal.ZERO, "PLN");
    }

    private boolean isAmountAboveMin() {
        // In isFormValid and showValidationErrors this runs only after isAmountValid has passed.
        // For example, with a minimum of 100, an amount of 99.99 compares as -1 and fails, while
        // 100 compares as 0 and passes.
        return new BigDecimal(binding.cetGoalAmount.getAmountInternal(true)).compareTo(getMinAimAmount().getAmount()) >= 0;
    }

    private void onNameFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            refreshCalculation();
        }
    }

    private boolean isDateValid() {
        return binding.cetGoalRealizationDate.getTextInternalOrFocus(false) != null &&
            !binding.cetGoalRealizationDate.getText().isEmpty();
    }

    /**
     * Each field is checked on its own, so several errors can show at once. A blank name or an
     * unparseable amount also clears the field. An amount below the minimum keeps its value and
     * shows the formatted minimum.
     */
    private void showValidationErrors() {
        if (!isNameFilled()) {
            binding.cetGoalName.setError(getResources().getString(R.string.empty_field));
            binding.cetGoalName.setText("");
        } else {
            binding.cetGoalName.setError(null);
        }
        if (!isAmountValid()) {
            binding.cetGoalAmount.setError(getResources().getString(R.string.empty_field));
            binding.cetGoalAmount.setText("");
        } else if (!isAmountAboveMin()) {
            binding.cetGoalAmount.setError(getString(R.string.saving_min_goal_amount_error,
                Formatter.formatAmountWithCurrency(getMinAimAmount(), Formatter.WithCurrency.YES)));
        } else {
            binding.cetGoalAmount.setError(null);
        }
        if (!isDateValid()) {
            binding.cetGoalRealizationDate.setError(getResources().getString(R.string.empty_field));
        } else {
            binding.cetGoalRealizationDate.setError(null);
        }
    }

    private void clearErrors() {
        binding.cetGoalAmount.setError(null);
        binding.cetGoalName.setError(null);
        binding.cetGoalRealizationDate.setError(null);
    }

    private boolean isNotifyVisible() {
        // The section's visibility mirrors the notifications switch, so it serves as that switch's
        // state.
        return binding.llNotificationTriggers.getVisibility() == View.VISIBLE;
    }

    private boolean isStandingOrderVisible() {
        // Both standing order fields must be visible, which setStandingOrderVisible toggles
        // together.
        return binding.cetGoalStandingOrderAmount.getVisibility() == View.VISIBLE &&
            binding.cetStandingOrderRegistrationDate.getVisibility() == View.VISIBLE;
    }

    private boolean hasNotifyChannels() {
        // Notify data is sent for a new saving only when at least one trigger and at least one
        // checked channel exist.
        return !triggers.isEmpty() && !getSelectedNotifyChannelsDicts().isEmpty();
    }

    /**
     * Channels are converted from the checked dictionary items. Triggers are mapped back to config
     * values through savingConfig.
     */
    private AimNotify buildNotify() {
        AimNotify.AimNotifyBuilder notifyBuilder = AimNotify.builder();
        notifyBuilder.channels(SavingsHelper.toNotificationChannels(getSelectedNotifyChannelsDicts()));
        notifyBuilder.triggers(SavingsHelper.findTriggersByDictionary(
            triggers,
            savingConfig
        ));
        return notifyBuilder.build();
    }

    /**
     * The amount keeps its text form and the field's currency. The date is sent as epoch
     * milliseconds, and the name is trimmed.
     */
    private AimSaving buildAim() {
        AimSaving.AimSavingBuilder savingBuilder = AimSaving.builder();
        savingBuilder.aimAmount(new Amount(binding.cetGoalAmount.getAmountInternal(false),
            binding.cetGoalAmount.getCurrency()));
        savingBuilder.aimDate(binding.cetGoalRealizationDate.getDate().getTime());
        savingBuilder.aimName(binding.cetGoalName.getTextInternalOrFocus(false).trim());
        return savingBuilder.build();
    }

    /**
     * Sends one GET_AMOUNT_PART operation with the goal amount and the end date.
     * CalculationCallback turns the answer into the goal hint, and the returned flag is not used
     * by refreshCalculation.
     */
    private boolean requestCalculation() {
        GetCalcRequestData data = new GetCalcRequestData();
        List<Calculator> operations = new ArrayList<>();
        Calculator calculator = new Calculator();
        calculator.setAction(Calculator.Operation.GET_AMOUNT_PART);
        HashMap<Calculator.Parameter, CalcValue> calcParameters = new HashMap<>();

        CalcValueAmount amountParameter = new CalcValueAmount();
        amountParameter.setValue(new Amount(binding.cetGoalAmount.getAmountInternal(false), binding.cetGoalAmount.getCurrency()));
        calcParameters.put(Calculator.Parameter.AIM_AMOUNT, amountParameter);

        CalcValueDate terminationDateParameter = new CalcValueDate();
        terminationDateParameter.setValue(binding.cetGoalRealizationDate.getDate().getTime());
        calcParameters.put(Calculator.Parameter.AIM_DATE_END, terminationDateParameter);

        calculator.setParameters(calcParameters);
        operations.add(calculator);
        data.setOperations(operations);
        GetCalcRequest request = new GetCalcRequest(data);
        return getSpiceManager().execute(request, new CalculationCallback(), true);
    }

    /**
     * With the goal switch off, the request carries the withOutAim flag instead of a goal. With
     * notifications off, it carries a notify block marked withOutNotify. The form is not validated
     * on this path. The product id comes from the intent's details, so this runs only in modify
     * mode.
     */
    private void modifyAim() {
        setLoading(true);
        AimData.AimDataBuilder aimDataBuilder = AimData.builder();
        if (binding.switchTurnOnSavingAim.isChecked()) {
            aimDataBuilder.aim(buildAim());
        } else {
            aimDataBuilder.withOutAim(true);
        }

        if (binding.switchGoalNotifications.isChecked()) {
            aimDataBuilder.notify(buildNotify());
        } else {
            aimDataBuilder.notify(AimNotify.builder()
                .withOutNotify(true)
                .build());
        }
        ModifyAimRequestData modifyAimRequestData = new ModifyAimRequestData();
        modifyAimRequestData.setData(aimDataBuilder.build());
        modifyAimRequestData.setProductId(getSavingsDetails().getAccountDetails().getProductId());
        GetSavingsAccountDetailsRequest accountDetailsRequest = new GetSavingsAccountDetailsRequest(modifyAimRequestData);
        getSpiceManager().execute(accountDetailsRequest, new AccountDetailsCallback(), true);
    }

    private void save() {
        // Invalid input only shows field errors. Valid input clears old errors, rebuilds the
        // shared addRequest, hands it to addSaving and shows progress until onSavingAdded opens
        // the second step.
        if (isFormValid()) {
            clearErrors();
            addRequest.setData(buildSavingAddData());
            addSaving(addRequest);
            setLoading(true);
        } else {
            showValidationErrors();
        }
    }

    private boolean isFormValid() {
        return isAmountValid() && isAmountAboveMin() && isNameFilled() && isDateValid();
    }

    private void refreshStandingOrderHint() {
        // The hint is shown only when a goal date exists and the standing order is on with a
        // registration date.
        if (isDateValid() && isStandingOrderEnabled()) {
            binding.tvStandingOrderHint.setVisibility(View.VISIBLE);
            updateStandingOrderHint();
        } else {
            binding.tvStandingOrderHint.setVisibility(View.GONE);
        }
    }

    private boolean isStandingOrderEnabled() {
        // The registration date must be non-empty text and the standing order switch must be on.
        return binding.switchGoalStandingOrder.isChecked() &&
            binding.cetStandingOrderRegistrationDate.getText() != null &&
            !binding.cetStandingOrderRegistrationDate.getText().isEmpty();
    }

    private void updateStandingOrderHint() {
        // Fills the hint template with the registration date first and the goal date second.
        binding.tvStandingOrderHint.setText(
            Formatter.formatHtml(
                getString(R.string.savings_goal_standing_order_hint),
                binding.cetStandingOrderRegistrationDate.getText(),
                binding.cetGoalRealizationDate.getText()
            ));
    }

    private boolean isStandingOrderValid() {
        // The standing order is included only with a non-empty amount and both dates parsed.
        return !binding.cetGoalStandingOrderAmount.getAmountInternal(false).isEmpty() &&
            binding.cetStandingOrderRegistrationDate.getDate() != null &&
            binding.cetGoalRealizationDate.getDate() != null;
    }

    /**
     * The goal is always included. Notify is added only when its section is visible and has
     * channels and triggers. The standing order is added only when its fields are visible and
     * valid.
     */
    private SavingAddData buildSavingAddData() {
        SavingAddData.SavingAddDataBuilder savingAddDataBuilder = SavingAddData.builder();
        AimData.AimDataBuilder aimDataBuilder = AimData.builder();
        aimDataBuilder.aim(buildAim());
        if (isNotifyVisible() && hasNotifyChannels()) {
            aimDataBuilder.notify(buildNotify());
        }

        if (isStandingOrderVisible() && isStandingOrderValid()) {
            savingAddDataBuilder.standingOrder(buildStandingOrder());
        }
        savingAddDataBuilder.aimData(aimDataBuilder.build());
        savingAddDataBuilder.savingProductId(getProductIdFromIntent());
        return savingAddDataBuilder.build();
    }

    private String getProductIdFromIntent() {
        // Reads the same "SAVINGS_PRODUCT" extra as getSavingsProduct.
        return ((SavingsProduct) getIntent()
            .getSerializableExtra("SAVINGS_PRODUCT")).getProductId();
    }

    private StandingOrderSaving buildStandingOrder() {
        StandingOrderSaving standingOrder = new StandingOrderSaving();
        standingOrder.setAmount(new Amount(binding.cetGoalStandingOrderAmount.getAmountInternal(false), binding.cetGoalStandingOrderAmount.getCurrency()));
        // The standing order's last execution date is the goal date.
        standingOrder.setLastRealizationDate(binding.cetGoalRealizationDate.getDate().getTime());
        standingOrder.setRegistrationDate(binding.cetStandingOrderRegistrationDate.getDate().getTime());
        return standingOrder;
    }

    private void openTriggers() {
        Intent intent = new Intent(SavingWithAimActivity.this, SavingNotifyTriggerActivity.class);
        // The picker gets the trigger options from the config and the current selection. Its
        // result comes back through the launcher registered in the constructor.
        intent.putExtra("AVAILABLE_TRIGGERS", SavingsHelper.getNotifyConfigItems(savingConfig));
        intent.putExtra("TRIGGERS_RESULT", triggers);
        triggerLauncher.launch(intent);
    }

    /**
     * Appends each value followed by ", " and then removes the final separator. For example, [A,
     * B] builds "A, B, " and returns "A, B", and an empty list returns "".
     */
    private String joinTriggerNames(List<DictionaryItem> triggers) {
        StringBuilder sb = new StringBuilder();
        for (DictionaryItem dictionaryItem : triggers) {
            sb.append(dictionaryItem.getValue())
                .append(", ");
        }
        if (sb.length() > 2) {
            sb.delete(sb.length() - 2, sb.length());
        }
        return sb.toString();
    }

    /**
     * Follows the channel order of the config's LinkedHashMap. Every dictionary item whose name
     * equals that channel's label key is added, so this order decides which checkbox holds which
     * channel.
     */
    private List<DictionaryItem> getNotifyDictionaryItems() {
        List<DictionaryItem> allDictionaryItems = ((Dictionary) dictionary.getValue()).getItems(DictionaryName.SAVER_CONFIG);
        List<DictionaryItem> dictionaryItems = new ArrayList<>();
        LinkedHashMap<NotificationChannel, ConfigItem> savingConfigItems = savingConfig.getConfig().getNotifyChannels();
        for (NotificationChannel channel : savingConfigItems.keySet()) {
            for (DictionaryItem dictionaryItem : allDictionaryItems) {
                if (dictionaryItem.getName().equals(savingConfigItems.get(channel).getLabelKey())) {
                    dictionaryItems.add(dictionaryItem);
                }
            }
        }

        return dictionaryItems;
    }

    private void setAimVisible(boolean aimVisible) {
        binding.llAimContent.setVisibility(aimVisible ? View.VISIBLE : View.GONE);
    }

    private void onAimToggled(CompoundButton aim, boolean isChecked) {
        setAimVisible(isChecked);
    }

    /**
     * Turning the switch on shows the hint at once, even before a registration date is chosen. The
     * next date change then runs refreshStandingOrderHint, which hides the hint again if no
     * registration date is set.
     */
    private void setStandingOrderVisible(boolean standingOrderVisible) {
        binding.cetGoalStandingOrderAmount.setVisibility(standingOrderVisible ? View.VISIBLE : View.GONE);
        binding.cetStandingOrderRegistrationDate.setVisibility(standingOrderVisible ? View.VISIBLE : View.GONE);
        binding.tvStandingOrderHint.setVisibility(standingOrderVisible ? View.VISIBLE : View.GONE);
        updateStandingOrderHint();
    }

    private void onStandingOrderToggled(CompoundButton standingOrder, boolean isChecked) {
        setStandingOrderVisible(isChecked);
    }

    private void onNotifyToggled(CompoundButton notify, boolean isChecked) {
        setNotifySectionVisible(isChecked);
    }

    private void onSmsToggled(boolean isChecked) {
        updateNotifyHint();
    }

    private void onEmailToggled(boolean isChecked) {
        updateNotifyHint();
    }

    /**
     * The email text comes before the SMS text. The hint is hidden when neither box is checked.
     */
    private void updateNotifyHint() {
        StringBuilder hintBuilder = new StringBuilder();

        if (binding.secondCheckbox.isChecked()) {
            hintBuilder.append(getString(R.string.savings_goal_notifications_period_email_hint));
        }

        if (binding.firstCheckbox.isChecked()) {
            hintBuilder.append(getString(R.string.savings_goal_notifications_period_sms_hint));
        }

        String hint = hintBuilder.toString();
        binding.tvNotificationsPeriodHint.setVisibility(hint.isEmpty() ? View.GONE : View.VISIBLE);
        binding.tvNotificationsPeriodHint.setText(hint);
    }

    /**
     * Field initializers run while the instance is constructed, so these listeners exist before
     * setupListeners attaches them in onCreate.
     */
    private final CompoundButton.OnCheckedChangeListener standingOrderListener = (button, isChecked) -> SavingWithAimActivity.this.onStandingOrderToggled(button, isChecked);
    private final CompoundButton.OnCheckedChangeListener notifyListener = (button, isChecked) -> SavingWithAimActivity.this.onNotifyToggled(button, isChecked);
    private final CompoundButton.OnCheckedChangeListener aimListener = (button, isChecked) -> SavingWithAimActivity.this.onAimToggled(button, isChecked);

    /**
     * Handles the calculation response by reading the GET_AMOUNT_PART result as an amount. It
     * formats that amount with its currency and places it, with the current goal name, into the
     * goal hint.
     */
    private class CalculationCallback extends BaseResponseHandler {
        CalculationCallback() {
            super(SavingWithAimActivity.this.getNetworkDelegate());
        }

        @Override
        public void onSuccess(BaseResponse response) {
            handleCalculation((GetCalcResponse) response);
        }

        public void handleCalculation(GetCalcResponse response) {
            GetCalcResponseData data = response.getData();

            String value =
                Formatter.formatAmountWithCurrency(((CalcValueAmount) data.getResults()
                        .get(Calculator.Operation.GET_AMOUNT_PART)).getValue(),
                    Formatter.WithCurrency.YES
                );
            String goalName = binding.cetGoalName.getTextInternalOrFocus(false);
            String goalText = getString(R.string.savings_goal_hint);
            binding.tvSavingsGoalHint.setVisibility(View.VISIBLE);
            binding.tvSavingsGoalHint.setText(Formatter.formatHtml(goalText, goalName, value));
        }
    }

    /**
     * Handles the modify request. Errors and exceptions hide progress. A success with data opens
     * the confirmation screen and closes this one, and a success without data is shown as an
     * error.
     */
    private class AccountDetailsCallback extends BaseResponseHandler {
        public AccountDetailsCallback() {
            super(SavingWithAimActivity.this);
        }

        @Override
        public void handleError(BaseResponse response) {
            handleErrorResponse((GetSavingsAccountDetailsResponse) response);
        }

        @Override
        public void onException(WsException error) {
            super.onException(error);
            setLoading(false);
        }

        @Override
        public void onSuccess(BaseResponse response) {
            handleModified((GetSavingsAccountDetailsResponse) response);
        }

        public void handleErrorResponse(GetSavingsAccountDetailsResponse response) {
            // The base handler runs first, then progress is hidden, then the violations or the
            // error dialog are shown.
            super.handleError(response);
            setLoading(false);
            showAccountDetailsError(response);
        }

        public void handleModified(GetSavingsAccountDetailsResponse response) {
            if (response.getData() != null) {
                openModifyConfirmation(response.getData().getSavingDetails());
                // The activity finishes right after starting the confirmation, so going back does
                // not return to this form.
                finish();
            } else {
                setLoading(false);
                showAccountDetailsError(response);
            }
        }
    }
}
