package blik

/**
 * The BLIK fast-payments state that the start screen shows: not loaded yet, unknown (the
 * pre-settings could not be had, or BLIK is not offered), enabled, or disabled with the
 * reported BLIK status (app.blik.settings2.Disabled).
 */
interface BlikFastPaymentsStatus

object NotLoaded : BlikFastPaymentsStatus

object UnknownStatus : BlikFastPaymentsStatus

object EnabledStatus : BlikFastPaymentsStatus
