/*
 * Base screen for creating a savings product. It sends the add-saving validation,
 * main-savings-accounts and saving-config requests through the spice manager, each with its own
 * callback that hides the progress container on failure and forwards results to hook methods that
 * subclasses override: onSavingAdded, onSavingAccountsLoaded, onSavingConfigLoaded and
 * showEdgeCase. The accounts callback can go on to loadSavingsProducts, which picks an EdgeCase
 * for showEdgeCase. Any layout used by a subclass must contain a view with id progressContainer,
 * because setProgressVisibility looks it up on each call.
 */
package com.melsavia.bankpocztowy.ui.activity.savings.view;

import android.view.View;

import com.melsavia.bankpocztowy.dictionary.ViolationFormatter;
import com.melsavia.bankpocztowy.network.WsException;
import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.pojo.ErrorCode;
import com.melsavia.bankpocztowy.network.pojo.request.SavingAddRequestData;
import com.melsavia.bankpocztowy.network.pojo.response.GetSavingsProductResponse;
import com.melsavia.bankpocztowy.network.request.AddSavingValidateRequest;
import com.melsavia.bankpocztowy.network.request.GetSavingConfigRequest;
import com.melsavia.bankpocztowy.network.request.GetSavingsProductsRequest;
import com.melsavia.bankpocztowy.network.request.MainSavingAccountsRequest;
import com.melsavia.bankpocztowy.network.response.AddSavingValidateResponse;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.GetSavingConfigResponse;
import com.melsavia.bankpocztowy.network.response.MainSavingAccountsResponse;
import com.melsavia.bankpocztowy.utils.DialogUtils;

import java.util.ArrayList;

import org.koin.java.KoinJavaComponent;

import pl.envelobank.aplikacja.R;
import kotlin.Lazy;

import app.base.BaseActivity;

public abstract class AbstractNewSavingsActivity extends BaseActivity {
	/**
	 * Resolved through Koin on the first getValue call, which happens only when a validation
	 * response carries violations.
	 */
	private final Lazy violationHandler = KoinJavaComponent.inject(ViolationFormatter.class);

	/**
	 * The request data is kept in the callback so that onSavingAdded receives both the response
	 * and the data that produced it. Progress is not shown here, but the callback hides it on
	 * every outcome.
	 */
	protected boolean addSaving(final SavingAddRequestData savingAddRequestData) {
		return getSpiceManager()
				.execute(new AddSavingValidateRequest(savingAddRequestData), new AddSavingValidateCallback(savingAddRequestData), true);
	}

	/**
	 * Hook for subclasses. The base returns null, so the accounts callback falls through to
	 * loadSavingsProducts(true) when auto-loading does not apply.
	 */
	protected ArrayList getCachedSavingAccounts() {
		return null;
	}

	/**
	 * Shows field violations only for INVALID_INPUT_DATA with a non-empty violation list. Any
	 * other error code is left to the generic error handling that runs before this in the
	 * callback. The list is handed over as a new ArrayList.
	 */
	protected void handleValidationViolations(final AddSavingValidateResponse response) {
		if (response.getErrorCode() == ErrorCode.INVALID_INPUT_DATA
				&& response.getData() != null
				&& response.getData().getViolations() != null
				&& !response.getData().getViolations().isEmpty()) {
			((ViolationFormatter) violationHandler.getValue())
					.showNetworkViolations(new ArrayList<>(response.getData().getViolations()), this);
		}
	}

	protected boolean loadMainSavingAccounts() {
		return getSpiceManager().execute(new MainSavingAccountsRequest(), new SavingAccountsCallback(), true);
	}

	protected boolean loadSavingConfig() {
		return getSpiceManager().execute(new GetSavingConfigRequest(), new SavingConfigCallback(), true);
	}

