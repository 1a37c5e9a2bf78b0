package radiogroup

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.children
import selection.SelectionGroup

/**
 * A vertical group whose SelectableRadioItem children are selected one at a time, by view id.
 */
open class SelectableRadioGroup(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs), SelectionGroup {

    private var selectedId = NO_ID
    private var listener: SelectionGroup.OnSelectionChangeListener? = null

    /** The value of the selected item, or null when none is selected. */
    val selectedValue: Any?
        get() = (findViewById<android.view.View>(selectedId) as? SelectableRadioItem)?.getValue()

    init {
        orientation = VERTICAL
    }

    override fun setSelected(id: Int) {
        selectedId = id
        children.filterIsInstance<SelectableRadioItem>().forEach { it.setSelected((it as android.view.View).id == id) }
        listener?.onSelectionChanged(id)
    }

    override fun setOnSelectionChangeListener(listener: SelectionGroup.OnSelectionChangeListener) {
        this.listener = listener
    }
}
