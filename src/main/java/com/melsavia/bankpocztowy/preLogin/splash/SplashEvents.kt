package com.melsavia.bankpocztowy.preLogin.splash

import android.content.Intent
import app.version.AppVersionResponse

/** The bank is in maintenance: its page opens at [url]. */
class MaintenanceEvent(val url: String) : SplashEvent

/** This version of the app is too old to go on; [response] holds the store and browser links. */
class UpdateRequiredEvent(val response: AppVersionResponse) : SplashEvent

/** The app was opened from a call-info notification. */
class ShowCallInfoEvent(val intent: Intent) : SplashEvent

/** The bank blocked this channel for the customer. */
object ShowChannelBlocked : SplashEvent
