/*
 * Lists the shortcut targets and parcels each one as its constant name. `CREATOR` reads the string
 * back and resolves it with `valueOf`, so writing and reading stay symmetric.
 */
package com.melsavia.bankpocztowy.domain.commons.data

import android.os.Parcel
import android.os.Parcelable

enum class Shortcut: Parcelable {
    TOP_UP_TRANSFER,
    INTERNAL_TRANSFER,
    DOMESTIC_TRANSFER,
    FOREIGN_TRANSFER,
    REPAYMENT_TRANSFER,
    LOAN_PAYMENT_TRANSFER,
    ZUS_TRANSFER,
    TAX_TRANSFER,
    EXPRESS_MONEY_TRANSFER,
    QR_CODE_TRANSFER,
    SEPA_TRANSFER,
    AUTOPAY,
    BLIK,
    BLIK_P2P_TRANSFER,
    BLIK_SETTINGS,
    BLIK_TICKET_SETTINGS,
    PREFERENCES,
    PREFERENCES_BALANCE,
    PREFERENCES_MAIN_SAVER,
    PREFERENCES_AUTH,
    PREFERENCES_BLIK,
    CREATE_DEPOSIT,
    CREATE_SAVINGS,
    ADD_AIM,
    PREFERENCES_ADD_AUTO_LOAD,
    MARKET,
    FERRYT,
    DEBIT_CARDS,
    AUTOPAY_VEHICLES,
    MESSAGES;

    override fun describeContents() = 0

    /**
     * Only the name is stored, so reordering constants keeps older parcels readable. Renaming or
     * removing a constant makes `valueOf` throw `IllegalArgumentException` when such a parcel is
     * read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    class ShortcutParcelCreator : Parcelable.Creator<Shortcut> {
        override fun createFromParcel(parcel: Parcel) = Shortcut.valueOf(parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<Shortcut>(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Shortcut> = ShortcutParcelCreator()
    }
}
