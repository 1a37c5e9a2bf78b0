/*
 * Lets the user choose how an automatic savings load is computed for one load group (transfers or
 * card transactions): a percent of the transaction with a maximum limit, a constant amount, or
 * rounding. onCreate reads the group, an optional existing Load and a saving config response from
 * the launching Intent. For that group it matches config items to SAVER_CONFIG dictionary entries
 * by label key, and each match shows and configures one option section. On confirm,
 * submitSelection checks the selected section's input and returns the choice in result extras,
 * together with the group. The selected section, the rounding circle and both amount fields are
 * saved and restored across recreation.
 */
package com.melsavia.bankpocztowy.ui.activity.savings.view.secondstep;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import app.base.BaseActivity;
import app.binding.AutoTransferOptionsBinding;
import pl.envelobank.aplikacja.R;

import com.melsavia.bankpocztowy.dictionary.Dictionary;
import com.melsavia.bankpocztowy.dictionary.DictionaryName;
import com.melsavia.bankpocztowy.dictionary.frames.DictionaryItem;
import com.melsavia.bankpocztowy.extensions.StringExtensionsKt;
import com.melsavia.bankpocztowy.helpers.SimpleTextWatcher;
import com.melsavia.bankpocztowy.network.pojo.Amount;
import com.melsavia.bankpocztowy.network.pojo.Load;
import com.melsavia.bankpocztowy.network.pojo.LoadAmount;
import com.melsavia.bankpocztowy.network.pojo.LoadPercent;
import com.melsavia.bankpocztowy.network.pojo.LoadRound;
import com.melsavia.bankpocztowy.network.pojo.response.GetSavingConfigResponseData;
import com.melsavia.bankpocztowy.network.pojo.savings.ConfigItem;
import com.melsavia.bankpocztowy.view.CircleCheckbox;
import com.melsavia.bankpocztowy.view.CircleRadioGroup;
import com.melsavia.bankpocztowy.view.CustomSeekBar;
import com.melsavia.bankpocztowy.widget.NewCrossEditText;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import org.koin.java.KoinJavaComponent;

import savings2.SavingsHelper;

import kotlin.Lazy;

public class SavingLoadOptionsActivity extends BaseActivity {
    /**
     * Resolved lazily through Koin; the dictionary is first fetched when getDictionaryItems or
     * setupRoundOption calls getValue.
     */
    private final Lazy<Dictionary> dictionaryLazy = KoinJavaComponent.inject(Dictionary.class);
    private AutoTransferOptionsBinding binding;

    private CustomSeekBar percentSeekBar;
    private NewCrossEditText maxValueEdit;
    private NewCrossEditText constValueEdit;
    private TextView plusLabel;
    private TextView minusLabel;
    private TextView percentHintText;
    private TextView roundedHintText;
    private CircleRadioGroup optionsGroup;
    private TextView constantHintText;

    private CircleCheckbox firstOptionCheckbox;
    private CircleCheckbox secondOptionCheckbox;
    private CircleCheckbox thirdOptionCheckbox;

    /**
     * Set only by setupAmountInput from the TRANSFER_AMOUNT config item; submitSelection reads
     * them when the constant-amount section is selected.
     */
    private BigDecimal minAmount, maxAmount;

    /**
     * Two fixed decimals with the default locale's symbols, e.g. 12.5 formats as "12.50"; used for
     * the constant hint and for amounts restored from saved state.
     */
    private final DecimalFormat amountFormat = new DecimalFormat("0.00");

    /**
     * Stays null unless the Intent carries EXTRA_LOAD_TYPE; findOptionTitle reuses it when
     * building the result.
     */
    private Load.LoadGroup loadGroup = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AutoTransferOptionsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Views must be bound before setupGroup, because every setup method below writes to these
        // fields.
        bindViews();
        setupListeners();
        setupToolbar();
        setNavigationUp(true);

