package formatting

/** The name ui.promo and app.topup give phone.PhoneNumberFormatter. */
typealias PhoneNumberFormatter = phone.PhoneNumberFormatter
