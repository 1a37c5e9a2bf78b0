/*
 * Wires the two-step PIN change: one shared ChangePinInteractor serves as the repository, while
 * each step's view model is built fresh around an argument the caller supplies.
 */
package com.melsavia.bankpocztowy.di

import app.changepin.ChangePinInteractor
import app.changepin.ChangePinRepository
import com.melsavia.bankpocztowy.settings.changePin.ChangePinData
import com.melsavia.bankpocztowy.settings.changePin.firstStep.ChangePinFirstStepListener
import com.melsavia.bankpocztowy.settings.changePin.firstStep.ChangePinFirstStepViewModel
import com.melsavia.bankpocztowy.settings.changePin.secondStep.ChangePinSecondStepViewModel
import org.koin.core.module.Module

object ChangePinModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module): Unit = module.run {
        single<ChangePinRepository> { ChangePinInteractor(get(), get()) }

        // Callers must pass the listener with parametersOf; the other four arguments are resolved
        // by type.
        factory { (listener: ChangePinFirstStepListener) ->
            ChangePinFirstStepViewModel(
                listener, get(), get(), get(), get()
            )
        }

        // Likewise needs ChangePinData passed in as a parameter.
        factory { (data: ChangePinData) ->
            ChangePinSecondStepViewModel(
                data, get(), get()
            )
        }
    }
}
