/*
 * Collects the client's email and declaration consents, then enrols them in autopay and routes to
 * the vehicle details screen. The intent's "TAG" extra picks the path. "NEW_USER_FOR_BP" logs the
 * client in, loads their vehicles and opens the first one. "NEW_USER_FOR_ANYONE" registers the
 * client and opens an empty vehicle form. Declarations from the "CLIENT_INFO" extra are mirrored
 * in two lists of checked states, which the adapter callbacks update by position, and the submit
 * button is enabled only while every required declaration is checked. Client data is shared
 * through ClientDataHolder, which this screen both reads and overwrites.
 */
package com.melsavia.bankpocztowy.autopay.register

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.recyclerview.widget.ConcatAdapter
import app.autopay.ClientDataHolder
import app.binding.ActivityAutopayFirstBinding
import com.melsavia.bankpocztowy.BaseActivityKt
import com.melsavia.bankpocztowy.autopay.autopayMain.AutopayMainViewModel
import com.melsavia.bankpocztowy.autopay.autopayMain.CheckClientAutopayResponse
import com.melsavia.bankpocztowy.autopay.autopayMain.ClientData
import com.melsavia.bankpocztowy.autopay.autopayMain.DeclarationBM
import com.melsavia.bankpocztowy.autopay.autopayMain.DeclarationBP
import com.melsavia.bankpocztowy.autopay.autopayMain.Vehicle
import com.melsavia.bankpocztowy.autopay.autopayMain.VehicleListResponse
import com.melsavia.bankpocztowy.autopay.vehicleDetails.VehicleDetailsActivity
import com.melsavia.bankpocztowy.resultScreens.FailScreenActivity
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity
import com.melsavia.bankpocztowy.utils.ErrorView
import com.melsavia.bankpocztowy.utils.KeyboardUtils
import com.melsavia.bankpocztowy.validator.TextValidators
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.envelobank.aplikacja.R

class AutopayFirstActivity : BaseActivityKt(), DeclarationToggleListener, DeclarationCheckListener {
    companion object IntentFactory {

        /**
         * The tag must be "NEW_USER_FOR_BP" or "NEW_USER_FOR_ANYONE". With any other value the
         * titles keep their layout text, and submit does nothing after the email passes
         * validation.
         */
        fun createIntent(context: Context, clientResponse: CheckClientAutopayResponse, tag: String): Intent {
            val intent = Intent(context, AutopayFirstActivity::class.java)
            intent.putExtra("CLIENT_INFO", clientResponse)
            intent.putExtra("TAG", tag)
            return intent
        }
    }

    /**
     * Controls whether back opens the dashboard. Submit clears it, and a failed validation or the
     * fail screen sets it again, so back is ignored while a request is pending.
     */
    private var navigateHomeOnBack = true

    private var declarationsBP: List<DeclarationBP>? = null
    private var declarationsBM: List<DeclarationBM>? = null

    /**
     * Each pair holds a checked flag and its declaration, in the same order as the declaration
     * list. The toggle callbacks replace entries by index.
     */
    private var bpDeclarationStates: MutableList<Pair<Boolean, DeclarationBP>> = mutableListOf()
    private var bmDeclarationStates: MutableList<Pair<Boolean, DeclarationBM>> = mutableListOf()

    private val loginViewModel: LoginViewModel2 by viewModel()
    private val registerViewModel: RegisterViewModel by viewModel()
    private val clientViewModel: AutopayMainViewModel by viewModel()

    private var checkClientResponse: CheckClientAutopayResponse? = null

    private val binding: ActivityAutopayFirstBinding by lazy {
        ActivityAutopayFirstBinding.inflate(layoutInflater)
    }

    private var stateHelper: ErrorView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupTitleForTag(intent.extras?.getString("TAG"))
        setupListeners()
        initToolbar()
        setupViews()
        // These must run after setupViews, because readIntentExtras fills the declaration lists
        // there. Run earlier, both state lists would stay empty.
        initBpDeclarationStates()
        initBmDeclarationStates()

