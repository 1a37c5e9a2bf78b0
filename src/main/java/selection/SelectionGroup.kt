package selection

/**
 * A group of views of which one at a time is selected, by view id.
 */
interface SelectionGroup {

    fun setSelected(id: Int)

    fun setOnSelectionChangeListener(listener: OnSelectionChangeListener)

    interface OnSelectionChangeListener {
        fun onSelectionChanged(selectedId: Int)
    }
}