        // The group is set up before the existing load is applied, so the seek bar's max and its
        // minimum-clamping listener are in place before progress is set from the load.
        if (getIntent().hasExtra(EXTRA_LOAD_TYPE)) {
            loadGroup = (Load.LoadGroup) getIntent().getSerializableExtra(EXTRA_LOAD_TYPE);
            setupGroup(loadGroup);
        }

        if (getIntent().hasExtra(EXTRA_LOAD)) {
            Load load = (Load) getIntent().getSerializableExtra(EXTRA_LOAD);
            // An existing load preselects its section and fills its input; for PERCENT, intValue
            // drops any fraction of the stored value.
            switch (load.getType()) {
                case PERCENT:
                    binding.optionPercentValue.setSelected(true);
                    percentSeekBar.setProgress(((LoadPercent) load).getValue().intValue());
                    maxValueEdit.setAmount(((LoadPercent) load).getLimit().getAmount().toString());
                    maxValueEdit.clearFocus();
                    break;
                case AMOUNT:
                    binding.optionConstantValue.setSelected(true);
                    constValueEdit.setCurrency("PLN");
                    constValueEdit.setAmount(((LoadAmount) load).getValue().getAmount().toString());
                    constValueEdit.clearFocus();
                    break;
                case ROUND:
                    binding.optionRoundedValue.setSelected(true);
                    // loadGroup is null here when the Intent had no group extra, and
                    // findConfigItem then looks up the null key.
                    selectRoundedOption(((LoadRound) load).getValue(), loadGroup);
                    break;
            }
        } else {
            // Defaults apply only on a fresh start: the hint shows the default constant from
            // resources and the slider starts at 5; on recreation, onRestoreInstanceState restores
            // the saved values instead.
            if (savedInstanceState == null) {
                showConstantHint(Double.valueOf(getString(R.string.savings_default_const_value)));
                percentSeekBar.setProgress(5);
            }
        }

        // Keeps the soft keyboard hidden when the screen opens, even though it has amount fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Only TRANSFER and CARD get a specific title; any other group keeps the default title but
     * still gets its options built.
     */
    private void setupGroup(Load.LoadGroup group) {
        if (group.equals(Load.LoadGroup.TRANSFER)) {
            setTitle(getText(R.string.title_transfers));
        } else if (group.equals(Load.LoadGroup.CARD)) {
            setTitle(getText(R.string.title_card_transactions));
        }

        ArrayList<DictionaryItem> items = getDictionaryItems(group);

        setupOptions(items, group);
    }

    /**
     * Linear search of the group's config list by label key that returns the first match, or null
     * when the config extra or its config is absent.
     */
    private ConfigItem findConfigItem(String name, Load.LoadGroup group) {
        if (getSavingConfigResponse() != null && getSavingConfigResponse().getConfig() != null) {
            List<ConfigItem> configItemList = getSavingConfigResponse().getConfig().getGroups().get(group);
            for (ConfigItem configItem : configItemList) {
                if (configItem.getLabelKey().equals(name)) {
                    return configItem;
                }
            }
        }
        return null;
    }

    /**
     * Each call reads and deserializes the extra again; several methods call it more than once per
     * lookup.
     */
    private GetSavingConfigResponseData getSavingConfigResponse() {
        if (getIntent().hasExtra(EXTRA_SAVING_CONFIG_RESPONSE)) {
            return (GetSavingConfigResponseData) getIntent().getSerializableExtra(EXTRA_SAVING_CONFIG_RESPONSE);
        } else {
            return null;
        }
    }

    /**
     * The result follows config order. For each config item it adds every dictionary entry with
     * the same name, so config items with no dictionary entry are left out. It returns null when
     * there is no config.
     */
    private ArrayList getDictionaryItems(Load.LoadGroup group) {
        if (getSavingConfigResponse() != null && getSavingConfigResponse().getConfig() != null) {
            LinkedHashMap<Load.LoadGroup, List<ConfigItem>> configMap = getSavingConfigResponse().getConfig().getGroups();
            List<DictionaryItem> dictionaryItems = dictionaryLazy.getValue().getItems(DictionaryName.SAVER_CONFIG);
            ArrayList<DictionaryItem> items = new ArrayList<>();

            for (ConfigItem configItem : configMap.get(group)) {
                for (DictionaryItem dictionaryItem : dictionaryItems) {
                    if (dictionaryItem.getName().equals(configItem.getLabelKey())) {
                        items.add(dictionaryItem);
                    }
                }
            }
            return items;
        } else {
            return null;
        }
    }

