/*
 * Handles the first step of creating a saving without a goal. onCreate starts loading the saving
 * configuration through the base class. onSavingConfigLoaded stores that configuration and then
 * loads the SAVER_CONFIG dictionary. Continue checks the name and sends an add request. On
 * success, onSavingAdded opens the second step with that request, the stored configuration and the
 * product from the intent. savingConfig stays null until onSavingConfigLoaded runs, and
 * openSecondStep forwards whatever it holds at that moment.
 */
package com.melsavia.bankpocztowy.ui.activity.savings.view.firststep;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.binding.SavingWithoutGoalBinding;

import com.melsavia.bankpocztowy.dictionary.Dictionary;
import com.melsavia.bankpocztowy.dictionary.DictionaryName;
import com.melsavia.bankpocztowy.network.pojo.SavingsProduct;
import com.melsavia.bankpocztowy.network.pojo.request.SavingAddData;
import com.melsavia.bankpocztowy.network.pojo.request.SavingAddRequestData;
import com.melsavia.bankpocztowy.network.pojo.response.GetSavingConfigResponseData;
import com.melsavia.bankpocztowy.network.response.AddSavingValidateResponse;
import com.melsavia.bankpocztowy.network.response.GetSavingConfigResponse;
import com.melsavia.bankpocztowy.ui.activity.savings.view.AbstractNewSavingsActivity;
import com.melsavia.bankpocztowy.ui.activity.savings.view.secondstep.SavingSecondStepActivity;

import kotlin.Lazy;

import timber.log.Timber;

import org.koin.java.KoinJavaComponent;

import pl.envelobank.aplikacja.R;

public class SavingWithoutAimActivity extends AbstractNewSavingsActivity {
    private final Lazy<Dictionary> dictionary = KoinJavaComponent.inject(Dictionary.class);
    private SavingWithoutGoalBinding binding;
    /**
     * Set only in onSavingConfigLoaded and read only when opening the second step.
     */
    private GetSavingConfigResponseData savingConfig;

    /**
     * Combines the trimmed account name with the product id. The id is null when the intent has no
     * SAVINGS_PRODUCT extra.
     */
    private SavingAddRequestData buildAddSavingRequest() {
        SavingAddData.SavingAddDataBuilder builder = SavingAddData.builder();

        // Surrounding whitespace is removed, so an input of "  Holiday " is sent as "Holiday".
        builder.name(this.binding.cetAccountName.getText().trim());

        builder.savingProductId(getProductIdFromIntent());
        SavingAddRequestData result = new SavingAddRequestData();
        result.setData(builder.build());
        return result;
    }

    /**
     * Returns null when the extra is absent, because getSerializableExtra yields null for a
     * missing key.
     */
    private SavingsProduct getSavingsProduct() {
        return (SavingsProduct) getIntent().getSerializableExtra("SAVINGS_PRODUCT");
    }

    private String getProductIdFromIntent(){
        String productId = null;
        if(getIntent().hasExtra("SAVINGS_PRODUCT")){
            productId = ((SavingsProduct)getIntent().getSerializableExtra("SAVINGS_PRODUCT")).getProductId();
        }

        return productId;
    }

    private void onNextClicked(View view) {
        validateAndSubmit();
    }

    /**
     * A name that is null, empty or only whitespace shows the empty-field error. Any other name
     * clears the error, turns on loading and sends the request.
     */
    private void validateAndSubmit() {
        String accountName = this.binding.cetAccountName.getTextInternalOrFocus(false);

        if (accountName == null || accountName.isBlank()) {
            this.binding.cetAccountName.setError(this.getResources().getString(R.string.empty_field));
            // Empties the field, so a whitespace-only entry does not stay visible next to the
            // error.
            this.binding.cetAccountName.setText("");
        } else {
            this.binding.cetAccountName.setError(null);
            this.setLoading(true);
            // The request object built here is the one that comes back in onSavingAdded and is
            // passed to the second step.
            addSaving(buildAddSavingRequest());
        }
    }

    @Override
    protected void onSavingConfigLoaded(GetSavingConfigResponse response) {
        savingConfig = response.getData();
        // The dictionary load starts only after the configuration has been stored.
        loadSaverConfigDictionary();
    }

    private void loadSaverConfigDictionary() {
        dictionary.getValue().loadDictionary(DictionaryName.SAVER_CONFIG);
    }

    protected void setupToolbar() {
        super.setupToolbar();
        setNavigationUp(true);
        setTitle(getText(R.string.new_savings));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SavingWithoutGoalBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar();

        binding.btnContinue.setOnClickListener(view -> onNextClicked(view));

        // Its result arrives through the onSavingConfigLoaded override.
        loadSavingConfig();
    }

    @Override
    protected void onSavingAdded(AddSavingValidateResponse addSavingsValidateResponse, SavingAddRequestData request) {
        Timber.i("addSavingsValidateResponse successfully received");
        openSecondStep(request);
    }

    private void openSecondStep(SavingAddRequestData request) {
        Intent intent = new Intent(this, SavingSecondStepActivity.class);
        intent.putExtra("SAVING_ADD_REQUEST_EXTRA", request);
        intent.putExtra("SAVING_CONFIG_RESPONSE_EXTRA", savingConfig);
        // Forwards the product from this activity's own intent; this is null when the caller did
        // not supply one.
        intent.putExtra("SAVINGS_PRODUCT", getSavingsProduct());
        startActivity(intent);
    }
}
