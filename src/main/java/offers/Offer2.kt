/*
 * Immutable offer record in which every property except isRetail may be null.
 */
package offers

import com.melsavia.bankpocztowy.domain.offers.LinkType
import java.util.Date

data class Offer2(
    val isAppCompleted: Boolean?,
    val appDate: Date?,
    val appNumber: String?,
    val appScenarioName: String?,
    val description: String?,
    val externalId: String?,
    val imagePathURL: String?,
    val name: String?,
    val partner: String?,
    val shortDescription: String?,
    val buttonLabel: String?,
    val linkType: LinkType?,
    val isRetail: Boolean
) {
    /**
     * Replaces the generated toString so the output is labelled Offer rather than Offer2, while
     * still listing all thirteen properties in declaration order.
     */
    override fun toString(): String =
        "Offer(isAppCompleted=$isAppCompleted, appDate=$appDate, appNumber=$appNumber, " +
            "appScenarioName=$appScenarioName, description=$description, externalId=$externalId, " +
            "imagePathURL=$imagePathURL, name=$name, partner=$partner, shortDescription=$shortDescription, " +
            "buttonLabel=$buttonLabel, linkType=$linkType, isRetail=$isRetail)"
}