    private void bindViews() {
        percentSeekBar = (CustomSeekBar) findViewById(R.id.sb_percent);
        maxValueEdit = (NewCrossEditText) findViewById(R.id.et_max_value);
        constValueEdit = (NewCrossEditText) findViewById(R.id.et_const_value);
        optionsGroup = (CircleRadioGroup) findViewById(R.id.crg_options);
        constantHintText = (TextView) findViewById(R.id.tv_constant_hint_text);
        minusLabel = (TextView) findViewById(R.id.tv_minus);
        plusLabel = (TextView) findViewById(R.id.tv_plus);
        percentHintText = (TextView) findViewById(R.id.tv_percent_hint_text);
        roundedHintText = (TextView) findViewById(R.id.tv_option_rounded_hint);

        firstOptionCheckbox = (CircleCheckbox) findViewById(R.id.firstCheckbox);
        secondOptionCheckbox = (CircleCheckbox) findViewById(R.id.secondCheckbox);
        thirdOptionCheckbox = (CircleCheckbox) findViewById(R.id.thirdCheckbox);
    }

    /**
     * Click handler bound in setupListeners; it only delegates to submitSelection.
     */
    private void onConfirmClick(View view) {
        submitSelection();
    }

    /**
     * Moves focus from the max-value field to the slider and steps down by one without going below
     * the configured minimum, e.g. with minimum 1 and progress 1 nothing changes.
     */
    private void decrementPercent(int minimumValue, View view) {
        maxValueEdit.clearFocus();
        percentSeekBar.requestFocus();

        if (percentSeekBar.getProgress() > minimumValue) {
            percentSeekBar.setProgress(percentSeekBar.getProgress() - 1);
        }
    }

    /**
     * Mirrors decrementPercent: steps up by one until progress reaches the configured maximum,
     * which is also the seek bar's max.
     */
    private void incrementPercent(int maxValue, View view) {
        maxValueEdit.clearFocus();
        percentSeekBar.requestFocus();

        if (percentSeekBar.getProgress() < maxValue) {
            percentSeekBar.setProgress(percentSeekBar.getProgress() + 1);
        }
    }

    /**
     * The private keys name result extras and double as saved-instance-state keys; EXTRA_LOAD and
     * EXTRA_LOAD_TYPE are public because the launching screen supplies them.
     */
    private static final String EXTRA_OPTION_TYPE = "OPTION_SELECTED_TYPE_EXTRA";
    private static final String EXTRA_TITLE = "OPTION_SELECTED_TITLE";
    private static final String EXTRA_SAVING_CONFIG_RESPONSE = "SAVING_CONFIG_RESPONSE_EXTRA";
    private static final String EXTRA_ROUNDED = "ROUNDED_LOAD_EXTRA";
    private static final String EXTRA_PERCENT_LOAD_MAX = "PERCENT_MAX_VALUE";
    private static final String EXTRA_PERCENT_LOAD_MAX_CURRENCY = "PERCENT_MAX_VALUE_CURRENCY";
    private static final String EXTRA_PERCENT_LOAD_VALUE = "PERCENT_VALUE";
    private static final String EXTRA_AMOUNT_LOAD_VALUE = "AMOUNT_VALUE";
    private static final String EXTRA_AMOUNT_LOAD_VALUE_CURRENCY = "AMOUNT_VALUE_CURRENCY";
    public static final String EXTRA_LOAD = "LOAD_EXTRA";
    public static final String EXTRA_LOAD_TYPE = "LOAD TYPE EXTRA";

