/*
 * Lets the user add a new autopay vehicle or, when started with a vehicle extra, edit or remove an
 * existing one. On creation it asks the view model for initial data (accounts, categories,
 * operators and countries) and keeps the loaded lists in fields, while the user's choices collect
 * in formData, which each chooser screen's result updates through its own launcher. Choosing
 * operators narrows the countries and categories offered and can clear a choice that no longer
 * fits, while the chosen category and country narrow the operator list. The submit button is
 * enabled only while isFormValid holds. Submitting sends a register or update request, and the
 * observers turn each response into a success or failure screen.
 */
package com.melsavia.bankpocztowy.autopay.vehicleDetails

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import app.autopay.ClientDataHolder
import app.binding.ActivityAddNewCarBinding
import com.melsavia.bankpocztowy.BaseActivityKt
import com.melsavia.bankpocztowy.accounts.choose.AccountChooseActivity
import com.melsavia.bankpocztowy.autopay.autopayMain.AutopayPaymentSource
import com.melsavia.bankpocztowy.autopay.autopayMain.Vehicle
import com.melsavia.bankpocztowy.autopay.vehicleDetails.chooseCategory.ChooseCategoryActivity
import com.melsavia.bankpocztowy.autopay.vehicleDetails.chooseCountry.ChooseCountryActivity
import com.melsavia.bankpocztowy.autopay.vehicleDetails.chooseOperators.ChooseOperatorsActivity
import com.melsavia.bankpocztowy.domain.account.data.AccountData
import com.melsavia.bankpocztowy.domain.amount.formatWithCurrency
import com.melsavia.bankpocztowy.resultScreens.FailScreenActivity
import com.melsavia.bankpocztowy.resultScreens.SuccessScreenActivity
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity
import com.melsavia.bankpocztowy.utils.DialogUtils
import com.melsavia.bankpocztowy.utils.ErrorView
import com.melsavia.bankpocztowy.utils.Formatter
import java.util.regex.Pattern
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.envelobank.aplikacja.R

/**
 * Edit mode is decided only by whether the starting intent carries the vehicle extra, so the same
 * screen serves both adding and editing.
 */
class VehicleDetailsActivity : BaseActivityKt() {

  private val binding by lazy { ActivityAddNewCarBinding.inflate(layoutInflater) }
  private val viewModel by viewModel<VehicleDetailsViewModel>()

  /**
   * Accounts from the initial data; they feed the account chooser and the account card, and in
   * edit mode they are searched for the vehicle's bank account.
   */
  private var accounts: List<AccountData>? = null

  /**
   * Holds every user choice (country, category, operators, account, plate number); validation, the
   * chooser filters and the request bodies all read from this one object.
   */
  private val formData = AutopayCarData()
  /**
   * Only operators with ACTIVE status from the initial data; every operator in this list is sent
   * in the register and update requests, not just the selected ones.
   */
  private var allOperators: List<AutopayOperator>? = null
  private var categories: List<VehicleCategory>? = null
  private var countries: List<VehicleCountry>? = null
  private var errorView: ErrorView? = null
  /**
   * Set only by prefillFromVehicle in edit mode; update and remove return without sending anything
   * while it is null.
   */
  private var vehicleId: Int? = null

