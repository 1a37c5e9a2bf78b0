/*
 * Hosts a two-tab pager with the invoice list page first and the invoice data form second, plus an
 * edit action in the toolbar menu. Page changes post a flag to formVisibility, and the observer
 * registered in onCreate shows or hides the edit item from it. Tapping edit calls setFieldsEnabled
 * on the data fragment. A permission result with request code 3456 either reports success to the
 * list fragment through its LiveData or shows a rejection toast. onCreate must set the content
 * view before the toolbar and pager are configured.
 */
package com.melsavia.bankpocztowy.autopay.invoices

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.viewpager.widget.ViewPager
import com.melsavia.bankpocztowy.BaseActivityKt
import com.melsavia.bankpocztowy.autopay.invoices.data.InvoiceDataFragment
import com.melsavia.bankpocztowy.autopay.invoices.invoiceList.AutopayInvoicesFragment
import app.binding.ActivityAutopayInvoiceBinding
import pl.envelobank.aplikacja.R

class AutopayInvoiceActivity : BaseActivityKt() {

    /**
     * Created once on first use, so the pager and the permission callback both reach this same
     * instance.
     */
    private val autopayInvoiceListFragment by lazy { AutopayInvoicesFragment.newInstance() }
    private val invoiceDataFragment by lazy { InvoiceDataFragment.newInstance() }
    private var optionsMenu: Menu? = null
    /**
     * The lazy value is cached on first read, so it must not be read before onCreateOptionsMenu
     * has stored the menu, or it stays null for the life of the activity.
     */
    private val editMenuItem: MenuItem? by lazy { optionsMenu?.findItem(R.id.action_edit) }
    /**
     * Starts with no value, so the edit item keeps its inflated visibility until the first page
     * change.
     */
    private val formVisibility = MutableLiveData<Boolean>()

    private fun getFragmentList() = listOf(autopayInvoiceListFragment, invoiceDataFragment)

    private fun setupViewPager(bindingLocal: ActivityAutopayInvoiceBinding) {
        // Position 0 in the list is the invoice list and position 1 the data form, which matches
        // the adapter's page titles and the position check below.
        val pagerAdapter = InvoicePagerAdapter(this, supportFragmentManager, getFragmentList())
        with(bindingLocal) {
            pagerAutopayInvoices.adapter = pagerAdapter
            pagerAutopayInvoices.offscreenPageLimit = 0
            invoicesAutopayTabs.setupWithViewPager(pagerAutopayInvoices)
            pagerAutopayInvoices.currentItem = 0
            pagerAutopayInvoices.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    // The edit action is shown on every page except the invoice list
                    formVisibility.postValue(position != 0)
                }
            })
        }
    }

    private fun observeFormVisibility() {
        // The observer is bound to this activity's lifecycle, and the value posted from the page
        // listener reaches it on the main thread.
        formVisibility.observe(this) { editMenuItem?.isVisible = it }
    }

    override fun setupToolbar() {
        super.setupToolbar()
        setNavigationUp(true)
        setTitle(getString(R.string.autopay_other_invoices))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bindingLocal: ActivityAutopayInvoiceBinding = ActivityAutopayInvoiceBinding.inflate(layoutInflater)
        setContentView(bindingLocal.root)
        setupToolbar()
        setupViewPager(bindingLocal)
        observeFormVisibility()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Stored so the lazy editMenuItem can find the edit action.
        optionsMenu = menu
        menuInflater.inflate(R.menu.menu_edit_data, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item) {
            // Matched against the cached edit item, so this branch is taken only once that item
            // has been resolved.
            editMenuItem -> {
                invoiceDataFragment.setFieldsEnabled()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 3456) {
            var allGranted = true
            // An empty result array, as when the request is interrupted, skips the loop and falls
            // through to the rejection toast.
            if (grantResults.isNotEmpty()) {
                for (result in grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false
                        break
                    }
                }
                if (allGranted) {
                    // Reaches the list fragment through its LiveData and returns early, so the
                    // toast is shown only on denial or an empty result.
                    autopayInvoiceListFragment.isPermissionGained().postValue(true)
                    return
                }
            }
            Toast.makeText(this, getString(R.string.autopay_invoice_permission_reject), Toast.LENGTH_SHORT).show()
        }
    }

    companion object {

        /**
         * Builds an explicit intent for starting this screen.
         */
        fun createIntent(context: Context) = Intent(context, AutopayInvoiceActivity::class.java)
    }
}
