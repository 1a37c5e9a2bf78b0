/*
 * Promo banner visibility flag and an optional image link.
 */
package app.cards

data class CardPromoBanner(
    val show: Boolean,
    val imageLink: String?
)
