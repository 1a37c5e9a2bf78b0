/*
 * Adds an InvoiceDataViewModel factory to a given Koin module, so each request builds a new view
 * model with InvoiceDataApi resolved from the container.
 */
package com.melsavia.bankpocztowy.di

import com.melsavia.bankpocztowy.autopay.invoices.data.InvoiceDataApi
import com.melsavia.bankpocztowy.autopay.invoices.data.InvoiceDataViewModel
import org.koin.core.module.Module

object ViewModelModuleDefinition : (Module) -> Unit {

    fun defineModule(module: Module) {
        module.factory<InvoiceDataViewModel> {
            InvoiceDataViewModel(get<InvoiceDataApi>())
        }
    }

    /**
     * Lets the object serve as a (Module) -> Unit function.
     */
    override fun invoke(module: Module) {
        defineModule(module)
    }
}
