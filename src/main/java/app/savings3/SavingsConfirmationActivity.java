/*
 * Abstract result screen that shows an icon, subtitle and buttons for a successful or failed
 * savings operation. onCreate inflates the binding, wires listeners and the toolbar, and reads the
 * success flag from the intent. It then fills the view for that outcome. The flag also decides
 * where the continue button and back press lead. Subclasses supply how the subtitle is shown and
 * the two navigation targets.
 */
package app.savings3;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melsavia.bankpocztowy.network.pojo.Account;
import com.melsavia.bankpocztowy.network.pojo.response.AccountState;
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity;
import com.melsavia.bankpocztowy.ui.activity.savings.view.SavingsOffersActivity;

import app.base.BaseActivity;

import app.binding.DepositBreakConfirmationBinding;

import pl.envelobank.aplikacja.R;

public abstract class SavingsConfirmationActivity extends BaseActivity {

	protected DepositBreakConfirmationBinding binding;
	/**
	 * Stays false when the intent has no extras or no SUCCESS_FLAG.
	 */
	protected boolean success;
	/**
	 * This field and accountType are set only from an ACCOUNT extra in showPositiveResult, and are
	 * null otherwise.
	 */
	private AccountState accountState;
	private String accountType;

	private void showResult() {
		binding.closeFooter.setVisibility(View.VISIBLE);
		if (success) {
			showPositiveResult();
		} else {
			showNegativeResult();
		}
	}

	private void readSuccessFlag() {
		if (getIntent().getExtras() != null) {
			success = getIntent().getBooleanExtra("SUCCESS_FLAG", false);
		}
	}

	private void setupScreen() {
		bindListeners();
		super.setupToolbar();
		setTitle(R.string.title_deposit_confirm);
	}

	/**
	 * On success this opens the offers screen and asks it to reload; on failure it goes to the
	 * subclass's savings overview.
	 */
	private void onContinueClicked(View view) {
		if (success) {
			Intent intent = new Intent(this, SavingsOffersActivity.class);
			intent.putExtra("SHOULD_RELOAD_MAIN_SCREEN_ACTIVITY_FLAG", true);
			startActivity(intent);
		} else {
			openSavingsOverview();
		}
	}

	private void onDashboardClicked(View view) {
		MainScreenActivity.startWithFragment(this, MainScreenActivity.DisplayFragment.DASHBOARD);
	}

	private void onHistoryClicked(View view) {
		MainScreenActivity.startWithFragment(this, MainScreenActivity.DisplayFragment.HISTORY);
	}

	private void onBackClicked(View view) {
		openMainScreen();
	}

	private void onNewSavingsClicked(View view) {
		openSavingsOverview();
	}

	/**
	 * backToDepositButton is not wired here, because its action depends on the outcome and is set
	 * by the show*Result methods.
	 */
	private void bindListeners() {

		binding.savingsShortcut.setOnClickListener(this::onContinueClicked);
		binding.dashboardShortcut.setOnClickListener(this::onDashboardClicked);
		binding.historyShortcut.setOnClickListener(this::onHistoryClicked);

	}

	private void showReason() {
		String reason = getIntent().getStringExtra("REASON_MESSAGE");
		if (reason != null) {
			binding.reasonTextView.setText(reason);
			binding.reasonTextView.setVisibility(View.VISIBLE);
		} else {
			// With no REASON_MESSAGE extra, the reason view is hidden.
			binding.reasonTextView.setVisibility(View.GONE);
		}
	}

	private void showNegativeResult() {
		binding.iconView.setImageResource(R.drawable.ic_confirmation_negative);
		setSubtitle(getResources().getString(R.string.savings_break_confirmation_closed_negative));
		showReason();
		binding.savingsShortcutTextView.setText(R.string.savings_confirmation_go_to_savings);
		binding.backToDepositButton.setText(R.string.savings_modify_retry);
		binding.backToDepositButton.setOnClickListener(this::onBackClicked);
	}

	private void showPositiveResult() {

		if (getIntent().hasExtra("ACCOUNT")) {
			// The extra must hold an Account with a non-null account type, or this line throws.
			Account account = (Account) getIntent().getSerializableExtra("ACCOUNT");
			accountType = account.getAccountType().name();
			accountState = account.getState();
		}

		binding.iconView.setImageResource(R.drawable.ic_accept);
		binding.savingsShortcutTextView.setText(R.string.savings_break_confirmation_new_savings);
		binding.backToDepositButton.setOnClickListener(this::onNewSavingsClicked);

		// Type SAVER in a state other than SAVER_EMPTY takes the first branch. Any SAVER_EMPTY
		// account takes the second. Anything else takes the deposit texts, including a missing
		// ACCOUNT extra.
		if (this.accountType != null && !this.accountType.isEmpty() && this.accountType.equals("SAVER") && this.accountState != AccountState.SAVER_EMPTY) {
			binding.backToDepositButton.setText(R.string.savings_break_confirmation_button);
			setSubtitle(getResources().getString(R.string.savings_break_confirmation_closed_positive));
		} else if (this.accountState == AccountState.SAVER_EMPTY) {
			binding.backToDepositButton.setText(R.string.savings_break_confirmation_button);
			setSubtitle(getResources().getString(R.string.savings_empty_confirmation_closed_positive));
		} else {
			binding.backToDepositButton.setText(R.string.deposit_break_confirmation_interests_button);
			setSubtitle(getResources().getString(R.string.deposit_break_confirmation_closed));
		}
	}

	@Override
	public void onBackPressed() {
		if (this.success) {
			openSavingsOverview();
		} else {
			openMainScreen();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The binding must exist before setupScreen dereferences it, and readSuccessFlag must run
		// before showResult branches on success.
		super.onCreate(savedInstanceState);
		binding = DepositBreakConfirmationBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		setupScreen();
		bindListeners();
		readSuccessFlag();
		showResult();
	}

	protected abstract void setSubtitle(String result);

	protected abstract void openSavingsOverview();

	protected abstract void openMainScreen();
}
