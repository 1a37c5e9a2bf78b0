/*
 * Registers a Koin factory, so each injection builds a new ScreenCaptureSwitch whose enable action
 * unregisters the application's screen-capture callbacks and whose disable action registers them.
 */
package com.melsavia.bankpocztowy.screenCapture

import app.capture.ScreenCaptureSwitch
import app.usecase.UseCase
import com.melsavia.bankpocztowy.BankPocztowyApplication
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val screenCaptureManagerModule = module {

    factory {
        // The cast throws if the running application is not a BankPocztowyApplication.
        val application = androidApplication() as BankPocztowyApplication
        ScreenCaptureSwitch(
            enableScreenCapture = UseCase(application::unregisterScreenCaptureCallbacks),
            disableScreenCapture = UseCase(application::registerScreenCaptureCallbacks)
        )
    }
}
