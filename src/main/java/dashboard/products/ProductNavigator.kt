/*
 * Turns a dashboard product entry into navigation. Depending on its ProductsType, openProduct
 * opens the item's URL in an external viewer, opens it in MarketWebViewActivity, or restarts
 * MainScreenActivity with a Shortcut extra. toDisplayFragment separately maps the same types to
 * the MainScreenActivity screen that lists them. Its when is an expression, so each new
 * ProductsType needs a branch there.
 */
package dashboard.products

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import com.melsavia.bankpocztowy.domain.commons.data.Shortcut
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity
import com.melsavia.bankpocztowy.ui.activity.market.MarketWebViewActivity
import com.melsavia.bankpocztowy.ui.fragment.dashboard.domain.data.products.DashboardProductData
import com.melsavia.bankpocztowy.ui.fragment.dashboard.domain.data.products.ProductsType

class ProductNavigator {

    fun openProduct(context: Context, item: DashboardProductData) {
        when (item.type) {
            ProductsType.Accounts -> openWebLink(context, item.url)
            ProductsType.SavingsAccounts -> openShortcut(context, Shortcut.CREATE_SAVINGS)
            ProductsType.Deposits -> openShortcut(context, Shortcut.CREATE_DEPOSIT)
            // Credit cards and debit cards both lead to the DEBIT_CARDS shortcut.
            ProductsType.CreditCards -> openShortcut(context, Shortcut.DEBIT_CARDS)
            ProductsType.DebitCards -> openShortcut(context, Shortcut.DEBIT_CARDS)
            ProductsType.Loans -> openMarketWebView(context, item.url)
            ProductsType.Mortgage -> openMarketWebView(context, item.url)
        }
    }

    private fun openWebLink(context: Context, url: String?) {
        // ACTION_VIEW lets the system choose an app for the parsed URI built from the item's url.
        val intentActivity = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        context.startActivity(intentActivity)
    }

    private fun openMarketWebView(context: Context, url: String?) {
        val intent = MarketWebViewActivity.createIntent(context).also {
            // The product URL travels under the literal "web_address" extra key.
            it.putExtra("web_address", url)
        }

        context.startActivity(intent)
    }

    private fun openShortcut(context: Context, shortcut: Shortcut) {
        val shortcutIntent =
            Intent(context, MainScreenActivity::class.java).also {
                // The safe cast yields null when the Shortcut is not Parcelable, and the extra
                // then carries null.
                it.putExtra("CHOSEN_SHORTCUT", shortcut as? Parcelable)
                // NEW_TASK with CLEAR_TASK clears the existing task before MainScreenActivity
                // starts, so the back stack begins fresh from it.
                it.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or
                        Intent.FLAG_ACTIVITY_NEW_TASK
            }
        context.startActivity(shortcutIntent)
    }

    /**
     * Credit and debit cards share the debit card list, and loans and mortgages share the loans
     * list.
     */
    fun toDisplayFragment(productsType: ProductsType): MainScreenActivity.DisplayFragment {
        return when (productsType) {
            ProductsType.Accounts -> MainScreenActivity.DisplayFragment.ACCOUNTS
            ProductsType.SavingsAccounts -> MainScreenActivity.DisplayFragment.SAVINGS
            ProductsType.Deposits -> MainScreenActivity.DisplayFragment.DEPOSITS
            ProductsType.CreditCards -> MainScreenActivity.DisplayFragment.DEBIT_CARD_LIST
            ProductsType.DebitCards -> MainScreenActivity.DisplayFragment.DEBIT_CARD_LIST
            ProductsType.Loans -> MainScreenActivity.DisplayFragment.LOANS_LIST
            ProductsType.Mortgage -> MainScreenActivity.DisplayFragment.LOANS_LIST
        }
    }


}
