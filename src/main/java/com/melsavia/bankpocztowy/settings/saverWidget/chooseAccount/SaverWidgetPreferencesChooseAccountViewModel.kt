/*
 * Holds the editable account selection for the choose-account screen and reports changes as
 * one-shot events. Toggling a row flips its selected flag and asks the view to redraw that row.
 * Confirming sends the whole list wrapped as a Parcelable selection.
 */
package com.melsavia.bankpocztowy.settings.saverWidget.chooseAccount

import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.core.utils.LifecycleEventHandler
import com.melsavia.bankpocztowy.core.utils.MutableLiveEvent
import com.melsavia.bankpocztowy.domain.widget.data.WidgetSelectSaving

class SaverWidgetPreferencesChooseAccountViewModel(initialSelection: List<WidgetSelectSaving>) : BaseViewModel() {

  sealed interface ViewEvent {
    data class ConfirmSelection(val savingSelection: List<WidgetSelectSaving>) : ViewEvent
    data class NotifyItemChangedAt(val position: Int) : ViewEvent
  }

  private val liveEvent = MutableLiveEvent<ViewEvent>()
  val viewEvent: LifecycleEventHandler<ViewEvent> = liveEvent

  /**
   * A copy of the initial list, so toggles do not write into the list the caller passed in.
   */
  private val mutableSelection = ArrayList(initialSelection)

  /**
   * A read-only view of the same list, so it reflects every toggle.
   */
  val savingSelection = mutableSelection as List<WidgetSelectSaving>

  fun confirmSelection() {
    liveEvent.emit(ViewEvent.ConfirmSelection(SaverWidgetPreferencesChooseAccountSelection(savingSelection)))
  }

  fun toggleSavingSelectionAt(position: Int) {
    // Positions past the end are ignored, and no event is sent for them.
    if (position > mutableSelection.lastIndex) return
    // Items are replaced with copies rather than changed. A null flag counts as false, so it
    // becomes true.
    mutableSelection[position] = mutableSelection[position].copy(selected = !(mutableSelection[position].selected ?: false))
    liveEvent.emit(ViewEvent.NotifyItemChangedAt(position))
  }
}
