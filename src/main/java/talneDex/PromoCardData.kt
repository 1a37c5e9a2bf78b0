/*
 * Promo card content: image link, optional offer details, description lines.
 */
package talneDex

data class PromoCardData(
    val imageLink: String,
    val offerLink: String?,
    val offerExternalId: String?,
    val title: String?,
    val description: List<String>
)