	/**
	 * Shows progress, then maps two flags to one of four edge cases. Example: a non-empty retail
	 * list with isBpAccount false gives SAVINGS_NO_BP_NO_ADD_YES, and an empty list with
	 * isBpAccount true gives SAVINGS_NO_BP_YES_ADD_NO. The success path does not hide progress, so
	 * that is left to the showEdgeCase override.
	 */
	protected void loadSavingsProducts(boolean isBpAccount) {
		setProgressVisibility(true);
		GetSavingsProductsRequest request = new GetSavingsProductsRequest();
		getSpiceManager().execute(request, new BaseResponseHandler(this) {
			@Override
			public void handleError(final BaseResponse response) {
				handleProductsError((GetSavingsProductResponse) response);
			}

			@Override
			public void onException(final WsException exception) {
				super.onException(exception);
				setProgressVisibility(false);
			}

			@Override
			public void onSuccess(final BaseResponse response) {
				handleProductsResponse((GetSavingsProductResponse) response);
			}

			// Shows an error dialog for the response's error code and hides progress, so the
			// screen is not left loading.
			public void handleProductsError(GetSavingsProductResponse response) {
				DialogUtils.showErrorDialog(AbstractNewSavingsActivity.this, response.getErrorCode());
				setProgressVisibility(false);
			}

			public void handleProductsResponse(GetSavingsProductResponse response) {
				if (hasSavingProducts(response)) {
					if (isBpAccount) {
						showEdgeCase(EdgeCase.SAVINGS_NO_BP_YES_ADD_YES);
					} else {
						showEdgeCase(EdgeCase.SAVINGS_NO_BP_NO_ADD_YES);
					}
				} else {
					if (isBpAccount) {
						showEdgeCase(EdgeCase.SAVINGS_NO_BP_YES_ADD_NO);
					} else {
						showEdgeCase(EdgeCase.SAVINGS_NO_BP_NO_ADD_NO);
					}
				}
			}

			// Any null in the chain, an error flag, or an empty retail list yields false, which
			// selects one of the two "ADD_NO" cases.
			private boolean hasSavingProducts(GetSavingsProductResponse response) {
				return response != null
						&& !response.hasError()
						&& response.getData() != null
						&& response.getData().getSavingProducts() != null
						&& response.getData().getSavingProducts() != null
						&& response.getData().getSavingProducts().getRetail() != null
						&& !response.getData().getSavingProducts().getRetail().isEmpty();
			}
		}, false);
	}

	/**
	 * Empty default. Subclasses override it to receive either the server list or the cached list.
	 */
	protected void onSavingAccountsLoaded(ArrayList accounts) {
	}

	/**
	 * Empty default, called after a validation response that is not an error.
	 */
	protected void onSavingAdded(final AddSavingValidateResponse response, final SavingAddRequestData savingAddRequest) {
	}

	/**
	 * Empty default, reached only when the response carries a non-null config.
	 */
	protected void onSavingConfigLoaded(GetSavingConfigResponse response) {
	}

