package contacts

/** The name app.blik's mapper and settings loader give contacts.VerifyContactResultData. */
typealias VerifyContactsResultData = VerifyContactResultData