    /**
     * Validation runs only for the selected section, and any failure shows an error on the field
     * and returns without setting a result. For PERCENT, the max field's internal string must be
     * non-empty and not exactly "0.00".
     */
    private void submitSelection() {
        Load.LoadAlgorithm selectedType = null;

        if (binding.rswRoundedGroup.getSelectedSection() != null && binding.rswRoundedGroup.getSelectedSection().getType() == Load.LoadAlgorithm.PERCENT) {
            if (maxValueEdit.getAmountInternal(true) == null ||
                    maxValueEdit.getAmountInternal(true).isEmpty() ||
                    maxValueEdit.getAmountInternal(true).equals("0.00")) {

                maxValueEdit.setError(getResources().getString(R.string.empty_field));
                return;
            } else {
                maxValueEdit.setError(null);
            }
        }

        // The amount must not exceed maxAmount and must be above minAmount's intValue, e.g. with
        // minimum 10 an amount of 10.00 is rejected and 10.01 accepted.
        if (binding.rswRoundedGroup.getSelectedSection() != null && binding.rswRoundedGroup.getSelectedSection().getType() == Load.LoadAlgorithm.AMOUNT) {
            // The currency is set before the amount is read, so validation and the result extra
            // use the same currency.
            constValueEdit.setCurrency("PLN");
            if (constValueEdit.getAmountInternal(true) == null || constValueEdit.getAmountInternal(true).isEmpty()) {
                constValueEdit.setError(getResources().getString(R.string.empty_field));
                return;
            } else if (constValueEdit.getAmount() > maxAmount.doubleValue()) {
                constValueEdit.setError(getString(R.string.savings_load_max_amount_error, maxAmount.toString()));
                return;
            } else if (constValueEdit.getAmount() <= minAmount.intValue()) {
                constValueEdit.setError(getString(R.string.savings_load_invalid_amount_error));
                return;
            } else {
                constValueEdit.setError(null);
            }
        }

        // Each type returns its own extras: the percent value and max limit, the constant amount,
        // or the selected rounding circle's data.
        Intent intent = new Intent();

        // With no section selected, or a section without a type, no type-specific extras are
        // added.
        if (binding.rswRoundedGroup.getSelectedSection() != null && binding.rswRoundedGroup.getSelectedSection().getType() != null) {
            switch (binding.rswRoundedGroup.getSelectedSection().getType()) {
                case PERCENT:
                    selectedType = Load.LoadAlgorithm.PERCENT;
                    intent.putExtra(EXTRA_PERCENT_LOAD_VALUE, percentSeekBar.getProgress());
                    intent.putExtra(EXTRA_PERCENT_LOAD_MAX, maxValueEdit.getAmountInternal(true));
                    intent.putExtra(EXTRA_PERCENT_LOAD_MAX_CURRENCY, "PLN");
                    break;
                case AMOUNT:
                    selectedType = Load.LoadAlgorithm.AMOUNT;
                    intent.putExtra(EXTRA_AMOUNT_LOAD_VALUE, constValueEdit.getAmountInternal(true));
                    intent.putExtra(EXTRA_AMOUNT_LOAD_VALUE_CURRENCY, "PLN");
                    break;
                case ROUND:
                    selectedType = Load.LoadAlgorithm.ROUND;
                    intent.putExtra(EXTRA_ROUNDED, optionsGroup.getSelectedCircle().getData());
                    break;
            }
        }

        // The type and title are added only when a type was resolved; otherwise the result carries
        // just the group.
        if (selectedType != null) {
            intent.putExtra(EXTRA_OPTION_TYPE, selectedType);
            // The title is the group's dictionary entry whose label key ends with the algorithm name.
            intent.putExtra(EXTRA_TITLE, findOptionTitle(selectedType));
        }

        // The group is echoed back so the caller knows which group the choice belongs to; the
        // finish call is skipped if the activity is already finishing.
        intent.putExtra(EXTRA_LOAD_TYPE, getIntent().getSerializableExtra(EXTRA_LOAD_TYPE));
        setResult(Activity.RESULT_OK, intent);
        if (!isFinishing()) {
            finish();
        }
    }




