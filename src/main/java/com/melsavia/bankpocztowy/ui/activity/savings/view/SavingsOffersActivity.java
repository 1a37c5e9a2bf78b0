/*
 * Screen that shows savings offers as tabs in a view pager. Intent extras set the adapter's
 * account flag, the tab shown first, and whether back reopens the main screen on the deposits
 * fragment.
 */
package com.melsavia.bankpocztowy.ui.activity.savings.view;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity;

import pl.envelobank.aplikacja.R;

import app.adapter.SavingsPagerAdapter;
import app.base.BaseActivity;
import app.binding.SavingsFragmentBinding;

public class SavingsOffersActivity extends BaseActivity {
	/**
	 * When SHOULD_RELOAD_MAIN_SCREEN_ACTIVITY_FLAG is true, back opens the main screen on DEPOSITS
	 * instead of popping this screen. super.onBackPressed is called directly because this class
	 * overrides onBackPressed to come here.
	 */
	private void navigateBack() {
		boolean shouldClearStack = getIntent()
				.getBooleanExtra("SHOULD_RELOAD_MAIN_SCREEN_ACTIVITY_FLAG", false);
		timber.log.Timber.v("is stack clear?: %s", shouldClearStack);
		if (shouldClearStack) {
			MainScreenActivity.startWithFragment(this, MainScreenActivity.DisplayFragment.DEPOSITS);
		} else {
			timber.log.Timber.v("default on back press");
			super.onBackPressed();
		}
	}

	private void setupTabs(SavingsFragmentBinding savingsFragmentBinding) {
		savingsFragmentBinding.mainContent
				.mainContainer
				.setVisibility(View.VISIBLE);
		// Tab titles come from the savings_tabs_titles array. IS_ANY_ACCOUNT_AVAILABLE defaults to
		// false when the extra is absent.
		SavingsPagerAdapter pagerAdapter = new SavingsPagerAdapter(
				getSupportFragmentManager(),
				getResources().getStringArray(R.array.savings_tabs_titles),
				getIntent().getBooleanExtra("IS_ANY_ACCOUNT_AVAILABLE", false));
		savingsFragmentBinding.mainContent
				.viewPager
				.setAdapter(pagerAdapter);
		// The page is set only if the extra is present, so without it the pager keeps its own
		// starting page.
		if (getIntent().hasExtra("SELECTED_TAB_POSITION_KEY")) {
			savingsFragmentBinding.mainContent
					.viewPager
					.setCurrentItem(getIntent().getIntExtra("SELECTED_TAB_POSITION_KEY", 0));
		}
		// Runs after the adapter is set so the tabs are built from the adapter's pages.
		savingsFragmentBinding.mainContent
				.tabLayout.setupWithViewPager(savingsFragmentBinding.mainContent.viewPager);
	}

	protected void setupToolbar() {
		super.setupToolbar();
		setNavigationUp(true);
		setTitle(getString(R.string.new_savings));
	}

	@Override
	public void onBackPressed() {
		navigateBack();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SavingsFragmentBinding savingsFragmentBinding = SavingsFragmentBinding.inflate(getLayoutInflater());
		setContentView(savingsFragmentBinding.getRoot());
		setupToolbar();
		setupTabs(savingsFragmentBinding);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar up arrow goes through the same back logic as the system back button.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		timber.log.Timber.d("Not handled item click");
		return super.onOptionsItemSelected(item);
	}
}
