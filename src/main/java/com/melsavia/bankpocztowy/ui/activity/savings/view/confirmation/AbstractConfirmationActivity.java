/*
 * Base for result screens shown after a savings operation. onCreate inflates the shared binding,
 * sets the toolbar, asks the subclass to fill the status through showStatus, and wires three
 * footer shortcuts to the dashboard, deposits and history fragments of the main screen. Back
 * behaviour depends on two intent extras: the from-settings flag and the product id.
 */
package com.melsavia.bankpocztowy.ui.activity.savings.view.confirmation;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.melsavia.bankpocztowy.accounts.details.AccountDetailsActivity;
import com.melsavia.bankpocztowy.accounts.details.AccountDetailsMode;
import com.melsavia.bankpocztowy.settings.main.PreferencesActivity;
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity;
import com.melsavia.bankpocztowy.utils.Formatter;

import pl.envelobank.aplikacja.R;

import app.base.BaseActivity;
import app.binding.SavingConfirmationBinding;

abstract class AbstractConfirmationActivity extends BaseActivity {
	/**
	 * Assigned in onCreate before showStatus runs. Subclasses rely on it being set by then.
	 */
	protected SavingConfirmationBinding binding;

	private void bindClickListeners() {
		binding.savingsShortcut
				.setOnClickListener(this::openDepositsScreen);
		binding.dashboardShortcut
				.setOnClickListener(this::openDashboardScreen);
		binding.historyShortcut
				.setOnClickListener(this::openHistoryScreen);
	}

	private void openDashboardScreen(final View view) {
		MainScreenActivity.startWithFragment(AbstractConfirmationActivity.this, MainScreenActivity.DisplayFragment.DASHBOARD);
	}

	private void openDepositsScreen(final View view) {
		MainScreenActivity.startWithFragment(AbstractConfirmationActivity.this, MainScreenActivity.DisplayFragment.DEPOSITS);
	}

	private void openHistoryScreen(final View view) {
		MainScreenActivity.startWithFragment(AbstractConfirmationActivity.this, MainScreenActivity.DisplayFragment.HISTORY);
	}

	private void setupToolbarTitle() {
		super.setupToolbar();
		setNavigationUpDefault();
		setTitle(R.string.title_deposit_confirm);
	}

	/**
	 * The string is run through Formatter.formatHtml, so callers may pass markup.
	 */
	protected void setStatusMessage(final String html) {
		binding.upperInfoText.setText(Formatter.formatHtml(html));
	}

	/**
	 * Checked in order. If started from settings, preferences open and this screen finishes.
	 * Otherwise a non-empty PRODUCT ID opens the account details, and this screen is not finished.
	 * Otherwise the main screen opens on DEPOSITS with CLEAR_TOP and this screen finishes.
	 */
	@Override
	public void onBackPressed() {
		final String accountNumber = getIntent().getStringExtra("PRODUCT ID");
		if (isStartedFromSettings()) {
			startActivity(PreferencesActivity.createIntent(this));
			finish();
		} else if (accountNumber != null && accountNumber.length() > 0) {

			AccountDetailsActivity.start(this, accountNumber, AccountDetailsMode.SAVINGS, true,
					MainScreenActivity.DisplayFragment.DEPOSITS);
		} else {
			Intent intent = new Intent(AbstractConfirmationActivity.this, MainScreenActivity.class);
			intent.putExtra("DISPLAY_FRAGMENT", MainScreenActivity.DisplayFragment.DEPOSITS);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		// The binding must be inflated before showStatus, because subclasses write into its views.
		super.onCreate(savedInstanceState);
		binding = SavingConfirmationBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		setupToolbarTitle();
		showStatus();
		bindClickListeners();
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Called once from onCreate, after the content view and toolbar are set.
	 */
	abstract void showStatus();

	/**
	 * Returns false when the extra is absent.
	 */
	protected boolean isStartedFromSettings() {
		return getIntent().getBooleanExtra("IS ACTIVITY STARTED FROM SETTINGS", false);
	}
}
