/*
 * Converts domain savings objects into the network pojo types. toSavingsDetails builds the top
 * level, calls toSavingData for the saving data, and that in turn calls toLoad for each load rule.
 * Money values go through toPojoAmount. Enum values are carried across by constant name, and a
 * name with no matching constant becomes null or is dropped rather than failing the whole mapping.
 */
package app.mapping

import app.amount.toPojoAmount
import app.savings2.SavingData as SavingData2
import app.savings2.SavingDetails
import bank.LoadRule
import com.melsavia.bankpocztowy.domain.commons.data.Group
import com.melsavia.bankpocztowy.network.pojo.AttributeFeature
import com.melsavia.bankpocztowy.network.pojo.Load
import com.melsavia.bankpocztowy.network.pojo.LoadAmount
import com.melsavia.bankpocztowy.network.pojo.LoadPercent
import com.melsavia.bankpocztowy.network.pojo.LoadRound
import com.melsavia.bankpocztowy.network.pojo.SavingData
import com.melsavia.bankpocztowy.network.pojo.SavingsDetails

/**
 * Each rule subtype becomes its matching pojo subclass. The trailing apply then sets group and
 * min, which all three share.
 */
fun LoadRule.toLoad(): Load = when(this) {
    is LoadRule.AmountRule -> LoadAmount().apply {
        value = this@toLoad.value?.let { toPojoAmount(it) }
    }
    is LoadRule.PercentRule -> LoadPercent().apply {
        limit = this@toLoad.limit?.let { toPojoAmount(it) }
        value = this@toLoad.value
    }
    is LoadRule.RoundRule -> LoadRound().apply {
        value = this@toLoad.value?.let { toPojoAmount(it) }
    }
}.apply {
    // A null group makes the !! throw, and a name missing from Group makes valueOf throw. Both are
    // caught, so the pojo simply gets a null group.
    group = try {
        Group.valueOf(this@toLoad.group?.name!!)
    } catch (e: Exception) {
        null
    }
    this.min = this@toLoad.min?.let { toPojoAmount(it) }
}

fun SavingData2.toSavingData(): SavingData = SavingData().apply {
    limitAmount = this@toSavingData.limitAmount?.let { toPojoAmount(it) }
    // A null loads list becomes an empty list, so the pojo never carries null here.
    loads = this@toSavingData.loads?.map { it.toLoad() } ?: emptyList()
    mainAccountId = this@toSavingData.mainAccountId
    mainAccountNrb = this@toSavingData.mainAccountNrb
}

fun SavingDetails.toSavingsDetails(): SavingsDetails = SavingsDetails().apply {
    accountDetails = this@toSavingsDetails.accountDetails?.let { toAccount(it) }
    savingData = this@toSavingsDetails.savingData?.toSavingData()
    amountThresholdInterests = this@toSavingsDetails.amountThresholdInterests.map { toPojoInterestThreshold(it) }
    // Features whose name has no AttributeFeature constant are dropped. Three input features with
    // one unknown name give a list of two.
    features = this@toSavingsDetails.features.mapNotNull {
        try {
            AttributeFeature.valueOf(it.name)
        } catch (e: Exception) {
            null
        }
    }
}
