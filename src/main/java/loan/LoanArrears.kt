/*
 * Reports arrears when any detail group has type ARREARS; missing details or groups give false.
 */
package loan

import com.melsavia.bankpocztowy.domain.loan.data.Loan
import com.melsavia.bankpocztowy.domain.product.data.ProductGroupType

fun Loan.hasArrears(): Boolean {
    return details?.groups?.any { group -> group.groupType == ProductGroupType.ARREARS } ?: false
}
