/*
 * Value type for one carousel item; its equality drives the adapter's diffing.
 */
package carousel

data class CarouselEntry(val title: String, val message: String, val url: String)
