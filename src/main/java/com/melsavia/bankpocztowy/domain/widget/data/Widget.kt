package com.melsavia.bankpocztowy.domain.widget.data

/**
 * A widget of the start screen as the bank keeps it: whether it is shown, and for the saver widget
 * the savings the customer can pick with their selected flags.
 */
data class Widget(
    val enabled: Boolean?,
    val savings: List<WidgetSelectSaving>?,
    val showSettings: Boolean?,
    val type: WidgetType?,
)
