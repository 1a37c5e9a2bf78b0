/*
 * Shows the main settings list and sends each entry tap either to a navigation-graph destination
 * or to a separate activity. The layout binding receives this fragment as its click handler and
 * the view model as its data source. The view model is created knowing whether fingerprint
 * hardware is present. Each resume refreshes the view model. Once the view exists, a Shortcut
 * extra from the host activity's intent is replayed through the matching click method, and a flag
 * kept across recreation makes sure this fires only once.
 */
package com.melsavia.bankpocztowy.settings.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.binding.PreferencesMainBinding
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.blik.settings.BlikSettingsActivity
import com.melsavia.bankpocztowy.createSuccessObserver
import com.melsavia.bankpocztowy.domain.commons.data.Shortcut
import com.melsavia.bankpocztowy.ui.activity.BalancePreferencesActivity
import com.melsavia.bankpocztowy.ui.activity.BalancePreferencesFirstStepActivity
import com.melsavia.bankpocztowy.ui.activity.SetFingerprintVariantActivity
import com.melsavia.bankpocztowy.ui.activity.savings.view.settings.ChooseAutoLoadAccountActivity
import com.melsavia.bankpocztowy.utils.FingerprintSupport
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PreferencesMainFragment : BaseFragmentKt(), SettingsMainListener {
  /**
   * Lazy: the hardware check runs on first access, which happens in onCreateView when the binding
   * gets the view model, so a context is attached by then.
   */
  private val viewModel: PreferencesMainViewModel by viewModel {
    parametersOf(FingerprintSupport().isFingerprintHardwareAvailable(context))
  }

  /**
   * Saved under PREFS_SHORTCUT_HANDLED so that, after a configuration change, the recreated
   * fragment does not replay the same shortcut.
   */
  private var shortcutHandled = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    shortcutHandled = savedInstanceState?.getBoolean("PREFS_SHORTCUT_HANDLED") ?: false
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putBoolean("PREFS_SHORTCUT_HANDLED", shortcutHandled)
  }

  private fun navigate(action: NavDirections) {
    findNavController().navigate(action)
  }

  private fun navigateFromShortcut() {
    // Each shortcut reuses the click method a tap would call, so it has the same side effects;
    // PREFERENCES_ADD_AUTO_LOAD, for instance, also finishes the host activity.
    when (activity?.intent?.getParcelableExtra<Shortcut>("PREFS_SHORTCUT")) {
      Shortcut.PREFERENCES_MAIN_SAVER -> onSaverWidgetClick()
      Shortcut.PREFERENCES_BLIK -> onBlikSettingsClick()
      Shortcut.PREFERENCES_AUTH -> onFingerprintClick()
      Shortcut.PREFERENCES_BALANCE -> onBalancePreferencesClick()
      Shortcut.PREFERENCES_ADD_AUTO_LOAD -> onAutoLoadClick()
      else -> Unit
    }
  }

  private fun observeViewModel() {
    // Both observers are bound to the view lifecycle and do nothing on success; they only keep
    // these streams observed while the view exists.
    viewModel.requestStatus.observe(viewLifecycleOwner, createSuccessObserver {})
    viewModel.phone.observe(viewLifecycleOwner, createSuccessObserver { })
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val binding = PreferencesMainBinding.inflate(inflater, container, false)
    binding.lifecycleOwner = viewLifecycleOwner
    binding.handler = this
    binding.viewModel = viewModel
    return binding.root
  }

  /**
   * Runs on every return to this screen, including after the activities started below close, so
   * the shown data is reloaded each time.
   */
  override fun onResume() {
    super.onResume()
    (requireActivity() as PreferencesActivity).setNavigationUp(true)
    viewModel.refresh()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    observeViewModel()
    // Runs once per fragment, reading the shortcut from the host activity's intent; a missing
    // or unlisted shortcut does nothing.
    if (!shortcutHandled) {
      shortcutHandled = true
      navigateFromShortcut()
    }
  }

  override fun onStatementsListClick() {
    navigate(PreferencesMainFragmentDirections.statementsListAction())
  }

  override fun onAutoLoadClick() {
    val intent = Intent(activity, ChooseAutoLoadAccountActivity::class.java)
    intent.putExtra("AUTO_LOADER_KEY", true)
    startActivity(intent)
    // Closing the host means Back from the auto-load screen does not return to settings.
    activity?.finish()
  }

  override fun onTelekontoClick() {
    // A blank number, whether empty or whitespace only, sends the user to the no-phone screen
    // instead of the password step.
    if (viewModel.phoneNumber.isNotBlank()) {
      navigate(PreferencesMainFragmentDirections.telekontoPasswordAction(viewModel.phoneNumber))
    } else {
      navigate(PreferencesMainFragmentDirections.telekontoNoPhoneAction())
    }
  }

  override fun onBlikServicesClick() {
    BlikSettingsActivity.openServices(requireContext())
  }

  override fun onLastLoginInfoClick() {
    navigate(PreferencesMainFragmentDirections.lastLoginInfoAction())
  }

  override fun onTransactionLimitsClick() {
    navigate(PreferencesMainFragmentDirections.transactionLimitsAction())
  }

  override fun onSaverWidgetClick() {
    // Once the saver-widget flag is set, the first-step screen is skipped; the balance entry below
    // follows the same rule with its own flag.
    findNavController().navigate(if (viewModel.preferences.isWidgetSaverPreferencesFlagSet()) {
      PreferencesMainFragmentDirections.saverWidgetPreferencesAction()
    } else {
      PreferencesMainFragmentDirections.saverWidgetPreferencesFirstStepAction()
    })
  }

  override fun onBlikSettingsClick() {
    BlikSettingsActivity.openSettings(requireContext())
  }

  override fun onBalancePreferencesClick() {
    if (viewModel.preferences.isBalancePreferencesFlagSet()) {
      startActivity(Intent(activity, BalancePreferencesActivity::class.java))
    } else {
      startActivity(Intent(activity, BalancePreferencesFirstStepActivity::class.java))
    }
  }

  override fun onFingerprintClick() {
    startActivity(Intent(activity, SetFingerprintVariantActivity::class.java))
  }

  override fun onChangePinClick() {
    navigate(PreferencesMainFragmentDirections.changePinFirstStepAction())
  }

  override fun onRemoveDeviceClick() {
    navigate(PreferencesMainFragmentDirections.removeDeviceAction())
  }
}