    /**
     * Rebuilds the group's dictionary items and returns the first value whose name ends with "_"
     * plus the algorithm name, e.g. "TRANSFER_AMOUNT" for AMOUNT; it returns null when nothing
     * matches or there is no config.
     */
    private String findOptionTitle(Load.LoadAlgorithm type) {
        List<DictionaryItem> items = getDictionaryItems(loadGroup);
        if (items != null) {
            for (DictionaryItem item : items) {
                if (item.getName().endsWith("_" + type.name())) {
                    return item.getValue();
                }
            }
        }
        return null;
    }

    /**
     * Only the confirm button is wired here; the slider and plus/minus listeners are set in
     * setupPercentOption, because they need the configured bounds.
     */
    private void setupListeners() {
        binding.btnConfirm.setOnClickListener(this::onConfirmClick);
    }

    /**
     * Fills the hint template with the amount to two decimals, e.g. 20 becomes "20.00"; the amount
     * field's watcher calls it on every text change.
     */
    private void showConstantHint(Double amount) {
        String format = String.format(getString(R.string.option_constant_hint_text), amountFormat.format(amount));
        constantHintText.setText(format);
    }

    /**
     * Uses the CARD_ROUND items if that key exists in the group, otherwise TRANSFER_ROUND; with
     * neither, the list stays empty and nothing is selected.
     */
    private void selectRoundedOption(Amount amount, Load.LoadGroup group) {
        List<ConfigItem> roundConfigItems = new ArrayList<>();
        if (findConfigItem("CARD_ROUND", group) != null) {
            roundConfigItems = findConfigItem("CARD_ROUND", group).getItems();
        } else if (findConfigItem("TRANSFER_ROUND", group) != null) {
            roundConfigItems = findConfigItem("TRANSFER_ROUND", group).getItems();
        }

        for (ConfigItem configItem : roundConfigItems) {
            // Config values are compared with the amount printed with no decimals in the default
            // locale, e.g. 5.00 becomes "5" and 4.5 rounds half-up to "5"; each match selects its
            // circle, so the last match wins.
            if (configItem.getValue().equals(String.format(Locale.getDefault(), "%.0f", amount.getAmount()))) {
                optionsGroup.setSelectedCircleByIndex(roundConfigItems.indexOf(configItem));
            }
        }
    }

    /**
     * Titles the constant section with the capitalized dictionary value and tags it AMOUNT, so
     * submitSelection's switch can identify it.
     */
    private void setupAmountOption(Load.LoadGroup group, DictionaryItem item) {
        binding.optionConstantValue.setTitle(StringExtensionsKt.capitalize(item.getValue()));
        binding.optionConstantValue.setVisibility(View.VISIBLE);
        binding.optionConstantValue.setType(Load.LoadAlgorithm.AMOUNT);
        setupAmountInput(group);
    }

