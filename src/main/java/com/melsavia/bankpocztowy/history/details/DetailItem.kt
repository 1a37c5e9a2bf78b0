/*
 * Defines every row kind a details list can show, as a closed set so renderers can match on each
 * case; data-less rows are singleton objects, and Int fields hold resource ids checked by the
 * annotations.
 */
package com.melsavia.bankpocztowy.history.details

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

sealed interface DetailItem {
    data class SectionTitle(@param:StringRes val text: Int) : DetailItem
    data class Name(val text: String) : DetailItem
    data class Detail(val text: String) : DetailItem
    data class AccountNumber(
        val number: String,
        val isForeign: Boolean
    ) : DetailItem
    data class TwoLineTitleDetail(
        @param:StringRes val title: Int,
        val detail: String,
        @param:ColorRes val detailTextColor: Int?
    ) : DetailItem
    /**
     * Unlike TwoLineTitleDetail, which carries a ready string, this variant carries a string
     * resource id for the detail, resolved wherever it is displayed.
     */
    data class TwoLineTitleDetailRes(
        @param:StringRes val title: Int,
        @param:StringRes val detailRes: Int,
        @param:ColorRes val detailTextColor: Int?
    ) : DetailItem
    object Divider : DetailItem
    object MakeAgainButton : DetailItem
}
