/*
 * Robolectric test of SavingsProductViewHolder reuse. One holder is bound first to a product with
 * interest thresholds and then to one with only a plain rate. The more button must end up GONE, so
 * a rebound row keeps nothing from its previous product.
 */
package app.savings.list

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.melsavia.bankpocztowy.network.pojo.InterestThreshold
import com.melsavia.bankpocztowy.network.pojo.SavingsProduct
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import pl.envelobank.aplikacja.R
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class SavingsProductViewHolderTest {

    @Test
    fun `a row rebound to a product without thresholds hides the more button`() {
        // The theme is set before setup so that themed attributes in the item layout resolve when
        // it is inflated.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        val holder = SavingsProductViewHolder(android.view.LayoutInflater.from(activity).inflate(R.layout.savings_product_item_layout, null))
        holder.bind(SavingsProduct().apply {
            productId = "DP-3M"; name = "Lokata"
            amountThresholdInterests = arrayListOf(InterestThreshold().apply { interest = BigDecimal("5.1") })
        })
        holder.bind(SavingsProduct().apply { productId = "SP-SAVER"; name = "Skarbonka"; interestRate = BigDecimal("3.5") })
        assertEquals(View.GONE, holder.itemView.findViewById<View>(R.id.moreButton)!!.visibility)
    }
}
