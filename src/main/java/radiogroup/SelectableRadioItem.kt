package radiogroup

/**
 * A child of a SelectableRadioGroup: shows its selection and gives the value it stands for.
 */
interface SelectableRadioItem {

    fun getValue(): Any?

    fun setSelected(selected: Boolean)
}
