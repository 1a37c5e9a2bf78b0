/*
 * Runs exactly one of two use cases per call, disabling screen capture when the disabled-feature
 * list names screen recording.
 */
package app.capture

import app.usecase.UseCase
import com.melsavia.bankpocztowy.domain.disabled.feature.data.Feature

class ScreenCaptureSwitch(
    private val enableScreenCapture: UseCase,
    private val disableScreenCapture: UseCase
) {

    fun updateScreenCapture(disabledFeatures: List<Feature>) {
        // An empty list falls through to enabling capture.
        if (disabledFeatures.containsScreenRecording()) disableScreenCapture.execute()
        else enableScreenCapture.execute()
    }

    private fun List<Feature>.containsScreenRecording() = Feature.SCREEN_RECORDING in this
}