  /**
   * Each launcher follows the same pattern: a cancelled result changes nothing, and an OK result
   * with data stores the choice and refreshes its label. An OK result without data only recomputes
   * the button.
   */
  private val categoryLauncher =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
      if (result.resultCode == RESULT_OK) {
        if (result.data != null) {
          // A non-null result whose CARTYPE extra is missing or of another type makes this cast
          // throw.
          formData.category = result.data?.getSerializableExtra("CARTYPE") as VehicleCategory
          updateCategoryField()
        }
        updateSubmitButton()
      }
    }

  private val accountLauncher =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
      if (result.resultCode == RESULT_OK) {
        if (result.data != null) {
          formData.account =
            result.data?.getSerializableExtra("ACCOUNT_EXTRA_RESULT") as AccountData
          updateAccountCard()
        }
        updateSubmitButton()
      }
    }

  private val countryLauncher =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
      if (result.resultCode == RESULT_OK) {
        if (result.data != null) {
          formData.country = result.data?.getSerializableExtra("CARCOUNTRY") as VehicleCountry
          updateCountryField()
        }
        updateSubmitButton()
      }
    }

  /**
   * After new operators are picked, a country or category already chosen may no longer be
   * supported by all of them, so each is checked against the new intersection.
   */
  private val operatorsLauncher =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->

      if (result.resultCode == RESULT_OK) {
        if (result.data != null) {
          // The safe cast leaves operators null if the extra is missing or not an ArrayList, and
          // hasOperators then reports the form incomplete.
          val operators = result.data?.extras?.getSerializable("OPERATORS") as? ArrayList<AutopayOperator>
          formData.operators = operators

          val filteredCountries = getFilteredCountriesList()
          // A null filtered list only occurs when no operators are chosen and the loaded list is
          // null. In that case the current choice is kept.
          if (filteredCountries != null && !filteredCountries.contains(formData.country)) {
            formData.country = null
            updateCountryField()
          }

          val filteredCategories = getFilteredCategoriesList()
          if (filteredCategories != null && !filteredCategories.contains(formData.category)) {
            formData.category = null
            updateCategoryField()
          }

          // Refreshed last so the label reflects the new selection even when nothing else was
          // cleared.
          fillOperatorData()
        }
        updateSubmitButton()
      }
    }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
    setupToolbar()
    setNavigationUp(true)
    title = if (isEditMode()) getString(R.string.autopay_edit_car_title) else getString(
      R.string.autopay_add_car_title
    )
    // Poland is the default country for new vehicles; in edit mode prefillFromVehicle later
    // replaces it with the vehicle's own country.
    formData.country = VehicleCountry("PL", "Polska")
    setupViews()
    setupObservers()
    // The loaded lists arrive asynchronously through initialData, so the lists stay null and the
    // choosers get null lists until handleInitialData runs.
    viewModel.getInitialData()

    updateCountryField()
  }

  override fun onResume() {
    super.onResume()
    // submit disables the button, and a failure screen can be shown over this one. Recomputing
    // here re-enables the button when the user returns, if the form is still valid.
    updateSubmitButton()
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    // The remove action exists only for a vehicle being edited; in add mode no menu is inflated.
    if (isEditMode()) {
      menuInflater.inflate(R.menu.autopay_vehicle_details, menu)
      return true
    }
    return super.onCreateOptionsMenu(menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == R.id.action_remove_vehicle) {
      showRemoveConfirmation()
      return true
    }
    return super.onOptionsItemSelected(item)
  }

  private fun setupViews() {
    // The retry button hides the error view and requests the initial data again.
    errorView = ErrorView(binding.dataErrorView.container, binding.dataErrorView.dataErrorText).apply {
      binding.dataErrorView.retryButton.setOnClickListener { retryLoad() }
    }

    binding.carTypeView.chooseCarTypeContainer.setOnClickListener { openCategoryChooser() }
    binding.countryView.chooseCarCountryContainer.setOnClickListener { openCountryChooser() }
    binding.operatorsView.chooseOperatorsContainer.setOnClickListener { openOperatorsChooser() }
    binding.plateNumber.editText.apply {
      // Input filters run in array order: the character filter first, then the length filter on
      // what remains.
      filters = arrayOf(
        createPlateFilter("^[" + "a-zA-Z0-9ÄäÖöẞßÜüČčŽžŠšÐð" + "]+"),
        createLengthFilter(4, 10)
      )
      inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
      // Leaving the plate field is the point where a typed plate number can enable the submit
      // button, since typing alone does not re-validate.
      setOnFocusChangeListener(createFocusListener())
    }
    binding.nextButton.setOnClickListener { submit() }
    binding.accountView.root.setOnClickListener { openAccountChooser() }
  }

  private fun setupObservers() {
    observeVehicleDetailsVM()
    observeRegisterVehicle()
    observeUpdateVehicle()
    observeRemoveVehicle()
  }

  private fun observeVehicleDetailsVM() {
    // Any error loading initial data leaves this screen and shows a generic network failure
    // screen.
    viewModel.initialData.observe(this, createResourceObserver(
      onSuccess = { vehicleDetails ->
        handleInitialData(vehicleDetails)
      },
      onError = {
        when (it) {
          else -> {
            val intent = FailScreenActivity.getStartIntent(this, getString(R.string.network_error))
            startActivity(intent)
          }
        }
      }
    ))
  }

  private fun observeRegisterVehicle() {
    viewModel.registerData.observe(this, createResourceObserver(
      onSuccess = {
        when (it?.rsStatus?.statusCode) {
          // Only status code 0 counts as success; a null response or status also falls to the
          // failure branch.
          0 -> {
            // The success screen gets this intent to return to the main screen's vehicle list.
            // CLEAR_TOP reuses an existing main screen instance instead of stacking a new one.
            val mainScreenIntent = Intent(
              this,
              MainScreenActivity::class.java
            ).apply {
              putExtra(
                "DISPLAY_FRAGMENT",
                MainScreenActivity.DisplayFragment.AUTOPAY_VEHICLES
              )
              addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
              )
            }
            startActivity(
              SuccessScreenActivity.getStartIntent(
                this,
                getString(R.string.autopay_add_car_success_title),
                getString(R.string.autopay_add_car_success_description),
                mainScreenIntent
              )
            )
            // The form is finished so the user cannot go back to it after a successful
            // registration.
            finish()
          }
          else -> startActivity(
            FailScreenActivity.getStartIntent(
              this,
              getString(R.string.autopay_add_car_failure_title),
              it?.rsStatus?.statusDesc ?: getString(R.string.autopay_add_car_failure_description)
            )
          )
        }
      },
      onError = {
        when (it) {
          else -> {
            // A transport error re-enables the button through showLoadError so the user can submit
            // again.
            showLoadError()
          }
        }
      }
    ))
  }

  private fun observeUpdateVehicle() {
    viewModel.updateData.observe(this, createResourceObserver(
      onSuccess = {
        if (it?.updateResponse?.rsStatus?.statusCode != 0 || it?.setPaymentSourceResponse?.rsStatus?.statusCode != 0) {
          // The descriptions of the failing calls are joined with no separator. If both are blank
          // or absent, the default failure text is shown instead.
          val status = StringBuilder()
          it?.updateResponse?.rsStatus?.let { rsStatus ->
            if (rsStatus.statusCode != 0) {
              status.append(rsStatus.statusDesc)
            }
          }
          it?.setPaymentSourceResponse?.rsStatus?.let { rsStatus ->
            if (rsStatus.statusCode != 0) {
              status.append(rsStatus.statusDesc)
            }
          }
          startActivity(
            FailScreenActivity.getStartIntent(
              this,
              getString(R.string.autopay_update_car_failure_title),
              if (status.isBlank()) getString(R.string.autopay_update_car_failure_description) else status
                .toString()
            )
          )
        } else {
          val mainScreenIntent = Intent(
            this,
            MainScreenActivity::class.java
          ).apply {
            putExtra(
              "DISPLAY_FRAGMENT",
              MainScreenActivity.DisplayFragment.AUTOPAY_VEHICLES
            )
            addFlags(
              Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
          }
          startActivity(
            SuccessScreenActivity.getStartIntent(
              this,
              getString(R.string.autopay_update_car_success_title),
              getString(R.string.autopay_update_car_success_description),
              mainScreenIntent
            )
          )
          finish()
        }
      },
      onError = {
        when (it) {
          else -> {
            showLoadError()
          }
        }
      }
    ))
  }

  private fun observeRemoveVehicle() {
    viewModel.removeData.observe(this, createResourceObserver(
      onSuccess = {
        when (it?.rsStatus?.statusCode) {
          // Same success and failure handling as registration, except that the success screen has
          // no description.
          0 -> {
            val mainScreenIntent = Intent(
              this,
              MainScreenActivity::class.java
            ).apply {
              putExtra(
                "DISPLAY_FRAGMENT",
                MainScreenActivity.DisplayFragment.AUTOPAY_VEHICLES
              )
              addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
              )
            }
            startActivity(
              SuccessScreenActivity.getStartIntent(
                this,
                getString(R.string.autopay_remove_car_success_title),
                null,
                mainScreenIntent
              )
            )
            finish()
          }
          else -> {
            startActivity(
              FailScreenActivity.getStartIntent(
                this,
                getString(R.string.autopay_remove_car_failure_title),
                it?.rsStatus?.statusDesc ?: getString(R.string.autopay_remove_car_failure_description)
              )
            )
          }
        }
      },
      onError = {
        when (it) {
          else -> {
            showLoadError()
          }
        }
      }
    ))
  }

  private fun createFocusListener(): View.OnFocusChangeListener {
    return View.OnFocusChangeListener { _, hasFocus ->
      if (!hasFocus) {
        updateSubmitButton()
      }
    }
  }

  private fun createLengthFilter(minRange: Int, maxRange: Int): InputFilter {
    return InputFilter { _, start, end, dest, dstart, dend ->
      val newLength = dest.length + (end - start) - (dend - dstart)
      var result: CharSequence? = null

      // Deletions (an empty source) skip every check, so the error text stays as it was when
      // characters are removed.
      if (end != start) {
        if (newLength > maxRange) {
          // prevent length > than maxRange
          result = dest.subSequence(dstart, dend)
        } else {
          if (newLength < minRange) {
            // Too-short input is still accepted and only flagged; hasPlateNumber separately
            // requires at least 4 characters before the form is valid.
            binding.plateNumber.setError(getString(R.string.autopay_plate_number_min_max))
          } else {
            binding.plateNumber.setError("")
          }
        }
      }
      result
    }
  }

  private fun createPlateFilter(pattern: String): InputFilter {
    val p = Pattern.compile(pattern)
    return InputFilter { source, start, end, dest, dstart, dend ->
      if(start!=end) {
        // matches() checks the whole source sequence against the pattern, not just the start..end
        // range. One disallowed character rejects the entire inserted text.
        val m = p.matcher(source)
        // Rejecting works as in the length filter: the replaced slice of dest is returned, so the
        // field is unchanged.
        return@InputFilter if (!m.matches()) dest.subSequence(dstart, dend) else null
      }
      return@InputFilter null
    }
  }

  private fun submit() {
    binding.nextButton.isEnabled = false // prevent double clicking
    // The button stays disabled until a response arrives or the screen resumes. If a required
    // value is missing, the build methods return without sending a request.
    if (isEditMode()) updateVehicle() else registerVehicle()
  }

  private fun registerVehicle() {
    val operators: ArrayList<PaymentOperator> = ArrayList()
    // Each loaded operator becomes an entry flagged by whether the user selected it, and all
    // entries carry the same chosen category id. Without a category, the first `return` leaves the
    // method before any request is built.
    allOperators?.forEach {
      operators.add(
        PaymentOperator(
          it.code,
          formData.operators?.contains(it) ?: false,
          formData.category?.id ?: return
        )
      )
    }

    val vehicleData = VehicleData(
      operators,
      formData.plateNumber ?: return,
      formData.country?.code ?: return,
      formData.account?.number ?: return
    )

    // Client identifiers come from the shared ClientDataHolder; if either is missing, nothing is
    // sent.
    val body = RegisterVehicleAutopayBodyRequest(
      "",
      ClientDataHolder.instance.clientData?.BM_AP_UserUUID ?: return,
      ClientDataHolder.instance.clientData?.agreementId ?: return,
      vehicleData
    )
    viewModel.registerVehicle(body)
  }

  /**
   * Editing sends two bodies in one view model call: one with the operator flags and one with the
   * plate number and account. Their two responses are checked together in observeUpdateVehicle.
   */
  private fun updateVehicle() {
    val operators: ArrayList<UpdateOperator> = ArrayList()
    allOperators?.forEach {
      operators.add(
        UpdateOperator(
          it.code,
          formData.operators?.contains(it) ?: false,
          formData.category?.id ?: return
        )
      )
    }

    val updateVehicleBody = UpdateVehicleAutopayBodyRequest(
      "",
      vehicleId ?: return,
      ClientDataHolder.instance.clientData?.BM_AP_UserUUID ?: return,
      operators
    )

    val setPaymentSourceBody = SetPaymentSourceAutopayBodyRequest(
      "",
      vehicleId ?: return,
      ClientDataHolder.instance.clientData?.BM_AP_UserUUID ?: return,
      ClientDataHolder.instance.clientData?.agreementId ?: return,
      formData.plateNumber ?: return,
      formData.account?.number ?: return
    )

    viewModel.updateVehicle(updateVehicleBody, setPaymentSourceBody)
  }

  private fun removeVehicle() {
    val body = RemoveVehicleAutopayBodyRequest(
      "",
      ClientDataHolder.instance.clientData?.BM_AP_UserUUID ?: return,
      vehicleId ?: return
    )
    viewModel.removeVehicle(body)
    // Disabled after the request is dispatched; a missing identifier returns earlier and leaves
    // the button as it was.
    binding.nextButton.isEnabled = false
  }

  private fun retryLoad() {
    errorView?.hide()
    viewModel.getInitialData()
  }

  private fun handleInitialData(vehicleDetails: VehicleDetails?) {
    // Accounts are taken even when initialData is null, so the account card can still show them.
    accounts = vehicleDetails?.accounts
    vehicleDetails?.initialData?.let {
      // Only active categories are kept, and the category with id 8 is also removed from what the
      // chooser offers.
      categories = it.vehicleCategories.filter { it.active }.filter { it.id != 8 }
      allOperators = it.operators.filter { it.status == AutopayOperatorStatus.ACTIVE }
      countries = it.vehicleCountries

      // Prefill has to wait until the lists are loaded because it looks up the vehicle's country,
      // operators and category in them.
      if (isEditMode()) {
        prefillFromVehicle()
      }
    }
    // An unauthorized status shows its dialog instead of the content check, so neither the content
    // nor the data error view is shown.
    if (vehicleDetails?.initialData?.rsStatus?.statusCode == 401) {
      DialogUtils.showUnauthorizedError(this)
    } else {
      checkLoadedData()
    }
  }

  private fun checkLoadedData() {
    // Any of the three lists being null or empty means the form cannot be filled, so the error
    // view with retry is shown instead of the content.
    if (countries.isNullOrEmpty() || allOperators.isNullOrEmpty() || categories.isNullOrEmpty()) {
      errorView?.showMessage(getString(R.string.autopay_add_car_server_error))
    } else {
      binding.mainScroll.visibility = View.VISIBLE
      updateAccountCard()
    }
  }

  private fun isEditMode(): Boolean {
    return intent.hasExtra("VEHICLE_EXTRA")
  }

  private fun prefillFromVehicle() {
    val vehicle = intent.getSerializableExtra("VEHICLE_EXTRA") as? Vehicle
    vehicle?.let {
      // If the vehicle's country code is not in the loaded list, the name falls back to the
      // unknown text while the code is kept.
      val country = countries?.find { country -> country.code == vehicle.country }?.name ?: getString(R.string.autopay_unknown)
      formData.country = VehicleCountry(vehicle.country, country)
      // Only the vehicle's available operators are kept, matched by code against the loaded active
      // operators. Codes with no match are dropped.
      formData.operators = vehicle.paymentOperators
        .filter { pop -> pop.isOperatorAvailable }
        .mapNotNull { allOperators?.find { operator -> operator.code == it.operatorCode } }
        .toList()
      // The category comes from the first payment operator entry alone; first() throws if the
      // vehicle has no entries.
      formData.category = categories?.find { category -> category.id == vehicle.paymentOperators.first().category }
      formData.plateNumber = vehicle.plateNumber
      // The account is preselected only for vehicles paid from a bank account, matched by account
      // number.
      if(vehicle.paymentSource == AutopayPaymentSource.BANK) {
        formData.account = accounts?.find { account -> account.number == vehicle.NRB }
      }
      vehicleId = vehicle.vehicleId
      bindVehicleToForm()
    }
  }

  private fun bindVehicleToForm() {
    updateCountryField()
    updateCategoryField()
    fillOperatorData()
    updateAccountCard()

    binding.plateNumber.setText(formData.plateNumber)
    binding.plateNumber.setActionIconEnabledAndVisibility(false)
    // Plate number and country cannot be changed in edit mode, but category, operators and account
    // can.
    binding.plateNumber.editText.isEnabled = false
    binding.countryView.chooseCarCountryContainer.isEnabled = false
    binding.countryView.carCountryArrow.visibility = View.INVISIBLE
    binding.nextButton.text = getString(R.string.car_added_button_positive)
  }

  private fun showRemoveConfirmation() {
    DialogUtils.showDialogWithResources(
      this,
      R.string.autopay_remove_vehicle_title,
      R.string.autopay_vehicle_remove_confirmation,
      R.string.dialog_button_remove,
      R.string.cancel,
      DialogInterface.OnClickListener { dialog, _ ->
        dialog.dismiss()
        removeVehicle()
      },
      null
    )
  }

  private fun hasAccount(): Boolean = formData.account != null

  /**
   * && stops at the first failing check, so hasPlateNumber, and its copy of the text into
   * formData, runs only once a category and operators are chosen.
   */
  private fun isFormValid(): Boolean = hasCategory() && hasOperators() && hasPlateNumber() && hasAccount()

  private fun hasCategory() = formData.category != null

  private fun hasOperators() = formData.operators?.isNotEmpty() ?: false

  private fun hasPlateNumber(): Boolean {
    // Besides checking, this stores the field text into formData.plateNumber, which
    // registerVehicle and updateVehicle later read.
    return if (binding.plateNumber.text.length >= 4) {
      formData.plateNumber = (binding.plateNumber.text)
      true
    } else {
      false
    }
  }

  private fun openAccountChooser() {
    // With no accounts the chooser is not opened; the card shows the no-accounts text instead.
    if (accounts.isNullOrEmpty()) return
    val intent = AccountChooseActivity.buildIntent(
      context = this,
      accounts = accounts ?: listOf()
    )
    accountLauncher.launch(intent)
  }

  private fun openCountryChooser() {
    val intent = ChooseCountryActivity.createIntent(
      context = this@VehicleDetailsActivity,
      countries = getFilteredCountriesList(),
      selectedCountry = formData.country
    )
    countryLauncher.launch(intent)
  }

  private fun openCategoryChooser() {
    val intent = ChooseCategoryActivity.createIntent(
      context = this@VehicleDetailsActivity,
      categories = getFilteredCategoriesList(),
      selectedCategory = formData.category
    )
    categoryLauncher.launch(intent)
  }

  private fun openOperatorsChooser() {
    val intent = ChooseOperatorsActivity.createIntent(
      context = this@VehicleDetailsActivity,
      operatorsList = getFilteredOperators(),
      selectedOperators = formData.operators?.toMutableList()
    )
    operatorsLauncher.launch(intent)
  }

  private fun updateSubmitButton() {
    binding.nextButton.isEnabled = isFormValid()
  }

  private fun updateAccountCard(): Unit = with(binding.accountView) {
    // Without accounts the card shows only the no-accounts text and leaves the number and funds
    // fields untouched.
    if (accounts.isNullOrEmpty()) {
      fromAccountName.text = getString(R.string.autopay_add_car_no_accounts)
      return
    }
    fromAccountName.text = Formatter.emptyIfBlank(formData.account?.name
      ?: getString(R.string.autopay_add_car_choose_account))

    val accountData = formData.account
    // Number and funds are written only once an account is chosen. The !! throws if the chosen
    // account has no funds.
    if (accountData != null) {
      fromNrbText.text = Formatter.formatAccountNumber(accountData.number)
      fromAccountAmountText.text = accountData.funds!!.formatWithCurrency()
    }
  }

  private fun updateCountryField() {
    // A null country leaves the label as it was; only a chosen country is written.
    formData.country?.let {
      binding.countryView.carCountryName.text = Formatter.emptyIfBlank(it.name)
    }
  }

  private fun updateCategoryField() {
    formData.category?.let {
      binding.carTypeView.carTypeNameText.text = Formatter.emptyIfBlank(it.name)
      binding.carTypeView.carTypeDescriptionText.text = Formatter.emptyIfBlank(it.description)
    }
  }

  private fun fillOperatorData() {
    // joinToString uses ", " by default, so two operators with short names A and B show "A, B". No
    // operators, or an empty result, falls back to the prompt text.
    val operatorNames = formData.operators?.joinToString { it.shortName }
    val operatorsText = if (operatorNames.isNullOrEmpty()) {
      getString(R.string.autopay_add_car_choose_operators)
    } else operatorNames
    binding.operatorsView.operatorName.text = Formatter.emptyIfBlank(operatorsText)
  }

  private fun getFilteredCategoriesList(): List<VehicleCategory>? {
    val operatorsList = formData.operators
    return if (operatorsList.isNullOrEmpty()) {
      categories
    } else {
      // The first operator contributes only its active categories, and each later one keeps only
      // those it also supports. With no operators chosen, the full loaded list is used.
      operatorsList.foldIndexed(listOf()) { index, acc, op ->
        if (index == 0) {
          op.vehicleCategories.filter { it.active }
        } else {
          // For example, if the first operator has active categories {1, 2, 3} and the second
          // supports {2, 3, 4}, the result is {2, 3}.
          acc.filter { it in op.vehicleCategories }
        }
      }
    }
  }

  private fun getFilteredCountriesList(): List<VehicleCountry>? {
    val operatorsList = formData.operators
    return if (operatorsList.isNullOrEmpty()) {
      countries
    } else {
      // Same accumulation as for categories: the first operator's countries, then only those
      // every later operator also supports.
      operatorsList.foldIndexed(listOf()) { index, acc, op ->
        if (index == 0) {
          op.vehicleCountries.toList()
        } else {
          // For example, if the first operator supports {PL, DE} and the second supports {PL},
          // only PL is offered.
          acc.filter { it in op.vehicleCountries }
        }
      }
    }
  }

  private fun getFilteredOperators(): List<AutopayOperator>? {
    // Returns null before initial data arrives; otherwise each of the category and country, when
    // set, drops operators that do not support it.
    var filteredResult = allOperators ?: return null
    this.formData.category?.let { vehicleCategory ->
      filteredResult = filteredResult.filter { operator -> vehicleCategory in operator.vehicleCategories }
    }
    this.formData.country?.let { vehicleCountry ->
      filteredResult = filteredResult.filter { operator -> vehicleCountry in operator.vehicleCountries }
    }
    return filteredResult
  }

  private fun showLoadError() {
    // Re-enabled so that a failed request can be sent again after the user returns from the
    // failure screen.
    binding.nextButton.isEnabled = true
    startActivity(
      FailScreenActivity.getStartIntent(
        this,
        getString(R.string.network_error)
      )
    )
  }

  companion object {

    /**
     * Passing a vehicle starts the screen in edit mode, and omitting it starts add mode.
     */
    fun createIntent(context: Context, vehicle: Vehicle? = null): Intent {
      val intent = Intent(context, VehicleDetailsActivity::class.java)
      vehicle?.let {
        intent.putExtra("VEHICLE_EXTRA", it)
      }
      return intent
    }
  }
}
