/*
 * Provides the shared rename screen. onCreate sets the layout, reads the OPENED_FROM_DETAILS flag,
 * binds views with the subclass header and hint, wires the buttons, and then requests the
 * violation messages dictionary while progress is shown. The form is made visible when a
 * DictionaryLoadedEvent for that dictionary arrives on the main thread. A load error instead shows
 * the error view, and its retry button hides the form and reloads. Confirm checks the name locally
 * before calling the subclass's submitName. Subclasses must touch nameEditText only after
 * super.onCreate, because bindViews assigns it.
 */
package com.melsavia.bankpocztowy.ui.activity.modifyname;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseActivity;

import com.melsavia.bankpocztowy.dictionary.Dictionary;
import com.melsavia.bankpocztowy.dictionary.DictionaryName;
import com.melsavia.bankpocztowy.event.DictionaryReceivedErrorEvent;
import com.melsavia.bankpocztowy.utils.ErrorView;
import com.melsavia.bankpocztowy.validator.TextValidators;
import com.melsavia.bankpocztowy.widget.NewCrossEditText;

import events.DictionaryLoadedEvent;

import kotlin.Lazy;

import timber.log.Timber;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.koin.java.KoinJavaComponent;

import pl.envelobank.aplikacja.R;

public abstract class ModifyNameActivity extends BaseActivity {

    /**
     * This is the dictionary loader, used only to fetch VIOLATION_MESSAGES.
     */
    private final Lazy<Dictionary> dictionaryLazy = KoinJavaComponent.inject(Dictionary.class);

    private LinearLayout formContainer;
    protected NewCrossEditText nameEditText;
    private Button confirmButton;
    private Button retryButton;
    private ViewGroup progressContainer;
    private ErrorView errorView;
    /**
     * Package-private so AccountModifyNameActivity can read it. It stays false unless the extra is
     * present and true.
     */
    boolean openedFromDetails = false;

    // Sends the entered name to the backend; returns the result of scheduling the request.
    protected abstract boolean submitName(boolean isFirstTime);

    /**
     * A string resource id, which bindViews sets as the header text.
     */
    public abstract int getModifyNameHeader();

    /**
     * An invalid name leaves the error on the field and sends no request. The boolean from
     * submitName is ignored.
     */
    private void onConfirmClicked(View view) {
        boolean isProductNameValid = validateName();
        if (isProductNameValid) {
            submitName(true);
        }
    }

    private void onRetryClicked(View view) {
        // The form and the error are hidden before reloading, so only the progress indicator shows
        // until the next event.
        formContainer.setVisibility(View.GONE);
        errorView.hide();
        requestViolationMessages();
    }

    // The form is shown only once the violation messages dictionary has been loaded.
    private void requestViolationMessages() {
        // The progress stays visible until either dictionary event handler hides it.
        showProgress(true);
        dictionaryLazy.getValue().loadDictionary(DictionaryName.VIOLATION_MESSAGES);
    }

    private void bindListeners() {
        confirmButton.setOnClickListener(this::onConfirmClicked);
        retryButton.setOnClickListener(this::onRetryClicked);
    }

    private void showForm() {
        showProgress(false);
        formContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress(boolean show) {
        // This only toggles the progress container. Subclasses call it with false from their
        // listeners' afterResult.
        progressContainer.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private boolean validateName() {
        // Rules are checked in order: empty, then disallowed characters, then length. A
        // 150-character name with a special character reports the character error, not the length
        // error.
        if ((nameEditText.getText() == null) || nameEditText.getText().isEmpty()) {
            nameEditText.setError(getString(R.string.empty_field));
            return false;
        } else {
            if (TextValidators.hasOnlyBasicTextChars(nameEditText.getText())) {
                // The limit is inclusive: 100 characters pass and 101 fail.
                if (nameEditText.getText().length() > 100) {
                    nameEditText.setError(getString(R.string.over_100_field));
                    return false;
                } else {
                    // Clears any error left from an earlier failed attempt.
                    nameEditText.setError(null);
                    return true;
                }
            } else {
                nameEditText.setError(getString(R.string.transfer_special_chars_error_restrictive));
                return false;
            }
        }
    }

    private void readOpenedFromDetails() {
        if (getIntent().getExtras() != null) {
            // Defaults to false when the key is absent.
            openedFromDetails = getIntent().getBooleanExtra("OPENED_FROM_DETAILS", false);
        }
    }

    protected void setupToolbar() {
        super.setupToolbar();
        setNavigationUp(true);
        // Every subclass gets this same title. Only the header and hint differ.
        setTitle(R.string.loans_modify_name_title);
    }

    private void bindViews() {
        // setContentView must have run first, or these lookups find nothing.
        formContainer = (LinearLayout) findViewById(R.id.mainView);
        nameEditText = (NewCrossEditText) findViewById(R.id.loanNameEditText);
        confirmButton = (Button) findViewById(R.id.confirmButton);
        retryButton = (Button) findViewById(R.id.retryButton);
        progressContainer = (ViewGroup) findViewById(R.id.progressContainer);
        errorView = new ErrorView(
                (ViewGroup) findViewById(R.id.dataErrorContainer),
                (TextView) findViewById(R.id.dataErrorText)
        );
        ((TextView) findViewById(R.id.modifyNameHeader)).setText(getModifyNameHeader());
        // This runs inside the base onCreate, before the subclass reads its extras, so
        // getFieldHint can rely only on resources.
        nameEditText.setHint(getFieldHint());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_name);
        // Runs before bindViews and before any subclass code, so openedFromDetails is ready when
        // results arrive.
        readOpenedFromDetails();
        setupToolbar();
        bindViews();
        bindListeners();
        // Called last, so progressContainer is already bound when showProgress runs.
        requestViolationMessages();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DictionaryLoadedEvent event) {
        // Loads of other dictionaries are only logged, and the form stays as it is.
        switch (event.getDictionaryName()) {
            case VIOLATION_MESSAGES:
                showForm();
                break;
            default:
                Timber.d("Unexpected dictionary: %s", event.getDictionaryName() );
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DictionaryReceivedErrorEvent event) {
        // Hides the progress. The error view then shows the exception or error code, and retrying
        // goes through onRetryClicked.
        showProgress(false);
        errorView.showErrorOrException(
                "BaseModifyNameActivity",
                event.getSpiceException(),
                event.getErrorCode()
        );
    }

    /**
     * Called from bindViews during the base onCreate, so it must not depend on fields a subclass
     * sets after super.onCreate.
     */
    protected abstract String getFieldHint();
}