    /**
     * The bounds always come from the TRANSFER_AMOUNT config item, whatever the group.
     */
    private void setupAmountInput(Load.LoadGroup group) {
        ConfigItem amountConfigItem = findConfigItem("TRANSFER_AMOUNT", group);
        minAmount = amountConfigItem.getMin();
        maxAmount = amountConfigItem.getMax();

        constValueEdit.setCurrency("PLN");
        // An empty field is prefilled with the configured maximum, so a fresh screen starts at the
        // largest allowed constant.
        if (constValueEdit != null && constValueEdit.getAmountInternal(true).isEmpty()) {
            constValueEdit.setAmount(maxAmount.toString());
        }
        // Keeps the hint in step with the typed amount.
        constValueEdit.setTextWatcher(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                showConstantHint(constValueEdit.getAmount());
            }
        });
    }

    /**
     * The config's min and max are truncated to whole percents; the max becomes the seek bar's
     * upper bound, and the min is enforced by the listener below.
     */
    private void setupPercentOption(Load.LoadGroup group, String opt) {
        ConfigItem percentConfigItem = findConfigItem(opt, group);
        final int minValue = percentConfigItem.getMin().intValue();
        final int maxValue = percentConfigItem.getMax().intValue();

        maxValueEdit.setCurrency("PLN");
        percentSeekBar.setMax(maxValue);
        percentSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Any progress below the minimum, whether from a drag or setProgress, snaps back,
                // e.g. with minimum 1 a drag to 0 becomes 1; the nested change event then passes
                // the check.
                if (seekBar.getProgress() < minValue) {
                    seekBar.setProgress(minValue);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Starting a drag takes focus away from the max-value field, as the plus and minus
                // labels also do.
                maxValueEdit.clearFocus();
                percentSeekBar.requestFocus();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The bounds are captured as finals for the lambdas, so later config changes do not affect
        // these handlers.
        minusLabel.setOnClickListener(v -> decrementPercent(minValue, v));
        plusLabel.setOnClickListener(v -> incrementPercent(maxValue, v));

        // Only TRANSFER and CARD get a percent hint; other groups leave the text unchanged.
        if (group.equals(Load.LoadGroup.TRANSFER)) {
            percentHintText.setText(R.string.option_transfer_percent_value_hint_const);
        } else if (group.equals(Load.LoadGroup.CARD)) {
            percentHintText.setText(R.string.option_card_percent_value_hint_const);
        }
    }

    /**
     * SavingsHelper.matchConfigItems pairs the rounding config items with their dictionary
     * entries; those entries label the checkboxes.
     */
    private void setupRoundOption(Load.LoadGroup group, String opt) {
        ConfigItem roundConfigItem = findConfigItem(opt, group);
        List<ConfigItem> items = roundConfigItem.getItems();
        List<DictionaryItem> dictionaryItems = dictionaryLazy.getValue().getItems(DictionaryName.SAVER_CONFIG);

        List<DictionaryItem> dictionaryPositions = SavingsHelper.matchConfigItems(items, dictionaryItems);

        for (ConfigItem configItem : items) {
            // Selects the first default item only while no circle is selected, so a selection made
            // earlier is kept.
            if (configItem.getIsDef() && optionsGroup.getSelectedCircle() == null) {
                optionsGroup.setSelectedCircleByIndex(items.indexOf(configItem));
            }
        }

        // Checkboxes are filled in list order for one to three matched entries; no other count
        // sets up any checkbox.
        switch (dictionaryPositions.size()) {

            case 0:
                break;
            case 1:
                firstOptionCheckbox.setup(dictionaryPositions.get(0));
                break;
            case 2:
                secondOptionCheckbox.setup(dictionaryPositions.get(1));
                firstOptionCheckbox.setup(dictionaryPositions.get(0));
                break;
            case 3:
                thirdOptionCheckbox.setup(dictionaryPositions.get(2));
                secondOptionCheckbox.setup(dictionaryPositions.get(1));
                firstOptionCheckbox.setup(dictionaryPositions.get(0));
                break;
        }

        // Chooses the rounded-section hint by group, using the same string resources as the
        // percent hint.
        if (group.equals(Load.LoadGroup.TRANSFER)) {
            roundedHintText.setText(R.string.option_transfer_percent_value_hint_const);
        } else if (group.equals(Load.LoadGroup.CARD)) {
            roundedHintText.setText(R.string.option_card_percent_value_hint_const);
        }
    }

    /**
     * Titles the percent section, makes it visible and tags it PERCENT before configuring the
     * slider from the config item named by labelKey.
     */
    private void showPercentOption(Load.LoadGroup group, DictionaryItem item, String labelKey) {
        binding.optionPercentValue.setTitle(StringExtensionsKt.capitalize(item.getValue()));
        binding.optionPercentValue.setVisibility(View.VISIBLE);
        binding.optionPercentValue.setType(Load.LoadAlgorithm.PERCENT);
        setupPercentOption(group, labelKey);
    }

    /**
     * Titles the rounding section, makes it visible and tags it ROUND before building the circles
     * from the config item named by labelKey.
     */
    private void showRoundOption(Load.LoadGroup group, DictionaryItem item, String labelKey) {
        binding.optionRoundedValue.setTitle(StringExtensionsKt.capitalize(item.getValue()));
        binding.optionRoundedValue.setVisibility(View.VISIBLE);
        binding.optionRoundedValue.setType(Load.LoadAlgorithm.ROUND);
        setupRoundOption(group, labelKey);
    }

    /**
     * Dispatches on the dictionary name; names other than the five handled here show no section,
     * and sections stay hidden unless a matching entry exists.
     */
    private void setupOptions(ArrayList<DictionaryItem> items, Load.LoadGroup group) {

        for (DictionaryItem item : items) {
            switch (item.getName()) {
                case "CARD_PERCENT":
                    showPercentOption(group, item, "CARD_PERCENT");
                    break;

                case "TRANSFER_PERCENT":
                    showPercentOption(group, item, "TRANSFER_PERCENT");
                    break;

                case "TRANSFER_ROUND":
                    showRoundOption(group, item, "TRANSFER_ROUND");
                    break;

                case "CARD_ROUND":
                    showRoundOption(group, item, "CARD_ROUND");
                    break;

                case "TRANSFER_AMOUNT":
                    setupAmountOption(group, item);
                    break;
            }
        }

    }

    /**
     * This runs after onCreate, so saved values override those applied there from the load extra;
     * nothing is restored unless the option key was saved.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        if (savedInstanceState != null) {
            final String EXTRA_OPTION = EXTRA_OPTION_TYPE;

            if (savedInstanceState.containsKey(EXTRA_OPTION)) {
                int selected = savedInstanceState.getInt(EXTRA_OPTION);

                // -1 marks that no section was selected when the state was saved.
                if (selected != -1) {
                    binding.rswRoundedGroup.setSelectedByIndex(selected);
                }

                optionsGroup.setSelectedCircleByIndex(savedInstanceState.getInt(EXTRA_ROUNDED));

                maxValueEdit.setCurrency(savedInstanceState.getString(EXTRA_PERCENT_LOAD_MAX_CURRENCY));
                // Saved doubles are turned back into two-decimal strings before being set, e.g.
                // 150.0 becomes "150.00".
                maxValueEdit.setAmount(amountFormat.format(savedInstanceState.getDouble(EXTRA_PERCENT_LOAD_MAX)));

                constValueEdit.setCurrency(savedInstanceState.getString(EXTRA_AMOUNT_LOAD_VALUE_CURRENCY));
                constValueEdit.setAmount(amountFormat.format(savedInstanceState.getDouble(EXTRA_AMOUNT_LOAD_VALUE)));
            }
        }
    }

    /**
     * Indices come from indexOfChild, which gives -1 when nothing is selected; amounts are stored
     * as doubles and currencies as strings, and onRestoreInstanceState reads them back under the
     * same keys.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt(EXTRA_OPTION_TYPE, binding.rswRoundedGroup.indexOfChild(binding.rswRoundedGroup.getSelectedSection()));

        CircleCheckbox selectedCircle = optionsGroup.getSelectedCircle();

        outState.putInt(EXTRA_ROUNDED, optionsGroup.indexOfChild(selectedCircle));

        outState.putDouble(EXTRA_PERCENT_LOAD_MAX, maxValueEdit.getAmount());
        outState.putString(EXTRA_PERCENT_LOAD_MAX_CURRENCY, maxValueEdit.getCurrency());
        outState.putDouble(EXTRA_AMOUNT_LOAD_VALUE, constValueEdit.getAmount());
        outState.putString(EXTRA_AMOUNT_LOAD_VALUE_CURRENCY, constValueEdit.getCurrency());
    }
}
