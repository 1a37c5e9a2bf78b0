package com.melsavia.bankpocztowy.di

import org.koin.core.scope.Scope
import com.melsavia.bankpocztowy.preLogin.lanleNix.LanleNixViewModel

object LanleNixViewModelDefinition {

    @JvmStatic
    fun createViewModel(scope: Scope, parameters: tl.a_2): LanleNixViewModel {
        return LanleNixViewModel()
    }
}
