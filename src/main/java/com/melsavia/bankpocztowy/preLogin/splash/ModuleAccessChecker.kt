package com.melsavia.bankpocztowy.preLogin.splash

import com.melsavia.bankpocztowy.domain.modules.Module

/**
 * Whether the bank has switched a module off, read from the set that ModuleAccess keeps.
 */
object ModuleAccessChecker {
    fun isDisabled(module: Module): Boolean = ModuleAccess.isDisabled(module)
}
