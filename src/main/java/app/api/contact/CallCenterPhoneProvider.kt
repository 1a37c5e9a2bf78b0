package app.api.contact

/** The bank's call-centre phone number, as the app shows it. */
interface CallCenterPhoneProvider {
    fun getPhoneNumber(): String
}
