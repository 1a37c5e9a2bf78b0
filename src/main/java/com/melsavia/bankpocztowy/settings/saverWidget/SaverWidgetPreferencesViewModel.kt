/*
 * ViewModel for the savings widget settings screen: it loads the SAVING widget when created, holds
 * the savings list and show-settings flag in one ViewState, and sends the selected product ids
 * back when saving. Screen state goes out through viewState, and one-off outcomes such as
 * navigation, errors and messages go through viewEvent. Both Rx calls run on the io scheduler,
 * deliver on the main thread and are added to the inherited disposables.
 */
package com.melsavia.bankpocztowy.settings.saverWidget

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.common.repository.Violation
import com.melsavia.bankpocztowy.core.utils.LifecycleEventHandler
import com.melsavia.bankpocztowy.core.utils.MutableLiveEvent
import com.melsavia.bankpocztowy.dictionary.ViolationFormatter
import com.melsavia.bankpocztowy.domain.widget.data.Widget
import com.melsavia.bankpocztowy.domain.widget.data.WidgetSelectSaving
import com.melsavia.bankpocztowy.domain.widget.data.WidgetType
import com.melsavia.bankpocztowy.extensions.updateValue
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import app.api.widget.GetSavingsWidget
import app.api.widget.GetWidgetByType
import timber.log.Timber

internal class SaverWidgetPreferencesViewModel(
    private val getWidget: GetWidgetByType,
    private val modifyWidget: GetSavingsWidget,
    private val violationsDictionary: ViolationFormatter
) : BaseViewModel() {

    /**
     * Starts with a default ViewState so updateValue and the derived flags have a value before the
     * first load finishes.
     */
    private val mutableViewState = MutableLiveData<ViewState>(ViewState())
    val viewState: LiveData<ViewState> = mutableViewState

    private val mutableViewEvent = MutableLiveEvent<ViewEvent>()
    val viewEvent: LifecycleEventHandler<ViewEvent> = mutableViewEvent

    /**
     * Calls the member function getWidget(), not the getWidget property, so loading starts as soon
     * as the ViewModel exists.
     */
    init {
        getWidget()
    }

    /**
     * Entries whose selected is null count as unselected, and entries without savingData or
     * productId are dropped. For example, [A selected, B unselected, C selected with no
     * savingData] gives [A's id].
     */
    private fun getSelectedProductIds(): List<String> = mutableViewState.value?.savingsSelection
        ?.filter { it.selected == true }
        ?.mapNotNull { it.savingData?.productId }
        ?: emptyList()

    /**
     * Hides the loader but keeps the current selection, so the user can retry without losing their
     * choices.
     */
    private fun onModifyWidgetError(throwable: Throwable) {
        Timber.e(throwable)
        mutableViewState.updateValue { it.copy(loadingVisible = false) }
        mutableViewEvent.emit(ViewEvent.HandleModifyWidgetError(throwable))
    }

    private fun onModifyWidgetSuccess(widget: Widget) {
        mutableViewState.updateValue { it.copy(loadingVisible = false) }
        // A widget with null showSettings is reported as false.
        mutableViewEvent.emit(ViewEvent.GoToConfirmation(widget.showSettings ?: false))
    }

    fun getWidget() {
        // Replaces the whole state rather than copying it, so a retry clears any earlier selection
        // and error; on failure only errorVisible is set.
        mutableViewState.value = ViewState(loadingVisible = true)
        getWidget.getWidgetByType(WidgetType.SAVING)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                mutableViewState.value = ViewState(errorVisible = true)
            }, onSuccess = { widget ->
                mutableViewState.value = ViewState(
                    savingsSelection = widget.savings ?: emptyList(),
                    showSettings = widget.showSettings ?: false,
                    widgetLoaded = true
                )
            })
            .addTo(disposables)
    }

    fun goToChooseAccount() {
        // Emits nothing when there is no state or the list is empty.
        val savingsSelection = mutableViewState.value?.savingsSelection ?: return
        if (savingsSelection.isEmpty()) return
        mutableViewEvent.emit(ViewEvent.GoToChooseAccount(savingsSelection))
    }

    fun showViolations(violations: Set<Violation>) {
        mutableViewEvent.emit(ViewEvent.ShowViolationsMessage(violationsDictionary.format(*violations.toTypedArray())))
    }

    fun modifyWidget() {
        val selectedProductIds = getSelectedProductIds()
        // An enabled widget needs at least one selected saving. With showSettings false, an empty
        // id list is sent to switch the widget off.
        if (mutableViewState.value?.showSettings == true && selectedProductIds.isEmpty()) {
            mutableViewEvent.emit(ViewEvent.NoSavingsSelected)
            return
        }
        mutableViewState.updateValue { it.copy(loadingVisible = true) }
        // The ids are computed before the loading flag is set, and showSettings is read again from
        // the same state.
        modifyWidget.modifySavingsWidget(
            selectedProductIds,
            mutableViewState.value?.showSettings ?: false,
            WidgetType.SAVING
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy({ onModifyWidgetError(it) }, { onModifyWidgetSuccess(it) })
            .addTo(disposables)
    }

    /**
     * Replaces the whole list, so the caller passes every entry with its selected flags, not just
     * the changes.
     */
    fun updateSavingsSelection(selection: List<WidgetSelectSaving>) {
        mutableViewState.updateValue { it.copy(savingsSelection = selection) }
    }

    fun setShowSettings(showSettings: Boolean) {
        mutableViewState.updateValue { it.copy(showSettings = showSettings) }
    }

    /**
     * Visibility flags are derived from the stored fields, so they always match them.
     */
    internal data class ViewState(
        val savingsSelection: List<WidgetSelectSaving> = emptyList(),
        val showSettings: Boolean = false,
        val widgetLoaded: Boolean = false,
        val loadingVisible: Boolean = false,
        val errorVisible: Boolean = false
    ) {
        val dataContainerVisible: Boolean
            get() = showSettings && widgetLoaded
        /**
         * For example, showSettings true, loaded and an empty list shows the no-account view and
         * hides both the list and the save button.
         */
        val noAccountViewVisible: Boolean
            get() = dataContainerVisible && savingsSelection.isEmpty()
        /**
         * Does not depend on showSettings, so saving stays possible after the widget is switched
         * off.
         */
        val saveChangesButtonVisible: Boolean
            get() = savingsSelection.isNotEmpty()
        val savingsSelectionVisible: Boolean
            get() = dataContainerVisible && savingsSelection.isNotEmpty()

        val selectedSavings: List<WidgetSelectSaving>
            get() = savingsSelection.filter { it.selected == true }
    }

    internal sealed interface ViewEvent {
        data class HandleModifyWidgetError(val throwable: Throwable) : ViewEvent
        data class GoToConfirmation(val showSettings: Boolean) : ViewEvent
        data class GoToChooseAccount(val savingsSelection: List<WidgetSelectSaving>) : ViewEvent
        data class ShowViolationsMessage(val message: String) : ViewEvent
        object NoSavingsSelected : ViewEvent
    }
}
