/*
 * Shows a list of accounts and returns the one the user picks as an activity result. buildIntent
 * packs accounts, account types and a chosen number into extras. onCreate reads them back and
 * passes them to the view model, whose state LiveData drives three outcomes: a filled list, a
 * state that shows the loader and hides the error view, or an error view with retry. A row tap
 * reaches onAccountSelected, which sets RESULT_OK with the account and finishes.
 */
package com.melsavia.bankpocztowy.accounts.choose

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.binding.AccountsChooseBinding
import com.melsavia.bankpocztowy.BaseActivityKt
import com.melsavia.bankpocztowy.domain.account.data.AccountData
import com.melsavia.bankpocztowy.domain.account.data.AccountType
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.envelobank.aplikacja.R
import java.io.Serializable

class AccountChooseActivity : BaseActivityKt(), AccountChoiceListener {

    private val binding: AccountsChooseBinding by lazy {
        AccountsChooseBinding.inflate(
            layoutInflater
        )
    }

    private val viewModel: AccountsChooseViewModel by viewModel()

    companion object {
        private const val ACCOUNTS_EXTRA = "ACCOUNTS_EXTRA"
        private const val ACCOUNT_TYPES_EXTRA = "ACCOUNT_TYPES_EXTRA"
        private const val ACCOUNT_EXTRA_RESULT = "ACCOUNT_EXTRA_RESULT"
        private const val CHOSEN_NUMBER_EXTRA = "CHOSEN_NUMBER_EXTRA"

        // Any argument left null is not put in the intent, so the reading side finds it missing.
        fun buildIntent(
            context: Context,
            accounts: List<AccountData>? = null,
            accountTypes: List<AccountType>? = null,
            chosenNumber: String? = null,
        ): Intent {
            return Intent(context, AccountChooseActivity::class.java).run {
                if (accounts != null) {
                    // putExtra needs a Serializable here, which List does not declare, so anything
                    // not already an ArrayList is copied: a mutableListOf result passes as is, a
                    // listOf result is copied.
                    putExtra(ACCOUNTS_EXTRA, if (accounts is ArrayList<AccountData>) accounts else ArrayList(accounts))
                }
                if (accountTypes != null) {
                    putExtra(ACCOUNT_TYPES_EXTRA, if (accountTypes is ArrayList<AccountType>) accountTypes else ArrayList(accountTypes))

                }
                if (chosenNumber != null) {
                    putExtra(CHOSEN_NUMBER_EXTRA, chosenNumber)
                }
                this
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setup()
        loadAccounts()
    }

    private fun setup() {
        setupToolbar()
        setTitle(R.string.choose_account_title)
        setNavigationUpCancel()
        observeViewModel()
    }

    private fun loadAccounts() {
        viewModel.loadData(getAccounts(), getAccountTypes(), getChosenNumber())
    }

    /**
     * Null when no accounts were passed, unlike account types, which fall back to an empty list.
     */
    private fun getAccounts() =
        intent.extras?.let { extras ->
            (extras.getSerializable(ACCOUNTS_EXTRA) as? ArrayList<AccountData>)
        }


    private fun getAccountTypes() =
        intent.extras?.let { extras ->
            (extras.getSerializable(ACCOUNT_TYPES_EXTRA) as? ArrayList<AccountType>)
        } ?: emptyList()

    private fun getChosenNumber() =
        intent.getStringExtra(CHOSEN_NUMBER_EXTRA)

    private fun observeViewModel() {
        viewModel.stateLiveData.observe(this) { es ->
            when (es) {
                is AccountsLoaded -> onAccountsLoaded(es.accounts)
                // This state shows the loader and hides any earlier error view.
                ChooseMultipleOption.INSTANCE -> onLoadFinished()
                // This state shows the error view with a retry button.
                ChooseSingleOption.INSTANCE -> handleError()
            }
        }
    }

    private fun handleError() {
        removeLoader()
        binding.errorView.root.visibility = View.VISIBLE
        binding.errorView.retryButton.setOnClickListener {
            // Retry reloads from the same intent extras.
            loadAccounts()
        }
        binding.errorView.dataErrorText.setText(R.string.error_unknown_error)
    }

    private fun onAccountsLoaded(accounts: List<AccountChooseViewData>?) {
        removeLoader()
        populateAccounts(accounts)
    }

    private fun populateAccounts(accounts: List<AccountChooseViewData>?) {
        // A new adapter is built on each load and replaces any earlier list; this activity
        // receives the row clicks.
        val adapter = AccountsChooseAdapter(this)
        adapter.submitList(accounts)

        binding.recycler.adapter = adapter
    }

    private fun onLoadFinished() {
        hideError()
    }

    private fun hideError() {
        showLoader()
        binding.errorView.root.visibility = View.GONE
    }

    override fun onAccountSelected(account: AccountData) {
        // The cast throws at runtime unless AccountData is Serializable; the result is stored
        // under the private ACCOUNT_EXTRA_RESULT key.
        setResult(Activity.RESULT_OK, Intent().putExtra(ACCOUNT_EXTRA_RESULT, account as Serializable))
        finish()
    }
}
