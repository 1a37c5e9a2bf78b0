/*
 * Hosts the card limit screens in one container, swapping the list, edit and authorization
 * fragments by replacement without back stack entries. Each swap records its tag in currentTag,
 * which onBackPressed reads to pick the previous screen by hand. Meanwhile limits and currentForm
 * keep what the edit screen needs in order to be rebuilt.
 */
package com.melsavia.bankpocztowy.cards.limits

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import androidx.core.os.bundleOf
import com.melsavia.bankpocztowy.BaseActivityKt
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.cards.limits.common.ModifiedLimitValue
import com.melsavia.bankpocztowy.cards.limits.common.CardLimitsForm
import com.melsavia.bankpocztowy.cards.limits.common.ChangeLimitOrder
import com.melsavia.bankpocztowy.cards.limits.edit.CardLimitsEditFragment
import com.melsavia.bankpocztowy.cards.limits.list.CardLimitsFragment
import com.melsavia.bankpocztowy.cards.limits.summary.CardLimitsAuthorizationFragment
import com.melsavia.bankpocztowy.domain.cards.data.CardKind
import com.melsavia.bankpocztowy.extensions.clearFocusOnOutsideTouch
import products.CardProduct
import pl.envelobank.aplikacja.R

class CardLimitsActivity : BaseActivityKt() {

  companion object {
    private const val PRODUCT_ID_PARAM = "PRODUCT_ID_PARAM"
    private const val PRODUCT_KIND_PARAM = "PRODUCT_KIND_PARAM"
    private const val MODIFIABLE_PARAM = "MODIFIABLE_PARAM"

    /**
     * Builds the launch intent, and the three extras it writes are the only source for modifiable,
     * productId and productKind below.
     */
    fun newInstance(context: Context, product: CardProduct, modifiable: Boolean): Intent {
      return Intent(context, CardLimitsActivity::class.java).putExtras(
          bundleOf(
              PRODUCT_ID_PARAM to product.id,
              PRODUCT_KIND_PARAM to product.cardKind,
              MODIFIABLE_PARAM to modifiable
          )
      )
    }
  }

  /**
   * Read lazily from the intent on first use. A missing modifiable extra means false, and a
   * missing product id means an empty string.
   */
  private val modifiable by lazy { intent.getBooleanExtra(MODIFIABLE_PARAM, false) }
  private val productId by lazy { intent.getStringExtra(PRODUCT_ID_PARAM) ?: "" }
  val productKind by lazy { intent.getSerializableExtra(PRODUCT_KIND_PARAM) as CardKind }

  private var limits: List<ModifiedLimitValue> = listOf()
  private lateinit var currentForm: CardLimitsForm
  private lateinit var currentTag: String

  /**
   * Keeps limits so that backing out of authorization can reopen the edit screen with the same
   * values.
   */
  fun openAuthorization(orderId: String, order: ChangeLimitOrder, limits: List<ModifiedLimitValue>) {
    this.limits = limits
    replaceFragment(CardLimitsAuthorizationFragment.newInstance(orderId, order, limits), "CardLimitsAuthorizationFragment")
  }

  fun showLimitsList() {
    // Flag 1 with a null name pops every back stack entry, so the list starts from an empty stack.
    supportFragmentManager.popBackStack(null, 1)
    replaceFragment(CardLimitsFragment.newInstance(productId, modifiable), "CardLimitsFragment")
  }

  fun showEditScreen() {
    // Needs currentForm to be set first, as showEditWithForm does, because reading the unset
    // lateinit field throws.
    replaceFragment(CardLimitsEditFragment.newInstance(productId, limits, currentForm), "CardLimitsEditFragment")
  }

  fun showEditWithForm(limits: List<ModifiedLimitValue>, form: CardLimitsForm) {
      this.limits = limits
      this.currentForm = form
      showEditScreen()
  }

  /**
   * Nothing is added to the back stack, so system back has no fragment history and onBackPressed
   * relies on the tag stored here.
   */
  fun replaceFragment(fragment: BaseFragmentKt, tag: String) {
      this.currentTag = tag
      supportFragmentManager.beginTransaction()
              .replace(R.id.container, fragment, tag)
              .commit()
  }

  override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
    clearFocusOnOutsideTouch(ev)
    return super.dispatchTouchEvent(ev)
  }

  /**
   * currentTag is always set in onCreate, through showLimitsList or from the restored fragment. Any
   * tag not listed here, such as the authorization screen, returns to the edit screen when
   * currentForm is set, otherwise to the list.
   */
  override fun onBackPressed() {
    when (currentTag) {
      "CardLimitsConfirmationFragment" -> finish()
      "CardLimitsFragment" -> finish()
      "CardLimitsEditFragment" -> showLimitsList()
      else -> if (::currentForm.isInitialized) showEditScreen() else showLimitsList()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_base)
    setupToolbar()

    // On recreation the fragment manager has already restored the shown fragment, so only its tag
    // is reread. A fresh start, or a container with no fragment, opens the list.
    val restoredTag = savedInstanceState?.let { supportFragmentManager.findFragmentById(R.id.container)?.tag }
    if (restoredTag != null) currentTag = restoredTag else showLimitsList()
  }

}
