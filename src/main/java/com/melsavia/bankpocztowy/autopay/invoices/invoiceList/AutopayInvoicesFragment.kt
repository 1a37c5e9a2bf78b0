/*
 * Shows a paged list of autopay invoices, saves a chosen invoice as a file in the public downloads
 * folder, and offers apps to open it. onViewCreated sets up the recycler with a load-more scroll
 * listener and subscribes to the view model's list, emptiness and download LiveData. Picking a
 * type in a row calls downloadInvoice. A successful answer either asks for storage permissions or
 * writes the Base64-decoded content straight away. Once permissionGained becomes true, its
 * observer replays the download kept in the view model.
 */
package com.melsavia.bankpocztowy.autopay.invoices.invoiceList

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.util.Base64
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.autopay.history.LoadMoreScrollListeners
import com.melsavia.bankpocztowy.createSuccessObserver
import com.melsavia.bankpocztowy.autopay.invoices.invoiceList.FragmentAutopayInvoiceBinding
import com.melsavia.bankpocztowy.extensions.hasPermission
import com.melsavia.bankpocztowy.extensions.hasPermissions
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.utils.DialogUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.envelobank.aplikacja.R
import app.util.AndroidVersion
import java.io.File
import timber.log.Timber

class AutopayInvoicesFragment : BaseFragmentKt(R.layout.fragment_autopay_invoice),
    InvoiceTypeListener {

    private val binding: FragmentAutopayInvoiceBinding by FragmentViewBindingProperty(FragmentAutopayInvoiceBinding::bind)
    /**
     * Exposed through isPermissionGained so a caller can post true after a grant.
     * observePermissionGranted sets it back to false once it has acted.
     */
    private val permissionGained = MutableLiveData(false)
    /**
     * Ends with a slash so a file name can be appended directly. Lazy, so the path is first read
     * at the first save.
     */
    private val downloadsFolder by lazy {
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/"
    }
    private val viewModel: InvoiceListViewModel by viewModel()

    fun isPermissionGained(): MutableLiveData<Boolean> {
        return permissionGained
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setRecyclerManager()
        observeIfListIsEmpty()
        observeViewModelRequests()
        observePermissionGranted()
    }

    /**
     * The fragment is handed to InvoiceListAdapter as this listener. The result arrives later
     * through getInvoiceDownloadData, not as a return value.
     */
    override fun onInvoiceTypeSelected(invoiceId: Int, pdfCsv: InvoiceType) {
        val request = InvoiceDownloadAutopayRequest(invoiceId)
        viewModel.downloadInvoice(request, pdfCsv)
    }

    /**
     * The response content is never read: any non-null answer rebuilds the adapter over
     * viewModel.invoiceList. A null answer leaves the list as it is.
     */
    private fun handleInvoiceList(response: InvoiceListAutopayResponse?) {
        response?.let {
            setupRecyclerAdapter()
        }
    }

    private fun handleInvoiceDownload(response: InvoiceDownloadAutopayResponse?) {
        response?.let {
            //On a successful download, request the storage permissions this Android version needs, otherwise save and open the file
            if (it.rsStatus?.statusCode == 0) {
                activity?.let { activity ->
                    if (AndroidVersion.isAndroidM() && !AndroidVersion.isAndroidR() && !activity.hasPermissions(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    )
                        // On M through Q with either storage permission missing, both permissions
                        // are requested. Nothing is saved here; saving waits until
                        // permissionGained turns true.
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ),
                            3456
                        )
                    else if (AndroidVersion.isAndroidM() && !AndroidVersion.isAndroidTiramisu() && !activity.hasPermission(
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                    )
                        // On R and S, or on M–Q once both were granted but read is still reported
                        // missing, only read is requested. Below M and from Tiramisu on, the file
                        // is saved at once.
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                            3456
                        )
                    else
                        saveAndOpenInvoice(it)
                }
            } else {
                // A missing statusDesc falls back to the generic download error text.
                val errorStringMessage: String =
                    it.rsStatus?.statusDesc
                        ?: getString(R.string.autopay_downland_invoice_error)
                DialogUtils.showStringOkDialog(
                    context,
                    errorStringMessage,
                    R.string.ok_text,
                    null
                )
            }
        }
    }

    private fun observeIfListIsEmpty() {
        // The two cards are always toggled in opposite directions, so exactly one of them is
        // visible.
        viewModel.isInvoicesListEmpty().observe(viewLifecycleOwner) { isListEmpty ->
            binding.noInvoicesCardView.visibility = if (isListEmpty) View.VISIBLE else View.GONE
            binding.invoicesCardView.visibility = if (isListEmpty) View.GONE else View.VISIBLE
        }
    }

    private fun observePermissionGranted() {
        // A true value saves the last download held by the view model, if there is one, and is
        // then cleared so it is not handled again.
        permissionGained.observe(viewLifecycleOwner) { granted ->
            if (granted != true) return@observe
            // Clearing comes before saving. Setting false re-runs this observer, which then
            // returns early, so a single true triggers at most one save.
            permissionGained.value = false
            viewModel.responseDownload?.let { saveAndOpenInvoice(it) }
        }
    }

    private fun observeViewModelRequests() {
        viewModel.getInvoicesData().observe(
            viewLifecycleOwner,
            createSuccessObserver {
                handleInvoiceList(it)
            })

        viewModel.getInvoiceDownloadData().observe(
            viewLifecycleOwner,
            createSuccessObserver { handleInvoiceDownload(it) })
    }

    /**
     * Receives a position from the scroll listener; the view model decides whether another page is
     * fetched.
     */
    private fun onScrollAction(position: Int) {
        viewModel.loadMoreIfNeeded(position)
    }

    private fun saveAndOpenInvoice(it: InvoiceDownloadAutopayResponse) {
        val type = viewModel.lastInvoiceType
        context?.let { context ->
            val file = File(downloadsFolder + it.fileName + type.file)
            // A fileName such as "../x" resolves above the downloads folder. It is rejected with
            // the type's error toast, and nothing is written.
            if (!isInsideDownloadsFolder(file)) {
                Timber.e(IllegalArgumentException("Invalid invoice file name"))
                Toast.makeText(context, type.errorRes, Toast.LENGTH_LONG).show()
                return@let
            }
            val uri =
                FileProvider.getUriForFile(context, "pl.envelobank.aplikacja.provider", file)
            // Invalid Base64 content throws IllegalArgumentException. A cumulative invoice's CSV
            // is the answer's attachment; the invoice itself is the PDF.
            val bytes = Base64.decode(if (type == InvoiceType.CSV) it.attachment else it.invoiceRawContent, Base64.DEFAULT)
            // Passing false truncates any existing file with the same name instead of appending to
            // it.
            java.io.FileOutputStream(file, false).use { fos ->
                fos.write(bytes)
                fos.flush()
            }
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // Without this flag, the receiving app could not read the FileProvider content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(uri, type.type)
            try {
                startActivity(Intent.createChooser(intent, getString(type.descriptionRes)))
            } catch (e: ActivityNotFoundException) {
                Timber.e(e)
                Toast.makeText(context, type.errorRes, Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun isInsideDownloadsFolder(file: File): Boolean {
        // The trailing separator stops a sibling such as ".../Download2/a" from passing the prefix
        // check against ".../Download".
        val basePath = File(downloadsFolder).canonicalPath + File.separator
        return file.canonicalPath.startsWith(basePath)
    }

    private fun setupRecyclerAdapter() {
        with(binding.recycler) {
            // Keep the scroll position when the adapter is replaced
            val recyclerViewState = layoutManager?.onSaveInstanceState()
            adapter = InvoiceListAdapter(
                viewModel.invoiceList,
                this@AutopayInvoicesFragment
            )
            // This restores the state saved before the swap, so a new page does not scroll the
            // list back to the top.
            layoutManager?.onRestoreInstanceState(recyclerViewState)
        }
    }

    private fun setRecyclerManager() {
        val manager = LinearLayoutManager(context)
        // The same manager is given to the scroll listener, which uses it to find the position
        // reported to onScrollAction.
        binding.recycler.layoutManager = manager
        binding.recycler.addOnScrollListener(
            LoadMoreScrollListeners.create(manager, ::onScrollAction)
        )
    }

    companion object {
        fun newInstance(): AutopayInvoicesFragment {
            return AutopayInvoicesFragment()
        }
    }
}