        // With no declarations, or none marked required, isFormValid is true and the button starts
        // enabled.
        binding.addVehicleButton.isEnabled = isFormValid()
    }

    private fun isFormValid(): Boolean {
        return areBpDeclarationsAccepted() && areBmDeclarationsAccepted()
    }

    /**
     * Returns false at the first required declaration that is still unchecked. Optional
     * declarations are skipped, and an empty list passes.
     */
    private fun areBmDeclarationsAccepted(): Boolean {
        for ((isChecked, bmDeclaration) in bmDeclarationStates) {
            if (bmDeclaration.declarationRequired && !isChecked) {
                return false
            }
        }
        return true
    }

    private fun areBpDeclarationsAccepted(): Boolean {
        for ((isChecked, bpDeclaration) in bpDeclarationStates) {
            if (bpDeclaration.declarationRequired && !isChecked) {
                return false
            }
        }
        return true
    }

    /**
     * Every declaration starts unchecked. A second call would append duplicate entries.
     */
    private fun initBmDeclarationStates() {
        declarationsBM?.forEach {
            bmDeclarationStates.add(Pair(false, it))
        }
    }

    private fun initBpDeclarationStates() {
        declarationsBP?.forEach {
            bpDeclarationStates.add(Pair(false, it))
        }
    }

    /**
     * An empty field shows the empty-field error. Non-empty text that fails
     * TextValidators.isEmail, after trimming characters up to and including space, shows the
     * invalid-email error. Both cases return false and re-enable dashboard navigation on back.
     */
    private fun validateEmail(): Boolean {
        val emailText = binding.emailAutopay.text

        if (emailText.isNullOrEmpty() || !TextValidators.isEmail(emailText.trim { it <= ' ' })) {
            if (!emailText.isNullOrEmpty()) {
                binding.emailAutopay.requestFocus()
                binding.emailAutopay.setError(getString(R.string.account_send_nrb_invalid_email_phone))
                navigateHomeOnBack = true
                return false
            }

            binding.emailAutopay.requestFocus()
            binding.emailAutopay.setError(getString(R.string.empty_field))
            navigateHomeOnBack = true
            return false
        }

        KeyboardUtils.hideKeyboard(this)
        binding.emailAutopay.setError(null)

        return true
    }

    /**
     * A status that fails isStatusVerify shows the fail screen and stops. A missing status counts
     * as success. A missing UUID becomes an empty string and a missing agreementId becomes 0.
     */
    private fun handleClientAutopayResponse(response: ClientAutopayResponse) {
        response.rsStatus?.let { status ->
            if (!status.isStatusVerify()) {
                showFailScreen(status.statusDesc)
                return
            }
        }

        val phoneNumber = ClientDataHolder.instance.clientData?.mobilePhone ?: ""
        val email = binding.emailAutopay.text.toString()

        val clientResponse = ClientData(
            mobilePhone = phoneNumber,
            email = email,
            BM_AP_UserUUID = response.BM_AP_UserUUID ?: "",
            agreementId = response.agreementId ?: 0
        )

        val args = intent.extras?.getString("TAG")
        // Any other tag starts neither call, but the new client data is still stored below.
        when (args) {
            "NEW_USER_FOR_BP" -> {
                clientViewModel.loadVehicles(clientResponse)
            }

            "NEW_USER_FOR_ANYONE" -> {
                openVehicleDetails(null)
            }
        }

        // handleVehicles reads this holder and opens nothing if it is null.
        ClientDataHolder.instance.clientData = clientResponse
    }

    /**
     * Opens the first returned vehicle, or an empty form when the list is null or empty. A failed
     * status shows the fail screen instead.
     */
    private fun handleVehicles(response: VehicleListResponse) {
        response.rsStatus?.let { status ->
            if (!status.isStatusVerify()) {
                showFailScreen(status.statusDesc)
                return
            }
        }

        val clientData = ClientDataHolder.instance.clientData

        if (clientData != null) {
            val vehicle = response.vehicleList?.vehicle

            if (vehicle.isNullOrEmpty()) {
                openVehicleDetails(null)
            } else {
                openVehicleDetails(vehicle.first())
            }
        }
    }

    private fun initToolbar() {
        setupToolbar()
        setNavigationUp(true)
        setTitle(getString(R.string.autopay_main_title))
    }

    private fun setupViews() {
        stateHelper = ErrorView(binding.errorLayout)

        readIntentExtras()
        prefillContactFields()
        observeViewModels()
        setupDeclarationsAdapter()
    }

    /**
     * One observer serves both login and registration, because both deliver ClientAutopayResponse.
     * Errors show the generic network message.
     */
    private fun observeViewModels() {
        val loginData = createResourceObserver<ClientAutopayResponse>(
            onSuccess = {
                it?.run {
                    handleClientAutopayResponse(this)
                }
            },
            onError = {
                showFailScreen(getString(R.string.network_error))
            })

        registerViewModel.data.observe(this, loginData)
        loginViewModel.data.observe(this, loginData)

        val registerData = createResourceObserver<VehicleListResponse>(
            onSuccess = {
                it?.run {
                    handleVehicles(this)
                }
            },
            onError = {
                showFailScreen(getString(R.string.network_error))
            })
        clientViewModel.vehicles.observe(this, registerData)
    }

    /**
     * Only 9-character numbers are shown. Indices 1 to 7 are masked and the first and last digits
     * kept, so "123456789" becomes "+48 1xx xxx xx9". Any other length, or null, gives an empty
     * string.
     */
    private fun formatPhoneNumber(phoneNumber: String?): String {
        return if (phoneNumber != null && phoneNumber.length == 9) {
            "+48 " + phoneNumber.replaceRange(1, 8, "xx xxx xx")
        } else {
            ""
        }
    }

    private fun readIntentExtras() {
        val extras = intent.extras
        // The safe cast yields null if the extra is missing or of another type. The holder is then
        // set to null and both declaration lists stay null.
        checkClientResponse = extras?.getSerializable("CLIENT_INFO") as? CheckClientAutopayResponse
        ClientDataHolder.instance.clientData = checkClientResponse?.clientData

        declarationsBP = checkClientResponse?.declarationsBP
        declarationsBM = checkClientResponse?.declarationsBM
    }

    private fun setupListeners() {
        // The retry button is looked up by id rather than through the binding, and gets no
        // listener if it is absent from the layout.
        findViewById<Button>(R.id.retryButton)?.setOnClickListener {
            onRetryClicked()
        }

        binding.addVehicleButton.setOnClickListener {
            onSubmitClicked()
        }
    }

    private fun onRetryClicked() {
        // Only hides the error view. No request is resent.
        stateHelper?.hide()
    }

    private fun onSubmitClicked() {
        // Cleared before validation so back is ignored once a request is sent. validateEmail sets
        // it again when it fails.
        navigateHomeOnBack = false

        if (validateEmail()) {
            val args = intent.extras?.getString("TAG")

            when (args) {
                "NEW_USER_FOR_BP" -> {
                    val email = binding.emailAutopay.text.toString()
                    // The BP path sends only BP declarations, while the other path also sends BM
                    // declarations.
                    val declarationBPrequests = DeclarationMappersKt.toDeclarationBPrequests(bpDeclarationStates)
                    val request = LoginClientAutopayRequest(
                        clientEmail = email,
                        declarationBPRequest = declarationBPrequests,
                    )
                    loginViewModel.loginClient(request)
                }

                "NEW_USER_FOR_ANYONE" -> {
                    val email = binding.emailAutopay.text.toString()
                    val declarationBPrequests = DeclarationMappersKt.toDeclarationBPrequests(bpDeclarationStates)
                    val declarationBMrequest = DeclarationMappersKt.toDeclarationBMrequest(bmDeclarationStates)
                    val request = RegisterClientAutopayRequest(
                        clientEmail = email,
                        declarationBPRequest = declarationBPrequests,
                        declarationBMRequest = declarationBMrequest,
                    )
                    registerViewModel.registerClient(request)
                }
            }
        }
    }

    private fun setupDeclarationsAdapter() {
        val declarationBPAdapter = DeclarationBPAdapter(
            declarationsBP,
            onSwitchCheckedInterfaceBP = this,
        )
        val declarationBMAdapter = DeclarationBMAdapter(
            declarationsBM,
            onSwitchCheckedInterfaceBM = this
        )

        // BP declaration rows are listed before BM rows.
        val concatAdapter = ConcatAdapter(declarationBPAdapter, declarationBMAdapter)
        binding.recyclerDeclarations.adapter = concatAdapter
    }

    private fun prefillContactFields() {
        // Stored email is lowercased. A null value leaves the field empty.
        binding.emailAutopay.setText(ClientDataHolder.instance.clientData?.email?.lowercase())
        binding.phoneNumberAutopay.text =
            formatPhoneNumber(ClientDataHolder.instance.clientData?.mobilePhone)
    }

    private fun setupTitleForTag(tag: String?) {
        if (tag == "NEW_USER_FOR_ANYONE") {
            binding.autopayFirstTitle2.text = getString(R.string.autopay_first_title_label2)
            binding.addVehicleButton.text = getString(R.string.add_car_confirm)
        } else if (tag == "NEW_USER_FOR_BP") {
            binding.autopayFirstTitle2.text = getString(R.string.autopay_first_title_label2a)
            binding.addVehicleButton.text = getString(R.string.next)
        }
    }

    /**
     * A null message falls back to the network error text. This activity is not finished, and
     * dashboard navigation on back is re-enabled.
     */
    private fun showFailScreen(message: String?) {
        val errorMessage = message ?: getString(R.string.network_error)
        startActivity(FailScreenActivity.getStartIntent(this, errorMessage))

        navigateHomeOnBack = true
    }

    private fun openVehicleDetails(vehicle: Vehicle?) {
        startActivity(VehicleDetailsActivity.createIntent(this, vehicle))
        // Finishing removes this screen, so back from vehicle details does not return here.
        finish()
    }

    /**
     * Keeps the declaration and replaces only its flag, then recomputes the button. A position
     * outside bpDeclarationStates throws IndexOutOfBoundsException.
     */
    override fun onDeclarationToggled(isChecked: Boolean, position: Int) {
        val element = bpDeclarationStates[position]
        bpDeclarationStates[position] = Pair(isChecked, element.second)
        binding.addVehicleButton.isEnabled = isFormValid()
    }

    /**
     * Same as the BP callback, applied to bmDeclarationStates.
     */
    override fun onDeclarationChecked(isChecked: Boolean, position: Int) {
        val element = bmDeclarationStates[position]
        bmDeclarationStates[position] = Pair(isChecked, element.second)
        binding.addVehicleButton.isEnabled = isFormValid()
    }

    /**
     * super is not called, so when the flag is false back does nothing. When it is true, the
     * dashboard is started with CLEAR_TOP, and this activity is not finished here.
     */
    override fun onBackPressed() {
        if (navigateHomeOnBack) {
            val intent = Intent(this, MainScreenActivity::class.java)
            intent.putExtra(
                "DISPLAY_FRAGMENT",
                MainScreenActivity.DisplayFragment.DASHBOARD,
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }
    }
}
