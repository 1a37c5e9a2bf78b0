/*
 * Lists the accounts passed in the intent extra "ACCOUNTS_LIST" and returns the tapped one to the
 * caller. The result carries the account in extra "ACCOUNT" with RESULT_OK, and the activity then
 * finishes.
 */
package com.melsavia.bankpocztowy.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.binding.ChooseAccountBinding
import com.melsavia.bankpocztowy.BaseActivityKt
import com.melsavia.bankpocztowy.network.pojo.Account
import com.melsavia.bankpocztowy.view.AccountItemView
import pl.envelobank.aplikacja.R

class ChooseAccountActivity : BaseActivityKt() {

    /**
     * This is an unchecked cast, and it yields null if the extra is missing or is not an
     * ArrayList, which leaves the list empty.
     */
    private val accountList by lazy {
        (intent.extras?.getSerializable("ACCOUNTS_LIST") as? ArrayList<Account>)
    }

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ChooseAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbar()
        populateAccounts(binding)
    }

    private fun getAccounts(): List<Account>? = accountList

    private fun populateAccounts(binding: ChooseAccountBinding) {
        getAccounts()?.let {
            it.forEachIndexed { index, account ->
                val view = AccountItemView(this)
                view.bind(account)
                // Each row's position in the list is stored under the R.id.POSITION tag.
                view.contentContainer?.setTag(R.id.POSITION, index)
                // If contentContainer is null, the row is still added but cannot be tapped to
                // choose its account.
                view.contentContainer?.setOnClickListener {
                    val intent = Intent()
                    intent.putExtra("ACCOUNT", account)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }

                binding.listContainer.addView(view)
            }
        }
    }

    private fun initToolbar() {
        setupToolbar()
        // The toolbar's navigation action is set up as a cancel, so leaving this way returns no
        // chosen account.
        setNavigationUpCancel()
        title = getString(R.string.choose_account_title)
    }
}