	@Override
	public void setProgressVisibility(boolean isVisible) {
		findViewById(R.id.progressContainer).setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Empty default. Subclasses decide how an EdgeCase's title, subtitle and fallback key are
	 * displayed.
	 */
	protected void showEdgeCase(EdgeCase edgeCase) {
	}

	/**
	 * Each constant pairs a title resource and a subtitle resource with a button fallback key. The
	 * "ADD_YES" cases use SAVER_PRODUCTS_FALLBACK and the "ADD_NO" cases use OFFER_FALLBACK.
	 */
	public enum EdgeCase {
		SAVINGS_NO_BP_YES_ADD_YES(R.string.savings_no_savings_account_linked, R.string.savings_no_main_account_hint,
				"SAVER_PRODUCTS_FALLBACK"),
		SAVINGS_NO_BP_NO_ADD_YES(R.string.savings_no_savers, R.string.savings_no_main_account_hint, "SAVER_PRODUCTS_FALLBACK"),
		SAVINGS_UNDER_ACTIVATION(R.string.savings_under_activation, R.string.savings_no_main_account_hint, "SAVER_PRODUCTS_FALLBACK"),
		SAVINGS_NO_BP_NO_ADD_NO(R.string.savings_no_savers, R.string.savings_offer_other_products, "OFFER_FALLBACK"),
		SAVINGS_NO_BP_YES_ADD_NO(R.string.savings_no_savers, R.string.savings_offer_other_products, "OFFER_FALLBACK");
		private final String buttonFallback;
		private final int subtitle;
		private final int title;

		EdgeCase(int title, int subtitle, String buttonFallback) {
			this.title = title;
			this.subtitle = subtitle;
			this.buttonFallback = buttonFallback;
		}

		public String getButtonFallback() {
			return buttonFallback;
		}

		public int getSubtitle() {
			return subtitle;
		}

		public int getTitle() {
			return title;
		}
	}

	private class AddSavingValidateCallback extends BaseResponseHandler {
		private final SavingAddRequestData savingAddRequest;

		AddSavingValidateCallback(SavingAddRequestData savingAddRequest) {
			super(getNetworkDelegate());
			this.savingAddRequest = savingAddRequest;
		}

		@Override
		public void handleError(final BaseResponse response) {
			handleAddValidateSuccess((AddSavingValidateResponse) response);
		}

		@Override
		public void onException(final WsException exception) {
			super.onException(exception);
			setProgressVisibility(false);
		}

		@Override
		public void onSuccess(final BaseResponse response) {
			onAddValidateDone((AddSavingValidateResponse) response);
		}

		/**
		 * Runs for error responses. It applies the base error handling first, then hides progress,
		 * then shows any violations the response lists.
		 */
		public void handleAddValidateSuccess(AddSavingValidateResponse response) {
			super.handleError(response);
			setProgressVisibility(false);
			handleValidationViolations(response);
		}

		/**
		 * Progress is hidden before the hook runs, so the hook may show it again for a follow-up
		 * request.
		 */
		public void onAddValidateDone(AddSavingValidateResponse response) {
			setProgressVisibility(false);
			onSavingAdded(response, savingAddRequest);
		}
	}

	private class SavingAccountsCallback extends BaseResponseHandler {

		SavingAccountsCallback() {
			super(getNetworkDelegate());
		}

		@Override
		public void handleError(final BaseResponse response) {
			handleAccountsSuccess((MainSavingAccountsResponse) response);
		}

		@Override
		public void onException(final WsException exception) {
			super.onException(exception);
			setProgressVisibility(false);
		}

		@Override
		public void onSuccess(final BaseResponse response) {
			handleAccountsResponse((MainSavingAccountsResponse) response);
		}

		public void handleAccountsSuccess(MainSavingAccountsResponse response) {
			super.handleError(response);
			setProgressVisibility(false);
		}

		/**
		 * Three ways out. Fresh accounts are used when auto-loading applies; otherwise cached
		 * accounts are used if the subclass supplies them; otherwise the savings products are
		 * loaded with isBpAccount true.
		 */
		public void handleAccountsResponse(MainSavingAccountsResponse response) {
			if (shouldAutoLoadAccounts(response)) {
				onSavingAccountsLoaded(response.getData().getAccounts());
			} else {
				ArrayList cachedAccounts = getCachedSavingAccounts();
				if (cachedAccounts != null) {
					onSavingAccountsLoaded(cachedAccounts);
				} else {
					loadSavingsProducts(true);
				}
			}
		}

		private boolean shouldAutoLoadAccounts(MainSavingAccountsResponse response) {
			boolean hasAccounts = response != null && response.getData() != null && response.getData().getAccounts() != null 
					&& !response.getData().getAccounts().isEmpty();
			// Both the AUTO_LOADER_KEY extra (default false) and a non-empty account list are
			// required. An empty list with the flag set still falls through to the cache and
			// product path.
			return getIntent().getBooleanExtra("AUTO_LOADER_KEY", false) && hasAccounts;
		}
	}

	private class SavingConfigCallback extends BaseResponseHandler {

		SavingConfigCallback() {
			super(getNetworkDelegate());
		}

		@Override
		public void handleError(final BaseResponse response) {
			onSavingConfigResponse((GetSavingConfigResponse) response);
		}

		@Override
		public void onException(final WsException exception) {
			super.onException(exception);
			setProgressVisibility(false);
		}

		@Override
		public void onSuccess(final BaseResponse response) {
			applySavingConfig((GetSavingConfigResponse) response);
		}

		public void onSavingConfigResponse(GetSavingConfigResponse response) {
			super.handleError(response);
			setProgressVisibility(false);
		}

		/**
		 * When the config is null nothing is called and progress is left as it was.
		 */
		public void applySavingConfig(GetSavingConfigResponse response) {
			if (response.getData().getConfig() != null) {
				onSavingConfigLoaded(response);
			}
		}
	}
}
